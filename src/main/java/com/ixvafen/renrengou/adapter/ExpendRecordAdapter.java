/*
 * Lists withdrawal records beneath a header view, binding with the same header shift as the
 * earnings list. The amount is shown negative, and the status line is chosen from status, with
 * time_dispose added once the request was handled. Row taps report the adapter position to
 * mOnItemClickListener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.ExpendRecordBean;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Withdrawal record rows under the total header: amount, card, request time and state
 * (1 in review, 2 paid out, 3 refused).
 */
public class ExpendRecordAdapter extends BaseAdapter<ExpendRecordAdapter.ExpendHolder, ExpendRecordBean> {

    public ExpendRecordAdapter(Context context, View header) {
        super(context, header);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_expend_record;
    }

    @Override
    public ExpendHolder createVH(View view) {
        return new ExpendHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpendHolder holder, int position) {
        // The header row at position 0 is not an item and is left alone.
        if (holder.getItemViewType() == TYPE_ITEM) {
            // position 0 is the header, so the rows start at 1
            ExpendRecordBean hb = mData.get(position - 1);
            // Null entries are skipped.
            if (hb != null) {
                // An amount of 100 shows as "-100元".
                TextUtil.setText(holder.tv_money, "-" + hb.change_amount + "元");
                TextUtil.setText(holder.tv_remark, hb.remark);
                TextUtil.setText(holder.tv_time, hb.time_expend);
                // Status 2 and 3 append time_dispose after the label; every other status, 1 or
                // unexpected, shows 审核中 with no time.
                if (hb.status == 2) {
                    TextUtil.setText(holder.tv_status, "已到账 " + hb.time_dispose);
                } else if (hb.status == 3) {
                    TextUtil.setText(holder.tv_status, "已驳回 " + hb.time_dispose);
                } else {
                    TextUtil.setText(holder.tv_status, "审核中");
                }
            }
        }
    }

    public class ExpendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_money;
        TextView tv_remark;
        TextView tv_time;
        TextView tv_status;

        public ExpendHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position includes the header row, so subtract 1 to reach the record.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
