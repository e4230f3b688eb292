/*
 * Fills each row of a NeedInfoBean list with the entry's name, age, area, distance, a sex icon and
 * a rounded avatar loaded with Glide. Binding reads only the bean at the row's position and
 * rewrites each of these views every time, so a recycled row does not keep the previous entry's
 * values. The ll_types section is hidden on every bind, and the three xiangmu text views are left
 * as the layout has them. Taps on a row reach mOnItemClickListener with the row's adapter
 * position.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.NeedInfoBean;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;

public class NearAdapter extends BaseAdapter<NearAdapter.NearHolder,NeedInfoBean> {

    public NearAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_near;
    }

    @Override
    public NearHolder createVH(View view) {

        return new NearHolder(view);
    }

    @Override
    public void onBindViewHolder(NearHolder holder, int position) {
        if (holder.getItemViewType()==TYPE_ITEM){
            NeedInfoBean hb = mData.get(position);
            // A null entry skips all binding, so the row keeps whatever its recycled holder showed
            // before.
            if (hb !=null){
                TextUtil.setText(holder.tv_name,hb.userName);
                // The age gets the 岁 suffix, e.g. an age of 25 shows as "25岁".
                TextUtil.setText(holder.tv_age,hb.age+"岁");
                TextUtil.setText(holder.tv_area,hb.area);
                TextUtil.setText(holder.tv_distance, StringUtil.distance(hb.distance));
                holder.ll_types.setVisibility(View.GONE);
                // Only sex 1 selects the nan icon; 0, 2 or any other value falls through to nv.
                if (hb.sex==1){
                    holder.iv_xingbie.setImageResource(R.mipmap.nan);
                }else{
                    holder.iv_xingbie.setImageResource(R.mipmap.nv);
                }
                // The avatar path is appended to the server address; a null image_head becomes the text
                // "null" in the URL.
                String url = Const.HOST + "renrenzu/"+hb.image_head;
                // Glide shows the zhanwei placeholder while loading, caches on disk, centre-crops,
                // then applies GlideRound with 4.
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.zhanwei)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new GlideRound(context, 4))
                        .into(holder.iv_touxiang);
            }
        }
    }

    public class NearHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_touxiang)
        ImageView iv_touxiang;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.iv_xingbie)
        ImageView iv_xingbie;
        @Nullable
        @Bind(R.id.tv_age)
        TextView tv_age;
        @Nullable
        @Bind(R.id.tv_distance)
        TextView tv_distance;
        @Nullable
        @Bind(R.id.tv_xiangmu1)
        TextView tv_xiangmu1;
        @Nullable
        @Bind(R.id.tv_xiangmu2)
        TextView tv_xiangmu2;
        @Nullable
        @Bind(R.id.tv_xiangmu3)
        TextView tv_xiangmu3;
        @Nullable
        @Bind(R.id.tv_area)
        TextView tv_area;

        @Nullable
        @Bind(R.id.ll_types)
        LinearLayout ll_types;


        public NearHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a registered listener, row taps do nothing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
