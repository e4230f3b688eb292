/*
 * Lays out videos as a grid of thumbnail cells, with each cell's selection flag kept on its
 * MyVideoBean. createVH sizes each cell from the screen dimensions. onBindViewHolder loads the
 * thumbnail with Glide and mirrors hb.isSelect onto the iv_xuanzhong view, and tapping that view
 * flips the flag. Because the flag lives on the bean and not in the view, a selection survives row
 * recycling, and taps elsewhere on the cell go to mOnItemClickListener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.MyVideoBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.ToolsUtils;

public class MyVideoAdapter extends BaseAdapter<MyVideoAdapter.MyVideoHolder,MyVideoBean> {

    public MyVideoAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_photo;
    }

    @Override
    public MyVideoHolder createVH(View view) {
        // Integer division of the stored screen size, e.g. 1080 × 1920 gives 360 × 480 px cells;
        // the item view must already carry layout params or this throws.
        view.getLayoutParams().width = ToolsUtils.M_SCREEN_WIDTH/3;
        view.getLayoutParams().height = ToolsUtils.M_SCREEN_HEIGHT/4;
        return new MyVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(MyVideoHolder holder, int position) {
        if (holder.getItemViewType()==TYPE_ITEM){
            final MyVideoBean hb = mData.get(position);
            if (hb !=null){
                // The relative image path is appended to the server address; a null video_img becomes
                // the text "null".
                String pic = Const.HOST + "renrenzu/" + hb.video_img;
                // Glide shows zhanwei_2 until the load ends, caches on disk with
                // DiskCacheStrategy.ALL, centre-crops, then applies GlideRound with 4.
                Glide.with(context)
                        .load(pic)
                        .placeholder(R.mipmap.zhanwei_2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new GlideRound(context, 4))
                        .into(holder.iv_photo);
                // The iv_bofang overlay is shown on every bound cell.
                holder.iv_bofang.setVisibility(View.VISIBLE);
                //选中状态
                holder.iv_xuanzhong.setSelected(hb.isSelect);
                holder.iv_xuanzhong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is changed in place, so code reading mData later sees which
                        // videos are selected.
                        hb.isSelect = !hb.isSelect;
                        holder.iv_xuanzhong.setSelected(hb.isSelect);
                    }
                });
            }
        }
    }

    public class MyVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_photo)
        ImageView iv_photo;
        @Nullable
        @Bind(R.id.iv_xuanzhong)
        ImageView iv_xuanzhong;
        @Nullable
        @Bind(R.id.iv_bofang)
        ImageView iv_bofang;
        public MyVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
