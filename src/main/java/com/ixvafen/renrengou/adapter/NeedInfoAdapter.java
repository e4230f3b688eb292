/*
 * Fills rows of a RecyclerView list of NeedInfoBean entries: name, age, memberId, area, a
 * formatted distance, a sex icon, up to three category labels with an overflow marker, and a
 * rounded avatar loaded from the server. BaseAdapter supplies mData, context, TYPE_ITEM and
 * mOnItemClickListener. This subclass gives it the row layout id and builds NeedInfoHolder
 * instances, whose fields ButterKnife fills. The type passed in the constructor decides whether
 * the labels come from rent_type or need_type. Row clicks are passed to mOnItemClickListener with
 * the holder's adapter position.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.base.BaseAdapter;
import com.ixvafen.renrengou.beans.NeedInfoBean;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;

public class NeedInfoAdapter extends BaseAdapter<NeedInfoAdapter.NeedInfoHolder, NeedInfoBean> {
    /**
     * Chooses the label source for every row: 1 reads rent_type, any other value reads need_type.
     * It is read on each bind, so changing it affects rows bound afterwards.
     */
    public int type;

    public NeedInfoAdapter(Context context, int type) {
        super(context);
        // This list has no footer row, so every bound position maps straight to mData.
        setShowFooter(false);
        this.type = type;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_needinfo;
    }

    @Override
    public NeedInfoHolder createVH(View view) {
        return new NeedInfoHolder(view);
    }


    @Override
    public void onBindViewHolder(NeedInfoHolder holder, int position) {
        // Only ordinary item rows are filled; rows of any other view type are left as they are.
        if (holder.getItemViewType() == TYPE_ITEM) {


            // No header is used here, so the adapter position is the data index unchanged.
            final NeedInfoBean hb = mData.get(position);
            if (hb != null) {
                TextUtil.setText(holder.tv_name, hb.userName);
                TextUtil.setText(holder.tv_age, hb.age);
                // The tv_tel view shows memberId, not a separate phone field of the bean.
                TextUtil.setText(holder.tv_tel, hb.memberId);
                TextUtil.setText(holder.tv_address, hb.area);
                // The raw distance goes through StringUtil.distance before display.
                TextUtil.setText(holder.tv_distance, StringUtil.distance(hb.distance));
                // Only a sex value of exactly 1 gets the nan icon; 0, 2 or any other value gets
                // nv.
                if (hb.sex == 1) {
                    holder.iv_xingbie.setImageResource(R.mipmap.nan);
                } else {
                    holder.iv_xingbie.setImageResource(R.mipmap.nv);
                }
                // Up to three labels are shown, and tv_more appears only when the list has more
                // than three entries. For example, a rent_type of size 2 shows tv_xiangmu1 and
                // tv_xiangmu2 and hides tv_xiangmu3 and tv_more.
                if (type == 1) {
                    // Every branch sets the visibility of all four label views because holders are
                    // reused. Otherwise a label left visible by a previous row would still show.
                    // rent_type must be non-null here, since size() is called on it directly.
                    if (hb.rent_type.size() == 0) {
                        holder.tv_xiangmu1.setVisibility(View.GONE);
                        holder.tv_xiangmu2.setVisibility(View.GONE);
                        holder.tv_xiangmu3.setVisibility(View.GONE);
                        holder.tv_more.setVisibility(View.GONE);
                    } else if (hb.rent_type.size() == 1) {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.GONE);
                        holder.tv_xiangmu3.setVisibility(View.GONE);
                        holder.tv_more.setVisibility(View.GONE);

                        TextUtil.setText(holder.tv_xiangmu1, hb.rent_type.get(0));
                    } else if (hb.rent_type.size() == 2) {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu3.setVisibility(View.GONE);
                        holder.tv_more.setVisibility(View.GONE);
                        TextUtil.setText(holder.tv_xiangmu1, hb.rent_type.get(0));
                        TextUtil.setText(holder.tv_xiangmu2, hb.rent_type.get(1));
                    } else if (hb.rent_type.size() == 3) {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu3.setVisibility(View.VISIBLE);
                        holder.tv_more.setVisibility(View.GONE);
                        TextUtil.setText(holder.tv_xiangmu1, hb.rent_type.get(0));
                        TextUtil.setText(holder.tv_xiangmu2, hb.rent_type.get(1));
                        TextUtil.setText(holder.tv_xiangmu3, hb.rent_type.get(2));
                    } else {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu3.setVisibility(View.VISIBLE);
                        holder.tv_more.setVisibility(View.VISIBLE);
                        TextUtil.setText(holder.tv_xiangmu1, hb.rent_type.get(0));
                        TextUtil.setText(holder.tv_xiangmu2, hb.rent_type.get(1));
                        TextUtil.setText(holder.tv_xiangmu3, hb.rent_type.get(2));
                    }
                } else {
                    // Mirrors the rent_type branch using need_type, which must be non-null when
                    // type is not 1.
                    if (hb.need_type.size() == 0) {
                        holder.tv_xiangmu1.setVisibility(View.GONE);
                        holder.tv_xiangmu2.setVisibility(View.GONE);
                        holder.tv_xiangmu3.setVisibility(View.GONE);
                        holder.tv_more.setVisibility(View.GONE);
                    } else if (hb.need_type.size() == 1) {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.GONE);
                        holder.tv_xiangmu3.setVisibility(View.GONE);
                        holder.tv_more.setVisibility(View.GONE);

                        TextUtil.setText(holder.tv_xiangmu1, hb.need_type.get(0));
                    } else if (hb.need_type.size() == 2) {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu3.setVisibility(View.GONE);
                        holder.tv_more.setVisibility(View.GONE);
                        TextUtil.setText(holder.tv_xiangmu1, hb.need_type.get(0));
                        TextUtil.setText(holder.tv_xiangmu2, hb.need_type.get(1));
                    } else if (hb.need_type.size() == 3) {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu3.setVisibility(View.VISIBLE);
                        holder.tv_more.setVisibility(View.GONE);
                        TextUtil.setText(holder.tv_xiangmu1, hb.need_type.get(0));
                        TextUtil.setText(holder.tv_xiangmu2, hb.need_type.get(1));
                        TextUtil.setText(holder.tv_xiangmu3, hb.need_type.get(2));
                    } else {
                        holder.tv_xiangmu1.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu2.setVisibility(View.VISIBLE);
                        holder.tv_xiangmu3.setVisibility(View.VISIBLE);
                        holder.tv_more.setVisibility(View.VISIBLE);
                        TextUtil.setText(holder.tv_xiangmu1, hb.need_type.get(0));
                        TextUtil.setText(holder.tv_xiangmu2, hb.need_type.get(1));
                        TextUtil.setText(holder.tv_xiangmu3, hb.need_type.get(2));
                    }
                }
                // image_head is appended to the server address. A null image_head becomes the
                // literal text "null" through Java string concatenation.
                String url = Const.HOST + "renrenzu/" + hb.image_head;
                // Shows the zhanwei placeholder until the image arrives and caches on disk with
                // DiskCacheStrategy.ALL. It applies CenterCrop first and then GlideRound with 4,
                // in that order, so the rounding works on the already cropped bitmap.
                Glide.with(context).load(url).placeholder(R.mipmap.zhanwei).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRound(context, 4)}).into(holder.iv_touxiang);
            }


        }
    }

    /**
     * Inner, not static, so each holder reads its owning adapter's mOnItemClickListener.
     */
    public class NeedInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_touxiang)
        ImageView iv_touxiang;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.iv_xingbie)
        ImageView iv_xingbie;
        @Nullable
        @Bind(R.id.tv_age)
        TextView tv_age;
        @Nullable
        @Bind(R.id.tv_mingxing)
        ImageView tv_mingxing;
        @Nullable
        @Bind(R.id.tv_tel)
        TextView tv_tel;
        @Nullable
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Nullable
        @Bind(R.id.tv_xiangmu1)
        TextView tv_xiangmu1;
        @Nullable
        @Bind(R.id.tv_xiangmu2)
        TextView tv_xiangmu2;
        @Nullable
        @Bind(R.id.tv_xiangmu3)
        TextView tv_xiangmu3;
        @Nullable
        @Bind(R.id.tv_more)
        TextView tv_more;
        @Nullable
        @Bind(R.id.tv_distance)
        TextView tv_distance;


        public NeedInfoHolder(View itemView) {
            super(itemView);
            // The fields are filled here, before onBindViewHolder can run for this holder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set. getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) while an update is pending, and that value is passed
            // on as is.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
