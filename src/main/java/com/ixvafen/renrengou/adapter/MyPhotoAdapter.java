/*
 * Binds album beans into grid cells with no header or footer, one cell per album. Each cell shows
 * a count line and a rounded, cropped cover loaded with Glide. A tap on a cell passes it and its
 * adapter position to the item click listener.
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
import com.ixvafen.renrengou.beans.PhotoBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideRound;

/**
 * Grid of albums: the cover picture with the number of pictures and comments.
 */
public class MyPhotoAdapter extends BaseAdapter<MyPhotoAdapter.PhotoHolder, PhotoBean> {

    public MyPhotoAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_album;
    }

    @Override
    public PhotoHolder createVH(View view) {
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // With no header, position indexes mData directly. For example, an album with 12
            // pictures and 3 comments reads "12张  3条评论".
            PhotoBean pb = mData.get(position);
            holder.tv_count.setText(pb.count + "张  " + pb.discuss + "条评论");
            // Covers come from the app/ path under Const.HOST. The placeholder shows until the
            // cover loads, and DiskCacheStrategy.ALL keeps both the source and the transformed
            // image on disk, so scrolling back reuses them.
            Glide.with(context).load(Const.HOST + "app/" + pb.photo_path)
                    .placeholder(R.mipmap.zhanwei_2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transform(new GlideRound(context, 4))
                    .into(holder.iv_photo);
        }
    }

    public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_photo;
        TextView tv_count;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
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
