/*
 * Shows the user's videos in a three-column grid on top of SwipeRefreshActivity, which gets its
 * layout manager, adapter, layout, title and presenter from the provide methods. On setup the
 * management bar is shown and the line and add icon are hidden. A click on iv_sc collects the ids
 * of every item marked isSelect and sends them to the presenter's delvideo as one comma-separated
 * string. Tapping a video opens VideoPlayerActivity, and displayImage loads pictures with Glide
 * for the image selector.
 */
package com.ixvafen.renrengou.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yancy.imageselector.ImageLoader;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.MyVideoAdapter;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.MyVideoBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.MyVideoPresenter;

public class MyVideoActivity  extends SwipeRefreshActivity<MyVideoPresenter, MyVideoAdapter, MyVideoBean> implements ImageLoader{

    @Bind(R.id.ll_guanli)
    LinearLayout ll_guanli;
    @Bind(R.id.tv_line)
    TextView tv_line;
    @Bind(R.id.iv_tianjia)
    ImageView iv_tianjia;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected MyVideoAdapter provideAdapter() {
        return new MyVideoAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "我的视频";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyVideoPresenter createPresenter() {
        return new MyVideoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        // The base setup runs first, then this screen shows ll_guanli and hides tv_line and
        // iv_tianjia.
        super.initAllMembersView();
        ll_guanli.setVisibility(View.VISIBLE);
        tv_line.setVisibility(View.GONE);
        iv_tianjia.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_sc})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.iv_sc:
                // A fresh builder on each click keeps ids from an earlier click out of the list.
                // The field still holds the last list after the method returns.
                idBuilder = new StringBuilder();
                // Collect the ids of the selected videos as a comma-separated list
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).isSelect) {
                        // Each id is written with a leading comma, so selected ids 5 and 9 give
                        // ",5,9".
                        idBuilder.append("," + adapter.mData.get(i).videoId);
                    }
                }
                // The test passes whenever at least one item was selected, because each append
                // adds at least the comma. substring(1) then drops the leading comma, turning
                // ",5,9" into "5,9".
                if (idBuilder.toString().length() >= 1) {
                    String videoId = idBuilder.toString().substring(1);
                    presenter.delvideo(rootView, videoId);
                } else {
                    // With nothing selected, no delete request is sent and snb shows the prompt
                    // instead.
                    snb("请选择要删除的视频！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the id list built by the most recent iv_sc click.
     */
    public StringBuilder idBuilder;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Shows the selector placeholder until path has loaded, then center-crops the image into
        // imageView and caches it with DiskCacheStrategy.ALL.
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.imageselector_photo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The played path is Const.HOST followed by "renrenzu/" and the item's video_path.
        // position indexes adapter.mData directly, so it must match the adapter's rows.
        startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                .putExtra("path", Const.HOST + "renrenzu/" + adapter.mData.get(position).video_path)
                .putExtra("videoId",adapter.mData.get(position).videoId)
                .putExtra("videoImg",adapter.mData.get(position).video_img)
        );
    }
}
