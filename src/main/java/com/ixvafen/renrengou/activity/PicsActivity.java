/*
 * Pages through a list of pictures one at a time. The launcher passes the pictures as a JSON list
 * of MyPhotoBean under "pics", the zero-based start index under "pos", and optionally a path mode
 * under "t". initAllMembersView() parses the list, shows a "current/total" label in the toolbar's
 * tv_edit, then initView() builds one ImageView per picture and hands them to a pager adapter.
 * onPageSelected() keeps the label in step as the user swipes.
 */
package com.ixvafen.renrengou.activity;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.BasePagerAdapter;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.MyPhotoBean;
import com.ixvafen.renrengou.network.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicsActivity extends ToolBarActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Zero-based index of the picture to open first; it is only used at start-up, after which the
     * pager's own position is what counts.
     */
    private int pos;
    /**
     * Parsed once from the intent and read again by onPageSelected() for the total count.
     */
    private ArrayList<MyPhotoBean> pics;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pics;
    }

    @Override
    protected String provideTitle() {
        return "图片";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, since this screen loads nothing through one and works only from
        // its intent data.
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        pos = getIntent().getIntExtra("pos", 0);
        String picsJson = getIntent().getStringExtra("pics");
        pics = new Gson().fromJson(picsJson, new TypeToken<List<MyPhotoBean>>() {
        }.getType());
        tv_edit.setVisibility(View.VISIBLE);
        // The label is one-based, so pos 2 with 5 pictures shows "3/5".
        tv_edit.setText((pos + 1) + "/" + pics.size());
        initView();
    }

    private void initView() {
        // Every page view is built up front, one per picture, so a long list starts one Glide load
        // per image at once.
        ArrayList<View> views = new ArrayList<>();
        // With pathType == 0, the default, each path is checked for server or local origin. Any other pathType
        // treats every path as relative to the server.
        int pathType = getIntent().getIntExtra("t", 0);
        for (int i = 0; i < pics.size(); i++) {
            ImageView iv = new ImageView(this);
            if (pathType == 0) {
                // server paths start with "public", anything else is a local file
                String path = pics.get(i).imagepath;
                if (path.startsWith("public")) {
                    Glide.with(this).load(Const.HOST + "app/" + path)
                            .fitCenter().crossFade().into(iv);
                } else {
                    Glide.with(this).load(Uri.fromFile(new File(pics.get(i).imagepath)))
                            .fitCenter().crossFade().into(iv);
                }
            } else {
                Glide.with(this).load(Const.HOST + "app/" + pics.get(i).imagepath)
                        .fitCenter().crossFade().into(iv);
            }
            views.add(iv);
        }
        // The adapter must be set before setCurrentItem, or the requested index would not exist
        // yet in the pager.
        PagerAdapter adapter = new BasePagerAdapter(views);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(this);
        // Moving to a page other than 0 fires onPageSelected, which rewrites the label with the
        // same value that was already set.
        viewpager.setCurrentItem(pos);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is zero-based, so the second page (position 1) shows "2/N".
        tv_edit.setText((position + 1) + "/" + pics.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
