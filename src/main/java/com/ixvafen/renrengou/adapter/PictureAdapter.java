/*
 * Shows an album's header row, which holds a picture grid, followed by the album's comments. For
 * the header, binding resizes the grid so all its rows fit. For each comment, binding fills the
 * name, time, text and a round avatar, and wires the avatar to a local broadcast. Row taps reach
 * the item click listener only for comment rows.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.ImageCommBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * The album's header row (its pictures), then its comments. A tap on a commenter's avatar sends
 * android.intent.action.POCTURESS with that memberId.
 */
public class PictureAdapter extends BaseAdapter<PictureAdapter.DiscussHolder, ImageCommBean> {

    public PictureAdapter(Context context, View header) {
        super(context, header);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_picture_comment;
    }

    @Override
    public DiscussHolder createVH(View view) {
        return new DiscussHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Position 0 is the header, so each comment row is shifted back by one to index mData.
            final ImageCommBean ib = mData.get(position - 1);
            TextUtil.setText(holder.tv_name, ib.userName);
            TextUtil.setText(holder.tv_time, ib.time_comment);
            TextUtil.setText(holder.tv_content, ib.content);
            Glide.with(context).load(Const.HOST + "renrenzu/" + ib.image_head)
                    .placeholder(R.mipmap.touxiangtianjia)
                    .centerCrop()
                    .transform(new GlideCircle(context))
                    .into(holder.iv_head);
            // The listener is replaced on every bind, so a recycled row broadcasts the memberId of
            // the comment it now shows.
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("android.intent.action.POCTURESS").putExtra("memberId", ib.memberId));
                }
            });
        } else if (holder.getItemViewType() == TYPE_HEADER) {
            // Inside the scrolling list the grid would be measured one row high, so it gets the
            // height of all its rows (four pictures a row).
            GridView grid = (GridView) holder.itemView.findViewById(R.id.gv_picture);
            // Skipped when the header has no grid, or its adapter is missing or empty, so there is
            // always a first cell to measure.
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0) {
                // The first cell, measured with no constraint, stands in for the height of every
                // row.
                View cell = grid.getAdapter().getView(0, null, grid);
                cell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Rounds up to whole rows of four. For example, 9 pictures give (9 + 3) / 4 = 3
                // rows, and 8 pictures give 2.
                int rows = (grid.getAdapter().getCount() + 3) / 4;
                grid.getLayoutParams().height = rows * cell.getMeasuredHeight()
                        + grid.getPaddingTop() + grid.getPaddingBottom();
                // The new height takes effect only after a layout pass, which this requests.
                grid.requestLayout();
            }
        }
    }

    public class DiscussHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;

        public DiscussHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on the header row are not reported.
            if (mOnItemClickListener != null && getItemViewType() == TYPE_ITEM) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
