/*
 * Shows the user's orders below a header row. For each order it turns the status and the user's
 * side of the order into a status line and up to four action buttons. Binding hides all four
 * buttons, then button() shows and wires the ones that apply, and a tap sends a local broadcast
 * named after the action. The static mayRate flag is shared by every instance and guards the
 * rating action; addDatas resets it and sends WEIDU after storing each page.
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
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.MyOrderBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;

import java.util.List;

/**
 * My orders under the tab header (position 0). Each row shows the other side, the order and the
 * actions open to the user: type 1 placed the order, type 2 serves it. An action goes to
 * MyOrderActivity as a local broadcast with orderId, price and type; after every load WEIDU asks it
 * to refresh the tab badges.
 */
public class MyOrderAdapter extends BaseAdapter<MyOrderAdapter.MyOrderHolder, MyOrderBean> {
    /**
     * Whether a rating dialog may open: cleared when one opens, set again when it is cancelled or
     * the list reloads.
     */
    public static boolean mayRate = true;

    public MyOrderAdapter(Context context, View header) {
        super(context, header);
        setShowFooter(false);
    }

    @Override
    public void addDatas(List<MyOrderBean> data, int page) {
        // The page is stored first, so the handler of WEIDU sees the new data. mayRate is reset so
        // that a rating blocked before the reload can open again.
        super.addDatas(data, page);
        mayRate = true;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.WEIDU"));
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_order;
    }

    @Override
    public MyOrderHolder createVH(View view) {
        return new MyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(MyOrderHolder holder, int position) {
        // Header rows and any other non-item rows have no order to show.
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        // Position 0 is the header, so adapter position 1 maps to mData index 0.
        final MyOrderBean bean = mData.get(position - 1);
        TextUtil.setText(holder.tv_name, bean.userName);
        TextUtil.setText(holder.tv_age, bean.age + "岁");
        // A sex value of 1 picks nan. Any other value, including an unset 0, picks nv.
        holder.iv_sex.setImageResource(bean.sex == 1 ? R.mipmap.nan : R.mipmap.nv);
        Glide.with(context).load(Const.HOST + "renrenzu/" + bean.image_head).centerCrop()
                .placeholder(R.mipmap.touxiangtianjia).transform(new GlideCircle(context)).into(holder.iv_head);
        TextUtil.setText(holder.tv_role, bean.type == 1 ? "我下的订单" : "我接的订单");
        TextUtil.setText(holder.tv_xiangmu, "服务项目：" + bean.order_type);
        TextUtil.setText(holder.tv_time, "服务时间：" + bean.server_time);
        TextUtil.setText(holder.tv_address, "服务地址：" + bean.server_address);
        TextUtil.setText(holder.tv_money, "￥" + bean.price);
        // Holders are recycled, so the buttons left by the order last bound here are hidden first.
        // Only the buttons that button() shows for this order stay visible.
        for (TextView button : holder.buttons) {
            button.setVisibility(View.GONE);
        }
        // Type 1 is the side that placed the order. Any other type is treated as the serving side.
        boolean placer = bean.type == 1;
        String state;
        switch (bean.order_status) {
            case 1:
                state = placer ? "等待对方接受" : "等待您接受";
                if (placer) {
                    button(holder, 0, "取消订单", "DELETE", bean);
                } else {
                    button(holder, 0, "接受", "ACCEPT", bean);
                    button(holder, 1, "拒绝", "REFUSE", bean);
                }
                break;
            // The placer gets pay in slot 0. Both sides can back out from slot 1, so the serving
            // side sees only slot 1.
            case 2:
                state = placer ? "对方已接受，请付款" : "已接受，等待对方付款";
                if (placer) {
                    button(holder, 0, "付款", "PAYORDER", bean);
                }
                button(holder, 1, "退单", "BACK", bean);
                break;
            case 5:
                state = placer ? "已付款，等待对方开始服务" : "对方已付款";
                if (!placer) {
                    button(holder, 0, "开始服务", "START", bean);
                }
                button(holder, 1, "退单", "BACK", bean);
                break;
            case 6:
            case 7:
                // 6: the renter backed out, 7: the serving side did; the other side confirms.
                if (placer == (bean.order_status == 6)) {
                    // Reached when the viewer is the side that backed out. For example, the placer
                    // with status 6 gives true == true, and the serving side with status 7 gives
                    // false == false.
                    state = "已退单，等待对方确认";
                } else {
                    state = "对方已退单";
                    button(holder, 0, "知道了", "KNOW", bean);
                }
                break;
            // Only the serving side gets progress buttons.
            case 3:
                state = "服务进行中 " + bean.progress + "%";
                if (!placer) {
                    String[] actions = {"FORTY", "SIXTY", "EIGHTY"};
                    // Each milestone keeps its own slot i and shows only while progress is below
                    // it. For example, progress 50 skips 40% in slot 0 and shows 60% in slot 1 and
                    // 80% in slot 2; finish is always in slot 3.
                    for (int i = 0; i < actions.length; i++) {
                        if (bean.progress < 40 + 20 * i) {
                            button(holder, i, (40 + 20 * i) + "%", actions[i], bean);
                        }
                    }
                    button(holder, 3, "服务完成", "FINISH", bean);
                }
                break;
            case 4:
                state = "已完成";
                // Either side can rate a finished order. The tap is gated by mayRate in button().
                button(holder, 0, "评价", "ASSESS", bean);
                break;
            case 8:
                state = "已拒绝";
                break;
            default:
                // Any other status, such as 0 or 9, reads as backed out and gets no buttons.
                state = "已退单";
                break;
        }
        TextUtil.setText(holder.tv_status, state);
    }

    /**
     * Shows the button at slot index with the given text and replaces its click listener, so a
     * recycled button never keeps the previous order's action. index must be 0 to 3, the length of
     * holder.buttons.
     */
    private void button(MyOrderHolder holder, int index, String text, final String action, final MyOrderBean bean) {
        TextView button = holder.buttons[index];
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action.equals("ASSESS")) {
                    // Rating taps are dropped while the flag is down. The first tap lowers it
                    // before broadcasting.
                    if (!mayRate) {
                        return;
                    }
                    mayRate = false;
                }
                // The action name completes the intent action: for example, ACCEPT gives
                // android.intent.action.ACCEPT. The receiver gets the order id, the price and the
                // viewer's side as extras.
                Intent intent = new Intent("android.intent.action." + action);
                intent.putExtra("orderId", bean.orderId);
                intent.putExtra("price", bean.price);
                intent.putExtra("type", bean.type);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public class MyOrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_head, iv_sex;
        TextView tv_name, tv_age, tv_role, tv_status, tv_xiangmu, tv_time, tv_address, tv_money;
        TextView[] buttons;

        public MyOrderHolder(View itemView) {
            super(itemView);
            // The header row has none of these views; it only gets the click listener.
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_role = (TextView) itemView.findViewById(R.id.tv_role);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_xiangmu = (TextView) itemView.findViewById(R.id.tv_xiangmu);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            // The order of this array matters: button() addresses tv_btn1 to tv_btn4 by index 0 to
            // 3.
            buttons = new TextView[]{(TextView) itemView.findViewById(R.id.tv_btn1),
                    (TextView) itemView.findViewById(R.id.tv_btn2),
                    (TextView) itemView.findViewById(R.id.tv_btn3),
                    (TextView) itemView.findViewById(R.id.tv_btn4)};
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
