package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.MyPhotoAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.PhotoBean;
import com.ixvafen.renrengou.presenter.MyPhotoPresenter;

/**
 * The albums of the member in the int extra "memberId"; a tap opens the album.
 */
public class MyPhotoActivity extends SwipeRefreshActivity<MyPhotoPresenter, MyPhotoAdapter, PhotoBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected MyPhotoAdapter provideAdapter() {
        return new MyPhotoAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "我的相册";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyPhotoPresenter createPresenter() {
        return new MyPhotoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        // The member must be known before the first load, which the base starts.
        presenter.setId(getIntent().getIntExtra("memberId", BaseApp.getModel().getId()));
        super.initAllMembersView();
    }

    @Override
    public void onItemClick(View view, int position) {
        // PictureActivity reads the album's id from the "memberId" extra.
        startActivity(new Intent(getContext(), PictureActivity.class)
                .putExtra("memberId", Integer.parseInt(adapter.mData.get(position).photoId)));
    }
}
