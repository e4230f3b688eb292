/*
 * Shows each String in the adapter's data as a tappable tag chip, where a tap toggles the tag into
 * or out of the shared selected list and recolours the chip. createVH fills colorlist with the
 * chip backgrounds. onBindViewHolder paints each row according to whether its tag is already in
 * selected. A click listener installed on every bind keeps selected and the chip's look in step,
 * while taps on the whole row go through the holder to mOnItemClickListener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.utils.TextUtil;

import java.util.ArrayList;

/**
 *我的出租信息
 */

public class MyRentalInfoAdapter extends BaseAdapter<MyRentalInfoAdapter.MyRentalInfoHolder,String> {

    public MyRentalInfoAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_test;
    }

    /**
     * Backgrounds for selected chips; every lookup uses an index from 0 to 9.
     */
    public ArrayList<Integer> colorlist = new ArrayList<>();
    /**
     * The tags chosen so far, in the order they were picked.
     */
    public ArrayList<String> selected = new ArrayList<>();
    @Override
    public MyRentalInfoHolder createVH(View view) {
        // Each holder creation appends the same ten drawables again, so indexes 0 to 9 always hold
        // these ten in this order, whatever the list's length.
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
        return new MyRentalInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRentalInfoHolder holder, int position) {
        if (holder.getItemViewType()==TYPE_ITEM){
            String tag = mData.get(position);
            if (tag!=null){
                // Only tags of exactly four characters get 20 px of left and right padding; any
                // other tag keeps whatever padding the view already has.
                if (tag.length()==4){
                    holder.tv_xiangmu.setPadding(20,0,20,0);
                    TextUtil.setText(holder.tv_xiangmu,tag);
                }else{
                    TextUtil.setText(holder.tv_xiangmu,tag);
                }
                // A tag already selected is coloured by its position, e.g. position 13 gives 13 %
                // 10 = 3, the blue drawable; otherwise the chip is white with dark text.
                if (selected.contains(tag)){
                    holder.tv_xiangmu.setBackgroundResource(colorlist.get(position % 10));
                    holder.tv_xiangmu.setTextColor(Color.WHITE);
                }else{
                    holder.tv_xiangmu.setBackgroundResource(R.drawable.radius_text_bg_white);
                    holder.tv_xiangmu.setTextColor(Color.parseColor("#3f2845"));
                }
                holder.tv_xiangmu.setOnClickListener(new View.OnClickListener() {
                    // Each bind installs a new listener; it starts from the tag's state in selected.
                    boolean isSelected = selected.contains(tag);
                    @Override
                    public void onClick(View v) {
                        if (!isSelected){
                            isSelected = true;
                            selected.add(tag);
                            // Math.random() is below 1.0, so the index is 0 to 9; a later rebind
                            // recolours the chip by position % 10 instead of keeping this pick.
                            holder.tv_xiangmu.setBackgroundResource(colorlist.get((int)(Math.random()*10)));//随机设置颜色
                            holder.tv_xiangmu.setTextColor(Color.WHITE);
                        }else{
                            isSelected = false;
                            // remove(Object) drops the first equal string, matching the single add
                            // made on select.
                            selected.remove(tag);
                            holder.tv_xiangmu.setBackgroundResource(R.drawable.radius_text_bg_white);
                            holder.tv_xiangmu.setTextColor(Color.parseColor("#3f2845"));
                        }
                    }
                });
            }
        }
    }

    public class MyRentalInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_xiangmu)
        TextView tv_xiangmu;

        public MyRentalInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the data is
            // changing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
