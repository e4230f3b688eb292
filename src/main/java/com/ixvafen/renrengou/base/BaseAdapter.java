package com.ixvafen.renrengou.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvafen.renrengou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header row (type 0) above the items (type 1) and an optional
 * "loading" footer row (type 2) below them. Every row gets its holder from createVH, so holders
 * must tolerate the header and footer views.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<T> mData = new ArrayList<>();
    protected Context context;
    protected OnItemClickListener mOnItemClickListener;
    private View mHeaderView;
    private boolean mShowFooter = true;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public BaseAdapter(Context context, View headerView) {
        this(context);
        this.mHeaderView = headerView;
    }

    public abstract int provideItemLayoutId();

    public abstract VH createVH(View view);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        this.mShowFooter = showFooter;
        notifyDataSetChanged();
    }

    /**
     * Page 1 (or 0) replaces the rows, a later page appends to them.
     */
    public void addDatas(List<T> data, int page) {
        if (page <= 1) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean hasFooter() {
        return mShowFooter && !mData.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header inflated without a parent has no layout params: in a vertical list it
            // spans the width, as its layout asks.
            if (mHeaderView.getLayoutParams() == null && !((RecyclerView) parent).getLayoutManager().canScrollHorizontally()) {
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return createVH(mHeaderView);
        }
        int layout = viewType == TYPE_FOOTER ? R.layout.ui_footer : provideItemLayoutId();
        return createVH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }
}
