/*
 * Shows the blacklist as a RecyclerView list. Each row gets the entry's name, a circular avatar
 * loaded with Glide, and a delete action. Deleting asks RongIMClient to take the entry's memberId
 * off the blacklist; once that succeeds, it drops the entry from mData and refreshes the whole
 * list. Row taps go through BlackHolder to the shared mOnItemClickListener with the holder's
 * current adapter position.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.BlackBean;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;

import io.rong.imlib.RongIMClient;

public class BlackAdapter extends BaseAdapter<BlackAdapter.BlackHolder, BlackBean> {

    public BlackAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_black;
    }

    @Override
    public BlackHolder createVH(View itemView) {
        return new BlackHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BlackHolder holder, final int position) {
        // Only item rows are filled; other view types are left as they are.
        if (holder.getItemViewType() == TYPE_ITEM) {
            final BlackBean blackBean = mData.get(position);
            // A null entry is skipped without touching the row.
            if (blackBean != null) {
                TextUtil.setText(holder.tv_name, blackBean.userName);
                // TextUtil.getImagePath turns the head value into the URL that is loaded, and the
                // img_avatar placeholder shows until the image arrives.
                String imgUrl = TextUtil.getImagePath(blackBean.image_head);
                Glide.with(context).load(imgUrl).placeholder(R.mipmap.img_avatar)
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .fitCenter()
                        .transform(new GlideCircle(context))
                        .into(holder.iv_head);
                // The listener is set again on each bind so it captures this bind's blackBean,
                // which keeps a recycled holder from acting on an earlier row.
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed locally only after the removal succeeds. On error,
                        // the list stays as it was and a toast says so.
                        RongIMClient.getInstance().removeFromBlacklist(blackBean.memberId, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // The entry itself, not its bind-time position, which an earlier
                                // removal may have shifted.
                                mData.remove(blackBean);
                                BlackAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(context, "移除失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
    }

    public class BlackHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_delete)
        TextView tv_delete;
        @Nullable
        @Bind(R.id.ll_heimingdan)
        LinearLayout ll_heimingdan;

        public BlackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView );
            // The whole row is the click target; taps on tv_delete go to that view's own listener
            // instead.
            itemView.setOnClickListener( this );
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at tap time, so it follows removals; it can be
                // RecyclerView.NO_POSITION while an update is pending.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
