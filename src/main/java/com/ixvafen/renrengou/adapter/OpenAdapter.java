/*
 * Lists VipBean membership options as a single-choice list. Each row shows its duration and price,
 * and the row whose ll_year was tapped last shows a selected iv_year. A tap writes the chosen
 * months and price into the static fields of OpenActivity, flags the bean, and redraws the whole
 * list. During that redraw the flag selects exactly that row and is cleared again. BaseAdapter
 * provides mData and the item click listener used by OpenHolder.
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

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.VipBean;
import com.ixvafen.renrengou.utils.TextUtil;

public class OpenAdapter extends BaseAdapter<OpenAdapter.OpenHolder, VipBean> {


    public OpenAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_vip;
    }

    @Override
    public OpenHolder createVH(View view) {
        return new OpenHolder(view);
    }

    @Override
    public void onBindViewHolder(final OpenHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            final VipBean hb = mData.get(position);
            if (hb != null) {
                // Unit suffixes are appended to the numbers; a bean with months 12 and price 30
                // shows 12个月 and 30元.
                TextUtil.setText(holder.tv_year,hb.months+"个月");
                TextUtil.setText(holder.tv_moremoney,hb.price+"元");
                // The selection flag only survives one rebind, so just the item clicked last stays highlighted
                if (hb.isSelected) {
                    holder.iv_year.setSelected(true);
                    hb.isSelected = false;
                } else {
                    holder.iv_year.setSelected(false);
                }

                // A new listener is set on every bind, so it always refers to this row's current
                // bean and holder.
                holder.ll_year.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.iv_year.setSelected(true);
                        // The choice is stored in static fields of OpenActivity, so it is shared
                        // by everything that reads them, not kept in this adapter.
                        OpenActivity.months=hb.months;
                        OpenActivity.price=hb.price;
                        hb.isSelected = true;
                        // Rebinding every row is what turns off the marker on the previously
                        // selected row, because that row's isSelected is already false.
                        notifyDataSetChanged();
                    }
                });
            }


        }
    }

    public class OpenHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.ll_year)
        LinearLayout ll_year;
        @Nullable
        @Bind(R.id.iv_year)
        ImageView iv_year;
        @Nullable
        @Bind(R.id.tv_year)
        TextView tv_year;
        @Nullable
        @Bind(R.id.tv_moremoney)
        TextView tv_moremoney;

        public OpenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
