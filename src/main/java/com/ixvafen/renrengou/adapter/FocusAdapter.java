/*
 * Binds follow-list rows and turns the follow button into a local broadcast for the hosting screen
 * to act on. The static zhuangtai flag, shared by every instance, picks the mode at bind time.
 * With 1 the button label comes from the fan's status and the broadcast is FOCUS with memberId.
 * Any other value labels it as unfollow and sends GUANZHU with memberIds. Both carry the id under
 * the extra "memberIds", and row taps go to mOnItemClickListener with the adapter position.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.FocusBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;

/**
 * Rows of follows. zhuangtai 1: my fans, the button follows one back (local broadcast FOCUS with
 * the fan's memberIds); zhuangtai 2: the members I follow, the button unfollows (local broadcast
 * GUANZHU with the followed member's id).
 */
public class FocusAdapter extends BaseAdapter<FocusAdapter.FocusHolder, FocusBean> {
    /**
     * Set by the screen that opens the list: 1 关注我的, 2 我的关注.
     */
    public static int zhuangtai = 1;

    public FocusAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_focus;
    }

    @Override
    public FocusHolder createVH(View view) {
        return new FocusHolder(view);
    }

    @Override
    public void onBindViewHolder(FocusHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // There is no header, so the position indexes mData directly; entries are read without
            // a null check.
            final FocusBean hb = mData.get(position);
            TextUtil.setText(holder.tv_name, hb.userName);
            TextUtil.setText(holder.tv_area, hb.area);
            Glide.with(context)
                    .load(Const.HOST + "renrenzu/" + hb.image_head)
                    .centerCrop()
                    .placeholder(R.mipmap.img_avatar)
                    .transform(new BitmapTransformation[]{new GlideCircle(context)})
                    .into(holder.iv_head);
            final String action;
            final int memberIds;
            // zhuangtai is read at bind time, so it must be set before rows bind; changing it
            // later affects only rows bound afterwards.
            if (zhuangtai == 1) {
                // Status 1 means already followed: label 已关注 with the first colour, else 关注 with
                // the second.
                holder.tv_guanzhu.setText(hb.status == 1 ? "已关注" : "关注");
                holder.tv_guanzhu.setBackgroundColor(Color.parseColor(hb.status == 1 ? "#9e9e9e" : "#3f2845"));
                action = "android.intent.action.FOCUS";
                memberIds = hb.memberId;
            } else {
                holder.tv_guanzhu.setText("取消关注");
                holder.tv_guanzhu.setBackgroundColor(Color.parseColor("#9e9e9e"));
                action = "android.intent.action.GUANZHU";
                memberIds = hb.memberIds;
            }
            // action and memberIds are captured per bind, and each rebind replaces the listener,
            // so a recycled row sends its current member's id.
            holder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(action);
                    intent.putExtra("memberIds", memberIds);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        }
    }

    public class FocusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_area;
        TextView tv_guanzhu;

        public FocusHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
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
