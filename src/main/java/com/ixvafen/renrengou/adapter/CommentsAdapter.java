/*
 * Lists comments in a RecyclerView. Each row shows the commenter's name, time and text, a label
 * for where the comment was made, and a rounded avatar. Each row also carries a reply box that is
 * reset to hidden on every bind: tapping ll_huifu toggles it, and tv_send gives the row's bean and
 * typed text to the shared CommentsPresenter. The presenter's boolean answer decides whether the
 * box is cleared and closed, so a rejected reply keeps its text for editing.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.CommentsBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.CommentsPresenter;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * This shows comment rows with a reply box that can be toggled; its 发送 posts the reply.
 */
public class CommentsAdapter extends BaseAdapter<CommentsAdapter.CommentsHolder, CommentsBean> {
    /**
     * Shared by every row; tv_send calls its reply method with the row's itemView, bean and typed
     * text.
     */
    private final CommentsPresenter presenter;

    public CommentsAdapter(Context context, CommentsPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_comments;
    }

    @Override
    public CommentsHolder createVH(View itemView) {
        return new CommentsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentsHolder holder, int position) {
        // Only item rows are filled, and a null bean leaves the row untouched.
        if (holder.getItemViewType() == TYPE_ITEM) {
            final CommentsBean commentsBean = mData.get(position);
            if (commentsBean != null) {
                // Any non-empty photoId gets the album label and an empty one gets the video
                // label; for example, photoId "12" shows 原帖：来自相册的评论.
                if (!commentsBean.photoId.equals("")) {
                    TextUtil.setText(holder.tv_title, "原帖：来自相册的评论");
                } else {
                    TextUtil.setText(holder.tv_title, "原帖：来自视频的评论");
                }

                TextUtil.setText(holder.tv_name, commentsBean.userName);
                TextUtil.setText(holder.tv_time, commentsBean.time_comment);
                TextUtil.setText(holder.tv_content, commentsBean.content);
                // The avatar URL is the server's renrenzu/ path plus image_head, joined as plain
                // text without TextUtil.getImagePath.
                String imgUrl = Const.HOST + "renrenzu/" + commentsBean.image_head;
                // The zhanwei placeholder shows until the image arrives, and GlideRound with 4
                // rounds the corners after centerCrop. DiskCacheStrategy.ALL lets a rebind with
                // the same URL reuse the cached copy.
                Glide.with(context).load( imgUrl).placeholder(R.mipmap.zhanwei)
                        .diskCacheStrategy( DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new GlideRound(context, 4))
                        .into(holder.iv_head);
                // toggles the reply box, which each bind starts closed
                holder.ll_kuang.setVisibility(View.GONE);
                // Both listeners are replaced on each bind so they capture the current holder and
                // bean, which makes a recycled row act on its current comment.
                holder.ll_huifu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anything not VISIBLE, including INVISIBLE, counts as closed, so a tap
                        // opens the box.
                        if (holder.ll_kuang.getVisibility() == View.VISIBLE) {
                            holder.ll_kuang.setVisibility(View.GONE);
                        } else {
                            holder.ll_kuang.setVisibility(View.VISIBLE);
                        }
                    }
                });
                holder.tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a true result clears et_huifu and hides the box; on false both
                        // stay, so the typed reply is not lost.
                        if (presenter.reply(holder.itemView, commentsBean, holder.et_huifu.getText().toString())) {
                            holder.et_huifu.setText("");
                            holder.ll_kuang.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    public class CommentsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Nullable
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Nullable
        @Bind(R.id.ll_huifu)
        LinearLayout ll_huifu;
        @Nullable
        @Bind(R.id.ll_kuang)
        LinearLayout ll_kuang;
        @Nullable
        @Bind(R.id.tv_send)
        TextView tv_send;
        @Nullable
        @Bind(R.id.et_huifu)
        EditText et_huifu;

        public CommentsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row reports taps, while ll_huifu and tv_send handle their own clicks.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is taken at tap time and can be RecyclerView.NO_POSITION during a
                // pending update.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
