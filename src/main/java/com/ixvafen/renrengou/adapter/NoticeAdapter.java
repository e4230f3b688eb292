/*
 * Shows a list of NoticeBean entries, each with its title, time_notify and content text.
 * BaseAdapter holds mData and the click listener. This subclass gives it the ui_item_notice layout
 * and creates NoticeHolder rows. A tap on a row goes to mOnItemClickListener with its adapter
 * position.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.NoticeBean;
import com.ixvafen.renrengou.utils.TextUtil;

public class NoticeAdapter extends BaseAdapter<NoticeAdapter.NoticeHolder, NoticeBean> {


    public NoticeAdapter(Context context) {
        super(context);
        // No footer row is shown, so each bound position indexes mData directly.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_notice;
    }

    @Override
    public NoticeHolder createVH(View view) {
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        // Only item rows are filled. A null entry in mData is skipped and leaves the recycled
        // row's previous text in place.
        if (holder.getItemViewType() == TYPE_ITEM) {
            final NoticeBean hb = mData.get(position);
            if (hb != null) {
                TextUtil.setText(holder.tv_title,hb.title);
                TextUtil.setText(holder.tv_time,hb.time_notify);
                TextUtil.setText(holder.tv_context,hb.content);
            }
        }
    }

    public class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_context)
        TextView tv_context;


        /**
         * The views are bound before the click listener is attached, so onClick never runs on a
         * holder with unbound fields.
         */
        public NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No listener set means the tap is dropped. The position passed may be NO_POSITION
            // (-1) during a pending layout.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
