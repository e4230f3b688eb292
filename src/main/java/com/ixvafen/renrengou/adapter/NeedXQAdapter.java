/*
 * Raw BaseAdapter subclass that reports layout id 0, returns null from createVH and binds nothing.
 * Its only behaviour is passing the context to the BaseAdapter constructor.
 */
package com.ixvafen.renrengou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.base.BaseAdapter;

public class NeedXQAdapter extends BaseAdapter {


    public NeedXQAdapter(Context context) {
        super(context);
    }


    @Override
    public int provideItemLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createVH(View view) {
        return null;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


}
