/*
 * Shows a video's header row followed by the video's comments. Each comment row gets a name, time,
 * text and a round avatar that broadcasts its memberId. addReplies flattens the comment's reply
 * tree into plain lines in the row's reply box. Only comment rows pass taps to the item click
 * listener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.CommentsBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;

import java.util.List;

/**
 * The player's header row, then the video's comments, each with its replies listed under it. A
 * tap on a commenter's avatar sends android.intent.action.MEMBER with that memberId.
 */
public class VideoPlayerAdapter extends BaseAdapter<VideoPlayerAdapter.CommentHolder, CommentsBean> {

    public VideoPlayerAdapter(Context context, View header) {
        super(context, header);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_video_comment;
    }

    @Override
    public CommentHolder createVH(View view) {
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Position 0 is the header, so each comment row is shifted back by one to index mData.
            final CommentsBean cb = mData.get(position - 1);
            TextUtil.setText(holder.tv_name, cb.userName);
            TextUtil.setText(holder.tv_time, cb.time_comment);
            TextUtil.setText(holder.tv_content, cb.content);
            Glide.with(context).load(Const.HOST + "renrenzu/" + cb.image_head)
                    .placeholder(R.mipmap.touxiangtianjia)
                    .centerCrop()
                    .transform(new GlideCircle(context))
                    .into(holder.iv_head);
            // The listener is replaced on every bind, so a recycled row sends the memberId of the
            // comment it now holds.
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("android.intent.action.MEMBER").putExtra("memberId", cb.memberId));
                }
            });
            // A recycled row still holds the previous comment's reply lines, so they are cleared
            // before new ones are added.
            holder.ll_reply.removeAllViews();
            addReplies(holder.ll_reply, cb.reply);
            // A comment with no replies hides the box, so it takes no space.
            holder.ll_reply.setVisibility(holder.ll_reply.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds one line per reply, depth first: each reply is followed by its own replies before its
     * next sibling, all at the same indent. For example, replies A (which has reply B) and C give
     * the lines A, B, C. A null list adds nothing, which ends the recursion.
     */
    private void addReplies(LinearLayout box, List<CommentsBean> replies) {
        if (replies == null) {
            return;
        }
        for (CommentsBean reply : replies) {
            TextView line = new TextView(context);
            // The colour is ARGB: full alpha, mid grey.
            line.setTextColor(0xff555555);
            // Each line reads name, then a full-width colon, then the content.
            line.setText(reply.userName + "：" + reply.content);
            box.addView(line);
            addReplies(box, reply.reply);
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        LinearLayout ll_reply;

        public CommentHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_reply = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on the header row are ignored.
            if (mOnItemClickListener != null && getItemViewType() == TYPE_ITEM) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
