/*
 * Fills Home grid cells from HomeBean entries. There is no header, so the position maps straight
 * to mData, and a cell tap reports its adapter position to mOnItemClickListener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.HomeBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * The Home tab's grid cells: the offerer's picture, name, sex, age, area, service items and
 * reputation.
 */
public class HomeAdapter extends BaseAdapter<HomeAdapter.HomeHolder, HomeBean> {

    public HomeAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_home;
    }

    @Override
    public HomeHolder createVH(View view) {
        return new HomeHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // No null check here: entries are expected to be non-null.
            HomeBean hb = mData.get(position);
            TextUtil.setText(holder.tv_name, hb.userName);
            // Age 23 shows as "23岁".
            TextUtil.setText(holder.tv_age, hb.age + "岁");
            TextUtil.setText(holder.tv_area, hb.area);
            // A null type list shows as empty; items are joined by spaces, e.g. [唱歌, 逛街] gives "唱歌
            // 逛街".
            TextUtil.setText(holder.tv_xiangmu, hb.type == null ? "" : TextUtils.join(" ", hb.type));
            // Two spaces separate the parts: reputation 90 and order_count 3 give "信誉 90  订单 3".
            TextUtil.setText(holder.tv_reputation, "信誉 " + hb.reputation + "  订单 " + hb.order_count);
            // Sex 1 shows nan, any other value nv.
            holder.iv_xingbie.setImageResource(hb.sex == 1 ? R.mipmap.nan : R.mipmap.nv);
            // imagepath is relative to Const.HOST plus "renrenzu/"; GlideRound(context, 4) is
            // applied after centerCrop, and the placeholder shows until the load ends.
            Glide.with(context).load(Const.HOST + "renrenzu/" + hb.imagepath).placeholder(R.mipmap.zhanwei)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .transform(new GlideRound(context, 4)).into(holder.iv_image);
        }
    }

    public class HomeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_image;
        ImageView iv_xingbie;
        TextView tv_name;
        TextView tv_age;
        TextView tv_area;
        TextView tv_xiangmu;
        TextView tv_reputation;

        public HomeHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_xingbie = (ImageView) itemView.findViewById(R.id.iv_xingbie);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_xiangmu = (TextView) itemView.findViewById(R.id.tv_xiangmu);
            tv_reputation = (TextView) itemView.findViewById(R.id.tv_reputation);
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
