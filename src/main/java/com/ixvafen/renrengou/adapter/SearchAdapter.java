/*
 * Binds service item beans into selectable tags with no header or footer. The selection is stored
 * in each bean, not in the holder: a tap flips it and rebinds the row, and binding sets the
 * background and text colour from it. The item click listener is called after the flip, so it sees
 * the new state.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.XiangMuBean;
import com.ixvafen.renrengou.utils.TextUtil;

import java.util.ArrayList;

/**
 * The filter screen's service items: a tap selects or clears an item (XiangMuBean.selected), a
 * selected item shows a coloured background with white text.
 */
public class SearchAdapter extends BaseAdapter<SearchAdapter.SearchHolder, XiangMuBean> {
    /** Backgrounds for selected items (SearchActivity also picks from the first seven). */
    public ArrayList<Integer> colorlist = new ArrayList<>();

    public SearchAdapter(Context context) {
        super(context);
        setShowFooter(false);
        // Ten backgrounds in a fixed order. Binding cycles through them by position.
        colorlist.add(R.drawable.radius_text_bg_indigo);
        colorlist.add(R.drawable.radius_text_bg_greens);
        colorlist.add(R.drawable.radius_text_bg_orange);
        colorlist.add(R.drawable.radius_text_bg_blue);
        colorlist.add(R.drawable.radius_text_bg_purple);
        colorlist.add(R.drawable.radius_text_bg_redtwo);
        colorlist.add(R.drawable.radius_text_bg_yellow);
        colorlist.add(R.drawable.radius_text_bg_colors);
        colorlist.add(R.drawable.radius_text_bg_color2);
        colorlist.add(R.drawable.radius_text_bg_color3);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_test;
    }

    @Override
    public SearchHolder createVH(View view) {
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            XiangMuBean xm = mData.get(position);
            TextUtil.setText(holder.tv_xiangmu, xm.xiangmu);
            if (xm.selected) {
                // The colour depends on the position, not on the item. For example, position 12
                // uses 12 % 10 = 2, the orange background.
                holder.tv_xiangmu.setBackgroundResource(colorlist.get(position % colorlist.size()));
                holder.tv_xiangmu.setTextColor(Color.WHITE);
            } else {
                // A cleared item goes back to the white background and dark text, which also
                // undoes a colour left on a recycled view.
                holder.tv_xiangmu.setBackgroundResource(R.drawable.radius_text_bg_white);
                holder.tv_xiangmu.setTextColor(Color.parseColor("#3f2845"));
            }
        }
    }

    public class SearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_xiangmu;

        public SearchHolder(View itemView) {
            super(itemView);
            tv_xiangmu = (TextView) itemView.findViewById(R.id.tv_xiangmu);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // RecyclerView.NO_POSITION (-1) is returned while the row is being removed or is not
            // yet laid out. The flip is skipped then, but the listener below still receives -1.
            if (position >= 0 && getItemViewType() == TYPE_ITEM) {
                XiangMuBean xm = mData.get(position);
                xm.selected = !xm.selected;
                // Rebinding just this row applies the new colours.
                notifyItemChanged(position);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }
}
