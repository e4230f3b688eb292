/*
 * Lists the user's bank cards, 20 per request from page 1, and opens BindCardActivity to add or
 * edit a card. A tap on a row's tv_delete asks for confirmation, then calls delbank with that
 * card's bankId. Any other tap opens the editor prefilled from the card. The static iscard flag
 * makes onResume reload the list once after a card was bound.
 */
package com.ixvafen.renrengou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.MyCardAdapter;
import com.ixvafen.renrengou.base.RecycleViewActivity;
import com.ixvafen.renrengou.beans.MyCardBean;
import com.ixvafen.renrengou.presenter.MyCardPresenter;

/**
 * My bank cards: the list, "添加" opens BindCardActivity, a tap on a card opens it there for
 * editing, "删除" asks and then deletes it. A card bound meanwhile (iscard) reloads the list.
 */
public class MyCardActivity extends RecycleViewActivity<MyCardPresenter, MyCardAdapter, MyCardBean> {
    /**
     * Set by BindCardPresenter when a card was added or changed.
     */
    public static boolean iscard = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_mycard;
    }

    @Override
    protected String provideTitle() {
        return "我的银行卡";
    }

    @Override
    protected String provideButton() {
        return "添加";
    }

    @Override
    public MyCardPresenter createPresenter() {
        return new MyCardPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected MyCardAdapter provideAdapter() {
        return new MyCardAdapter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BindCardActivity.class);
            }
        });
        // The flag is cleared before the first load, so a leftover true does not cause a second
        // load in onResume.
        iscard = false;
        showDialog();
        // Page 1 with 20 items.
        presenter.getList(rootView, 1, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reload happens once per change.
        if (iscard) {
            iscard = false;
            presenter.getList(rootView, 1, 20);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // final so the dialog's listener can use the card when the user confirms.
        final MyCardBean card = adapter.mData.get(position);
        if (view.getId() == R.id.tv_delete) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("系统提示")
                    .setMessage("确定删除该银行卡吗？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.delbank(rootView, card.bankId);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
        } else {
            // Every field of the card is passed, so the editor opens already filled in.
            startActivity(new Intent(this, BindCardActivity.class)
                    .putExtra("bankId", card.bankId)
                    .putExtra("deposit_bank", card.deposit_bank)
                    .putExtra("Bank_card", card.Bank_card)
                    .putExtra("deposit_address", card.deposit_address)
                    .putExtra("trueName", card.trueName));
        }
    }
}
