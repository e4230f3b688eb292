/*
 * Binds search result beans below a header row, one row per person. Each row shows the name, age,
 * id, area, distance, service items, a sex icon and a rounded avatar loaded with Glide. Row taps
 * reach the item click listener only for result rows. The position passed on counts the header, as
 * the position in onBindViewHolder does.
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
import com.ixvafen.renrengou.beans.SearchBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Search results below the search box header (row 0): avatar, name, sex, age, id, area, distance
 * and service items.
 */
public class SearchResultAdapter extends BaseAdapter<SearchResultAdapter.SearchResultHolder, SearchBean> {

    public SearchResultAdapter(Context context, View header) {
        super(context, header);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_search;
    }

    @Override
    public SearchResultHolder createVH(View view) {
        return new SearchResultHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Row 0 is the header, so position 1 maps to mData index 0.
            SearchBean sb = mData.get(position - 1);
            TextUtil.setText(holder.tv_name, sb.userName);
            TextUtil.setText(holder.tv_age, sb.age + "岁");
            // This view shows the memberId, for example "ID:1024".
            TextUtil.setText(holder.tv_tel, "ID:" + sb.memberId);
            TextUtil.setText(holder.tv_area, sb.area);
            // The distance text is formatted by StringUtil.distance from the bean's raw value.
            TextUtil.setText(holder.tv_distance, StringUtil.distance(sb.distance));
            // The service items are joined with single spaces: a list of A and B gives "A B". A
            // null list shows an empty label.
            TextUtil.setText(holder.tv_xiangmu, sb.type == null ? "" : TextUtils.join(" ", sb.type));
            // A sex value of 1 picks nan. Any other value picks nv.
            holder.iv_xingbie.setImageResource(sb.sex == 1 ? R.mipmap.nan : R.mipmap.nv);
            // Avatars come from the renrenzu/ path under Const.HOST. They are cropped, rounded and
            // cached on disk in both source and transformed form.
            Glide.with(context).load(Const.HOST + "renrenzu/" + sb.image_head).placeholder(R.mipmap.zhanwei)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .transform(new GlideRound(context, 4)).into(holder.iv_touxiang);
        }
    }

    public class SearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_touxiang;
        ImageView iv_xingbie;
        TextView tv_name;
        TextView tv_age;
        TextView tv_tel;
        TextView tv_area;
        TextView tv_distance;
        TextView tv_xiangmu;

        public SearchResultHolder(View itemView) {
            super(itemView);
            iv_touxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
            iv_xingbie = (ImageView) itemView.findViewById(R.id.iv_xingbie);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_xiangmu = (TextView) itemView.findViewById(R.id.tv_xiangmu);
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
