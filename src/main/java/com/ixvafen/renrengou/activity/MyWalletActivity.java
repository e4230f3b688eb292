/*
 * Wallet screen built on ToolBarActivity. On every resume it asks MyWalletPresenter to load wallet
 * data for rootView. model, the EntityView callback, writes the wallet value into tv_money. The
 * button handler sends six bound rows to the withdrawal, two record lists, card, password setting
 * and profile editing screens.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.MyWallet;
import com.ixvafen.renrengou.presenter.MyWalletPresenter;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;

public class MyWalletActivity extends ToolBarActivity<MyWalletPresenter> implements EntityView<MyWallet> {

    @Bind(R.id.tv_money)
    TextView tv_money;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_wallet;
    }

    @Override
    protected String provideTitle() {
        return "我的钱包";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation refreshes the balance each time the screen
        // comes back to the front, for example after returning from WithdrawActivity.
        presenter.myWallet(rootView);
    }

    @OnClick({R.id.ll_tixian, R.id.ll_txjilu, R.id.ll_syjilu, R.id.ll_mycard, R.id.ll_setting,R.id.ll_change})
    protected void button(View view) {
        // The ids switched on here must match the six that the view binder attaches listeners to.
        // A clicked view with any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_tixian:
                startActivity(WithdrawActivity.class);
                break;
            case R.id.ll_txjilu:
                startActivity(new Intent(this, ExpendRecordActivity.class));
                break;
            case R.id.ll_syjilu:
                startActivity(new Intent(this, ExpendCashsActivity.class));
                break;
            case R.id.ll_mycard:
                startActivity(MyCardActivity.class);
                break;
            case R.id.ll_setting:
                // The "types" extra is set to "shezhi"; this is the only value sent from this
                // screen.
                startActivity(new Intent(this, ChangePasswordActivity.class)
                        .putExtra("types", "shezhi"));
                break;
            case R.id.ll_change:
                //修改资料
                startActivity(XiuGaiActivity.class);
                break;
        }
    }

    @Override
    public void model(MyWallet data) {
        // getWallet's value goes to tv_money through TextUtil.setText, so how a null value is
        // shown depends on TextUtil.
        TextUtil.setText(tv_money, data.getWallet());
    }
}
