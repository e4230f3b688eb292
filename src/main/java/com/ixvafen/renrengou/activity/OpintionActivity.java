/*
 * Runs a feedback and report form with a title, content and up to five photos shown in a
 * horizontal list. Position 0 of the list is a header that opens the image picker, and any other
 * position opens PicsActivity on that photo. Picked paths are appended to list, and adapter.mData
 * is rebuilt from list after each change. A local broadcast carrying a position removes that
 * photo. Submit sends the title, content and photos to the presenter, and success() shows a toast.
 */
package com.ixvafen.renrengou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.OpintionAdapter;
import com.ixvafen.renrengou.base.RecycleViewActivityTwo;
import com.ixvafen.renrengou.beans.MyPhotoBean;
import com.ixvafen.renrengou.presenter.OpintionPresenter;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class OpintionActivity extends RecycleViewActivityTwo<OpintionPresenter, OpintionAdapter, MyPhotoBean> implements StateView, ImageLoader {
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    public String title;
    public String content;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    /**
     * The single record of chosen photos. adapter.mData is cleared and refilled from it after
     * every add or remove.
     */
    public List<MyPhotoBean> list = new ArrayList<>();

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected OpintionAdapter provideAdapter() {
        // The inflated header goes to the adapter. onItemClick treats position 0 as the header, so
        // photo positions are offset by one.
        final View header = getLayoutInflater().inflate(R.layout.ui_item_image, null);
        return new OpintionAdapter(getContext(), header);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_opintion;
    }

    @Override
    protected String provideTitle() {
        return "建议举报";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public OpintionPresenter createPresenter() {
        // The receiver is registered while the presenter is created and is unregistered in
        // onDestroy.
        createLocalBroadcastManager();
        return new OpintionPresenter();
    }

    @OnClick({R.id.tv_submit})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Reads both inputs at tap time, so the presenter gets the current text even when
                // it is empty.
                title = etTitle.getText().toString();
                content = etContent.getText().toString();
                presenter.opinion(rootView, title, content, list);
                break;
        }
    }

    @Override
    public void success() {
        ToolsUtils.toast(getContext(), "反馈成功！");
    }

    @Override
    public void verification() {

    }

    /**
     * Acts as the picker's image loader, using Glide with a placeholder and a center crop.
     */
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.mipmap.imageselector_photo)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (position == 0) {
            // The remaining quota is passed to the picker, for example three photos already chosen
            // leaves room for 5 - 3 = 2 more.
            if (list.size() >= 5) {
                snb("最多只能选择5张图片");
            } else {
                presenter.config(this, this, 5 - list.size());
            }
        } else {
            // Subtracts one for the header, so tapping position 3 opens photo index 2 of the
            // serialized adapter data.
            startActivity(new Intent(getContext(), PicsActivity.class)
                    .putExtra("pos", position - 1)
                    .putExtra("pics", new Gson().toJson(adapter.mData)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // IMAGE_REQUEST_CODE identifies the picker result. The chosen paths arrive under "select_result" and
            // are appended to the images already in list.
            if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
                //这里可以获取到选择的图片
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // New paths are added after the existing photos, so two kept plus three picked
                // gives five.
                for (int i = 0; i < pathList.size(); i++) {
                    MyPhotoBean photo = new MyPhotoBean();
                    photo.imagepath = pathList.get(i);
                    list.add(photo);
                }
                // Clearing first means the adapter ends up as an exact copy of list, with no
                // duplicates.
                adapter.mData.clear();
                adapter.mData.addAll(0, list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;

    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.OPINTION");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults to 0 when the extra is missing. The value indexes list directly, with
                // no header offset.
                int postion = intent.getIntExtra("position", 0);
                switch (intent.getAction()) {
                    case "android.intent.action.OPINTION":
                        list.remove(postion);
                        adapter.mData.clear();
                        adapter.mData.addAll(0, list);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);//注册广播接收器

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when no receiver was created, that is, when
        // createPresenter never ran.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
}
