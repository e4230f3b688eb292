/*
 * Lists earnings records under a header view given at construction. The base adapter inflates rows
 * through provideItemLayoutId and createVH. onBindViewHolder fills only item rows, shifted by one
 * for the header, and each row's click reports its adapter position to mOnItemClickListener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.CashRecord;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Earnings record rows under the total header: what was earned, when, and how much.
 */
public class ExpendCashsAdapter extends BaseAdapter<ExpendCashsAdapter.CashHolder, CashRecord> {

    public ExpendCashsAdapter(Context context, View header) {
        super(context, header);
        // No footer row for this list.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_cash_record;
    }

    @Override
    public CashHolder createVH(View view) {
        return new CashHolder(view);
    }

    @Override
    public void onBindViewHolder(CashHolder holder, int position) {
        // Header rows skip binding; only TYPE_ITEM rows read mData.
        if (holder.getItemViewType() == TYPE_ITEM) {
            // position 0 is the header, so the rows start at 1
            CashRecord record = mData.get(position - 1);
            // Null entries are skipped.
            if (record != null) {
                // change_type 1 gives 打赏收益, 2 gives 订单收益, any other value 其他收益; an amount of 8.5
                // shows as "+8.5元".
                TextUtil.setText(holder.tv_type, record.change_type == 1 ? "打赏收益" : record.change_type == 2 ? "订单收益" : "其他收益");
                TextUtil.setText(holder.tv_time, record.time_cash);
                TextUtil.setText(holder.tv_money, "+" + record.change_amount + "元");
            }
        }
    }

    public class CashHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_type;
        TextView tv_time;
        TextView tv_money;

        public CashHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition counts the header, so a listener indexes mData with position
                // - 1, as onBindViewHolder does.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
