/*
 * Binds service tag beans for a new order with no header or footer and lets the user toggle each
 * tag. The selection is stored in the bean. Binding and each tap both call show to paint the tag
 * from it, so a recycled view is repainted for its current bean. No item click listener is called.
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
import com.ixvafen.renrengou.utils.ColorUtils;

/**
 * The service tags of a new order. A tap selects or clears a tag; a selected tag gets a coloured
 * background, a clear one the white outline.
 */
public class SuborderAdapter extends BaseAdapter<SuborderAdapter.SuborderHolder, XiangMuBean> {

    public SuborderAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_test;
    }

    @Override
    public SuborderHolder createVH(View view) {
        return new SuborderHolder(view);
    }

    @Override
    public void onBindViewHolder(final SuborderHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        final XiangMuBean xm = mData.get(position);
        holder.tv_xiangmu.setText(xm.xiangmu);
        show(holder.tv_xiangmu, xm.selected);
        // The listener is set on each bind, so a tap toggles the bean the row now shows. The tag
        // is repainted directly, without notifying the adapter.
        holder.tv_xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xm.selected = !xm.selected;
                show(holder.tv_xiangmu, xm.selected);
            }
        });
    }

    private void show(TextView tv, boolean selected) {
        if (selected) {
            // Selected tags are painted by ColorUtils.setColor. Cleared tags get the white
            // background and dark text in the branch below, which also undoes a colour left on a
            // recycled view.
            ColorUtils.setColor(tv, true);
        } else {
            tv.setBackgroundResource(R.drawable.radius_text_bg_white);
            tv.setTextColor(Color.parseColor("#3f2845"));
        }
    }

    public class SuborderHolder extends RecyclerView.ViewHolder {
        TextView tv_xiangmu;

        public SuborderHolder(View itemView) {
            super(itemView);
            tv_xiangmu = (TextView) itemView.findViewById(R.id.tv_xiangmu);
        }
    }
}
