/*
 * Binds video beans into grid cells with no header or footer. Each cell shows the title, the
 * uploader's name, a play length from length(), a rounded cover and a round avatar, with both
 * images loaded by Glide. A cell tap passes the view and its adapter position to the item click
 * listener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.VideoBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Grid of videos: the cover, the title and length, the uploader's avatar and name.
 */
public class VideoAdapter extends BaseAdapter<VideoAdapter.VideoHolder, VideoBean> {

    public VideoAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_video;
    }

    @Override
    public VideoHolder createVH(View view) {
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // With no header, position indexes mData directly.
            VideoBean vb = mData.get(position);
            TextUtil.setText(holder.tv_title, vb.video_title);
            TextUtil.setText(holder.tv_name, vb.userName);
            // The length is worked out on every bind. A bad value shows an empty label instead of
            // failing the bind.
            holder.tv_duration.setText(length(vb.duration));
            // Covers are cached on disk in both source and transformed form. The avatar below uses
            // Glide's default caching.
            Glide.with(context).load(Const.HOST + "renrenzu/" + vb.video_img)
                    .placeholder(R.mipmap.zhanwei_2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new GlideRound(context, 4))
                    .into(holder.iv_photo);
            Glide.with(context).load(Const.HOST + "renrenzu/" + vb.image_head)
                    .placeholder(R.mipmap.touxiangtianjia)
                    .centerCrop()
                    .transform(new GlideCircle(context))
                    .into(holder.iv_head);
        }
    }

    /** Milliseconds as m:ss; empty when the length is unknown. */
    private static String length(String duration) {
        try {
            // Integer division drops the remainder. For example, "125400" gives 125 seconds; 125 /
            // 60 = 2 and 125 % 60 = 5, so the result is "2:05". Minutes are not capped, so one
            // hour reads "60:00".
            long seconds = Long.parseLong(duration) / 1000;
            return String.format("%d:%02d", seconds / 60, seconds % 60);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_photo;
        ImageView iv_head;
        TextView tv_title;
        TextView tv_name;
        TextView tv_duration;

        public VideoHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
