/*
 * Runs the membership purchase and renewal screen, where the user picks a tier, a payment method
 * and then submits. Choosing a tier sets both the instance type and the static OpenPresenter.type,
 * clears the list and reloads it through the presenter. Submit goes to the wallet password dialog,
 * an Alipay order or a WeChat order, depending on which payment icon is selected. Every payment
 * path needs the static price and months, which this class only reads, and sends the same member
 * fields with a different pay_method code of 1, 2 or 3. The Alipay result comes back from a worker
 * thread to mHandler, which shows a toast on the main thread.
 */
package com.ixvafen.renrengou.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.OpenAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.RecycleViewActivity;
import com.ixvafen.renrengou.beans.VipBean;
import com.ixvafen.renrengou.beans.WinXinBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.presenter.OpenPresenter;
import com.ixvafen.renrengou.utils.AuthResult;
import com.ixvafen.renrengou.utils.PayResult;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OpenActivity extends RecycleViewActivity<OpenPresenter,
        OpenAdapter, VipBean> {
    @Bind(R.id.iv_putong)
    ImageView iv_putong;
    @Bind(R.id.iv_gaoji)
    ImageView iv_gaoji;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.iv_alipay)
    ImageView iv_alipay;
    @Bind(R.id.iv_weixin)
    ImageView iv_weixin;
    @Bind(R.id.iv_wallet)
    ImageView iv_wallet;
    @Bind(R.id.tv_onemoney)
    TextView tv_onemoney;
    @Bind(R.id.tv_moremoney)
    TextView tv_moremoney;
    @Bind(R.id.tv_zfmm)
    TextView tv_zfmm;
    /**
     * Static, so the value is shared by all instances. Each payment method refuses to run while
     * price is null or empty, and it is parsed with Double.parseDouble, so "98.5" is sent as 98.5.
     */
    public static String price = null;
    public static String months = null;
    /**
     * "Ping" is a marker for no password entered yet. It changes only when the wallet dialog is
     * confirmed with a non-empty password, and vipPay adds the password to its order only once it
     * has changed.
     */
    public String wallet_password="Ping";

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_open;
    }

    @Override
    protected String provideTitle() {
        // A member type of 1 gets the "open membership" title, and any other value gets the
        // "renew" title. initAllMembersView applies the same rule to the submit label.
        return BaseApp.getModel().getMemberType() == 1 ? "开通会员" : "续费会员";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Mirrors OpenPresenter.type for the selected tier, 1 or 2, and is sent as "type" in every
     * order.
     */
    public int type = 1;

    @Override
    public OpenPresenter createPresenter() {
        // Shows the loading dialog before the presenter exists, so it is already up when
        // initAllMembersView makes the first list request.
        showDialog();
        return new OpenPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The default state is tier 1 with Alipay selected, so submit works without the user
        // touching either group.
        iv_putong.setSelected(true);
        // The static tier has to be set before getList, because it is the value the presenter sees
        // for this request.
        OpenPresenter.type = 1;
        presenter.getList(rootView, 1, 20);
        iv_alipay.setSelected(true);
        if (BaseApp.getModel().getMemberType() == 1) {
            TextUtil.setText(tv_submit, "确认开通");
        } else {
            TextUtil.setText(tv_submit, "确认续费");
        }
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected OpenAdapter provideAdapter() {
        return new OpenAdapter(getContext());
    }

    @OnClick({R.id.ll_putong, R.id.ll_gaoji, R.id.ll_zhifubao, R.id.ll_weixin
            , R.id.tv_submit, R.id.ll_month, R.id.ll_year,R.id.ll_qianbao})
    protected void button(View view) {
        switch (view.getId()) {
            // Each payment row selects its own icon and clears the other two, which keeps at most
            // one method selected.
            case R.id.ll_zhifubao:
                iv_alipay.setSelected(true);
                iv_weixin.setSelected(false);
                iv_wallet.setSelected(false);
                break;
            case R.id.ll_weixin:
                iv_alipay.setSelected(false);
                iv_weixin.setSelected(true);
                iv_wallet.setSelected(false);
                break;
            case R.id.ll_qianbao:
                iv_alipay.setSelected(false);
                iv_weixin.setSelected(false);
                iv_wallet.setSelected(true);
                break;
            // Clearing adapter.mData and notifying first removes the old tier's rows before the
            // new request is made. Both type fields are updated so that the list and later orders
            // agree.
            case R.id.ll_putong:
                iv_putong.setSelected(true);
                iv_gaoji.setSelected(false);
                OpenPresenter.type = 1;
                type = 1;
                showDialog();
                adapter.mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList(rootView, 1, 20);
                break;
            case R.id.ll_gaoji:
                iv_putong.setSelected(false);
                iv_gaoji.setSelected(true);
                OpenPresenter.type = 2;
                type = 2;
                showDialog();
                adapter.mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList(rootView, 1, 20);
                break;
            // The checks run in the order wallet, Alipay, WeChat, and the first selected one wins.
            // If none of the three is selected, a prompt appears instead.
            case R.id.tv_submit:
                if (iv_wallet.isSelected()){
                    dialog(tv_zfmm,2);
                    break;
                }
                if (iv_alipay.isSelected()) {
                    vipPay(rootView);
                    break;
                }
                if (iv_weixin.isSelected()) {
                    weixinpay(rootView);
                    break;
                }
                snb("请选择支付方式");
                break;
        }
    }

    /**
     * Opens the password dialog. An empty entry shows a toast and leaves the dialog open, while a
     * non-empty one dismisses it, stores the password in wallet_password and calls wallet.
     */
    public void dialog(final TextView tv, int types) {
        final MyDialog myDialog = new MyDialog(OpenActivity.this, new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String password = ((MyDialog) dialog).getText(R.id.tv_edit);
                if (StringUtil.isEmpty(password)) {
                    ToolsUtils.toast(getContext(),"请输入支付密码!");
                } else {
                    dialog.dismiss();
                    wallet_password=password;
                    wallet(rootView,wallet_password);
                }
            }
        }, types);
        myDialog.show();
        // Pre-fills the input with the text of the TextView passed in and sets the dialog title.
        myDialog.setText(R.id.tv_edit, tv.getText().toString()).setText(R.id.tv_title, "支付密码");
    }
    /**
     * Places an Alipay order with pay_method 2. The server response is treated as the order string
     * and passed to PayTask.payV2.
     */
    public void vipPay(View rootView) {
        if (StringUtil.isEmpty(price)) {
            snb("请选择开通时间");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            map.put("memberId", BaseApp.getModel().getId());
            map.put("type", type);
            map.put("price", Double.parseDouble(price));
            map.put("months", months);
            map.put("pay_method",2);
            if (!wallet_password.equals("Ping")){
                map.put("wallet_password",wallet_password);
            }
            showDialog();
            // The loading dialog is dismissed on success, on error and in completeDialog, so
            // whichever callback fires hides it.
            HttpUtils.open(new SubscriberRes<Object>(rootView) {
                @Override
                public void onSuccess(final Object obj) {
                    dismissDialog();
                    Log.e("TAG", (String)obj);
                    // payV2 blocks until the payment finishes, so it runs on a new thread and
                    // hands its result map to mHandler tagged with SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OpenActivity.this);
                            Map<String, String> result = alipay.payV2((String)obj, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onError(Throwable throwable) {
                    dismissDialog();
                }

                @Override
                public void completeDialog() {
                    dismissDialog();
                }
            }, map);
        }
    }
    /**
     * Pays from the wallet with pay_method 1, and always includes the password passed in. This
     * path shows no loading dialog, and only success is reported, with a snackbar.
     */
    public void wallet(View rootView,String wallet_password) {
        if (StringUtil.isEmpty(price)) {
            snb("请选择开通时间");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("suiji", BaseApp.getModel().getSuiji());
            map.put("qianshi", BaseApp.getModel().getQianshi());
            map.put("memberId", BaseApp.getModel().getId());
            map.put("type", type);
            map.put("price", Double.parseDouble(price));
            map.put("months", months);
            map.put("pay_method",1);
            map.put("wallet_password", wallet_password);
            HttpUtils.wallet(new SubscriberRes<ArrayList>(rootView) {

                @Override
                public void onSuccess(ArrayList obj) {
                    snb("支付成功!");
                }

                @Override
                public void completeDialog() {

                }
            }, map);
        }
    }
    /**
     * Places a WeChat order with pay_method 3. The server returns the signed fields that the
     * WeChat SDK needs to open the payment screen.
     */
    public void weixinpay(View rootView) {
        if (StringUtil.isEmpty(price)) {
            snb("请选择开通时间");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("type", type);
        map.put("price", Double.parseDouble(price));
        map.put("months", months);
        map.put("pay_method",3);
        showDialog();
        HttpUtils.open1(new SubscriberRes<WinXinBean>(rootView) {
            @Override
            public void onSuccess(final WinXinBean data) {
                dismissDialog();
                // The app ID is registered with the SDK before sendReq, which hands the request to
                // the WeChat app. This class does not receive the payment result.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                // Each server field is copied to the request field with the same meaning, for
                // example packages goes to packageValue.
                request.appId = data.appid;
                request.partnerId = data.partnerid;
                request.prepayId = data.prepayid;
                request.packageValue = data.packages;
                request.nonceStr = data.noncestr;
                request.timeStamp = data.timestamp;
                request.sign = data.sign;
                api.sendReq(request);
            }

            @Override
            public void completeDialog() {
                dismissDialog();
            }
        }, map);
    }

    /**
     * Tapping a list row has no effect on this screen.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
    /**
     * Tags that tell mHandler what a message carries. vipPay posts only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OpenActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OpenActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OpenActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OpenActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
}
