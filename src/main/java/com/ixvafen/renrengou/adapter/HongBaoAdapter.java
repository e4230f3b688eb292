/*
 * Binds received red-packet rows and passes taps on as local broadcasts instead of handling them
 * here. Status 1 marks an unopened packet and shows the 拆 button; otherwise the amount is shown
 * and the button hidden. 拆 sends CHAI with markerId. The avatar and the name share one listener
 * that sends POCTURESS with memberId. A tap elsewhere on the row goes to mOnItemClickListener.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.HongBaoBean;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Tips received: the tipper, the time and the red packet. "拆" on an unopened packet sends the
 * local broadcast CHAI with its markerId; a tap on the tipper sends POCTURESS with the tipper's
 * memberId.
 */
public class HongBaoAdapter extends BaseAdapter<HongBaoAdapter.HongBaoHolder, HongBaoBean> {

    public HongBaoAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_hongbao;
    }

    @Override
    public HongBaoHolder createVH(View view) {
        return new HongBaoHolder(view);
    }

    @Override
    public void onBindViewHolder(HongBaoHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Positions index mData directly; null entries are skipped.
            final HongBaoBean hb = mData.get(position);
            if (hb != null) {
                TextUtil.setText(holder.tv_name, hb.userName);
                TextUtil.setText(holder.tv_time, hb.time_marker);
                // The avatar URL comes from TextUtil.getImagePath rather than a Const.HOST prefix
                // built here; fitCenter runs, then GlideCircle.
                Glide.with(context).load(TextUtil.getImagePath(hb.image_head)).placeholder(R.mipmap.img_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transform(new GlideCircle(context))
                        .into(holder.iv_head);
                // Only status 1 counts as unopened; e.g. status 2 with money 5.2 shows "红包 5.2
                // 元（已拆）".
                if (hb.status == 1) {
                    TextUtil.setText(holder.tv_money, "给你打赏了一个红包");
                    holder.tv_chai.setVisibility(View.VISIBLE);
                } else {
                    TextUtil.setText(holder.tv_money, "红包 " + hb.money + " 元（已拆）");
                    holder.tv_chai.setVisibility(View.GONE);
                }
                // The listener is set even when the button is hidden; a GONE view gets no taps, so
                // only unopened packets can send CHAI.
                holder.tv_chai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent("android.intent.action.CHAI").putExtra("markerId", hb.markerId));
                    }
                });
                // One listener for both avatar and name, capturing this row's hb so a recycled row
                // sends its current memberId.
                View.OnClickListener tipper = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent("android.intent.action.POCTURESS").putExtra("memberId", hb.memberId));
                    }
                };
                holder.iv_head.setOnClickListener(tipper);
                holder.tv_name.setOnClickListener(tipper);
            }
        }
    }

    public class HongBaoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_money;
        TextView tv_chai;

        public HongBaoHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_chai = (TextView) itemView.findViewById(R.id.tv_chai);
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
