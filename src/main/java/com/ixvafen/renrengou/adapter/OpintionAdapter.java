/*
 * Shows a grid or list of MyPhotoBean images below a header view. Server images and local files
 * are loaded with Glide, and each row has a delete icon. BaseAdapter is given the header, so
 * adapter positions are one higher than indexes into mData. Tapping a delete icon sends a local
 * broadcast with the mData index instead of changing the list here. The owner of the data is
 * expected to receive it and update mData.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.MyPhotoBean;
import com.ixvafen.renrengou.network.Const;

import java.io.File;

public class OpintionAdapter extends BaseAdapter<OpintionAdapter.OpintionHolder,MyPhotoBean> {

    public OpintionAdapter(Context context, View mHeaderView) {
        // The header occupies adapter position 0, which is why bound positions are shifted back by
        // one.
        super(context, mHeaderView);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_image;
    }

    @Override
    public OpintionHolder createVH(View view) {
        return new OpintionHolder(view);
    }

    @Override
    public void onBindViewHolder(OpintionHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Positions are shifted by one because of the header view
            final MyPhotoBean photo = mData.get(position-1);
            if (photo != null) {
                // Paths starting with "UpLoad" are on the server, others are local files
                if (photo.imagepath.startsWith("UpLoad")){
                    // Server paths get the server address. Local paths are loaded through
                    // Uri.fromFile.
                    Glide.with(context).load(Const.HOST+photo.imagepath).centerCrop().crossFade()
                            .into(holder.iv_img);
                }else{
                    Glide.with(context).load(Uri.fromFile(new File(photo.imagepath))).centerCrop().crossFade()
                            .into(holder.iv_img);
                }

                // position - 1 is the mData index; for example, adapter position 3 is mData index
                // 2.
                holder.video_del.setVisibility((position - 1) < mData.size() ? View.VISIBLE : View.GONE);

                holder.video_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent is sent through LocalBroadcastManager, so it reaches only
                        // receivers registered in this app's process for the action
                        // android.intent.action.OPINTION.
                        Intent intent = new Intent("android.intent.action.OPINTION");
                        // The index sent is the one captured when this row was bound, already
                        // corrected for the header.
                        intent.putExtra("position", position-1);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                });
            }
        }
    }

    public class OpintionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.video_del)
        ImageView video_del;
        @Nullable
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.v_back)
        View v_back;

        public OpintionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position reported includes the header, so a listener mapping it to mData must
            // subtract one.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
