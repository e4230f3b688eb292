/*
 * Shows the member's favourite videos in a two-column grid, using the shared swipe-refresh list
 * layout. Each tapped row starts the player with that video's id and cover image.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.VideoAdapter;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.VideoBean;
import com.ixvafen.renrengou.presenter.CollectPresenter;

/**
 * The member's favourite videos; a tap plays one.
 */
public class CollectActivity extends SwipeRefreshActivity<CollectPresenter, VideoAdapter, VideoBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected VideoAdapter provideAdapter() {
        return new VideoAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "我的收藏";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped row's videoId and video_img are passed as the "videoId" and "videoImg"
        // extras.
        startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                .putExtra("videoId", adapter.mData.get(position).videoId)
                .putExtra("videoImg", adapter.mData.get(position).video_img));
    }
}
