/*
 * Binds a list of bank card beans into rows with no header and no footer, so an adapter position
 * is the same as the index into mData. Each holder sends taps on its row and on its delete text to
 * one handler, which passes the tapped view and the position to the item click listener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.MyCardBean;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Bank card rows: bank, holder, card number and branch. A tap on the row or on "删除" goes to the
 * item click listener with that view.
 */
public class MyCardAdapter extends BaseAdapter<MyCardAdapter.CardHolder, MyCardBean> {

    public MyCardAdapter(Context context) {
        super(context);
        // The footer row is turned off. With no header either, onBindViewHolder can use the
        // position as the data index with no offset.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_card;
    }

    @Override
    public CardHolder createVH(View view) {
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Position indexes mData directly because no header is passed to the constructor. A
            // null entry leaves its row unbound.
            MyCardBean hb = mData.get(position);
            if (hb != null) {
                TextUtil.setText(holder.tv_bank, hb.deposit_bank);
                TextUtil.setText(holder.tv_name, hb.trueName);
                TextUtil.setText(holder.tv_card, hb.Bank_card);
                TextUtil.setText(holder.tv_address, hb.deposit_address);
            }
        }
    }

    public class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_bank;
        TextView tv_name;
        TextView tv_card;
        TextView tv_address;
        TextView tv_delete;

        public CardHolder(View itemView) {
            super(itemView);
            tv_bank = (TextView) itemView.findViewById(R.id.tv_bank);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_card = (TextView) itemView.findViewById(R.id.tv_card);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            itemView.setOnClickListener(this);
            // The delete view may be absent from the layout. When it is there it shares this
            // handler, so the listener tells a row tap from a delete tap by the view it receives.
            if (tv_delete != null) {
                tv_delete.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and that value is passed on unchanged.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
