/*
 * Shows the user's schedule orders as a swipe-refresh list under a header of four status tabs, and
 * carries out order actions and payment for the order a broadcast names. A header tap sets the
 * presenter's status and reloads page 1 with 20 rows. createLocalBroadcastManager registers a
 * receiver for thirteen actions; those that carry an orderId extra store orderId, price and type
 * in fields that the payment, rating and back-order paths read later. PAYORDER opens the
 * radioGroup panel. btn_comment then pays through the wallet (password dialog, then zhifu), Alipay
 * (zhifu, then PayTask on a worker thread reporting to mHandler) or WeChat (zhifu1, then PayReq).
 */
package com.ixvafen.renrengou.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.MyOrderAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.MyOrderBean;
import com.ixvafen.renrengou.beans.WinXinBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.presenter.MyOrderPresenter;
import com.ixvafen.renrengou.utils.AuthResult;
import com.ixvafen.renrengou.utils.PayResult;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.FlowRadioGroup;
import com.ixvafen.renrengou.widget.MyDialog;

import java.util.HashMap;
import java.util.Map;

public class MyOrderActivity extends SwipeRefreshActivity<MyOrderPresenter, MyOrderAdapter, MyOrderBean> {
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private View header;

    @Override
    protected MyOrderAdapter provideAdapter() {
        // The header is inflated with no parent and handed to MyOrderAdapter; onItemClick treats
        // position 0 as the header. Its four tab icons and four count badges are kept in fields
        // because tab clicks, the broadcast receiver and the back-order listener all restyle them
        // later.
        header = getLayoutInflater().inflate(R.layout.ui_header_order, null);
        iv_1 = (ImageView) header.findViewById(R.id.iv_1);
        iv_2 = (ImageView) header.findViewById(R.id.iv_2);
        iv_3 = (ImageView) header.findViewById(R.id.iv_3);
        iv_4 = (ImageView) header.findViewById(R.id.iv_4);
        count1 = (TextView) header.findViewById(R.id.count1);
        count2 = (TextView) header.findViewById(R.id.count2);
        count3 = (TextView) header.findViewById(R.id.count3);
        count4 = (TextView) header.findViewById(R.id.count4);
        // Each tab shows its own selected icon and the plain icon on the other three, then
        // switches the presenter to its status and reloads from page 1 with 20 rows. iv_1 to iv_4
        // map to statuses 1 to 4, so tapping iv_3 calls setStatus(3). The no-argument showDialog()
        // is inherited and is not the rating dialog further down.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.daijieshouxuanzhong);
                iv_2.setImageResource(R.mipmap.get);
                iv_3.setImageResource(R.mipmap.jinxingzhong);
                iv_4.setImageResource(R.mipmap.yijieshu);
                showDialog();
                presenter.setStatus(1);
                presenter.getList(rootView, 1, 20);
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.daijieshou);
                iv_2.setImageResource(R.mipmap.get_xuanzhong);
                iv_3.setImageResource(R.mipmap.jinxingzhong);
                iv_4.setImageResource(R.mipmap.yijieshu);
                showDialog();
                presenter.setStatus(2);
                presenter.getList(rootView, 1, 20);
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.daijieshou);
                iv_2.setImageResource(R.mipmap.get);
                iv_3.setImageResource(R.mipmap.jinxingzhongxuanzhong);
                iv_4.setImageResource(R.mipmap.yijieshu);
                showDialog();
                presenter.setStatus(3);
                presenter.getList(rootView, 1, 20);
            }
        });
        iv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.daijieshou);
                iv_2.setImageResource(R.mipmap.get);
                iv_3.setImageResource(R.mipmap.jinxingzhong);
                iv_4.setImageResource(R.mipmap.yijieshuxuanzhong);
                showDialog();
                presenter.setStatus(4);
                presenter.getList(rootView, 1, 20);
            }
        });

        Log.e("TAG", "创建了adapter！");
        return new MyOrderAdapter(getContext(), header);
    }

    public String charge = null;
    // "Ping" 表示未输入钱包支付密码（支付宝支付）
    public String wallet_password = "Ping";
    /**
     * Payment panel, not bound by ButterKnife, so initAllMembersView looks it up. PAYORDER makes
     * it visible; ll_chahao or a successful payment request hides it.
     */
    FlowRadioGroup radioGroup;
    @Bind(R.id.btn_comment)
    Button btn_comment;
    @Bind(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @Bind(R.id.ll_zhifubao)
    LinearLayout ll_zhifubao;
    @Bind(R.id.ll_chahao)
    LinearLayout ll_chahao;
    @Bind(R.id.radioButton_weixin)
    RadioButton radioButton_weixin;
    @Bind(R.id.radioButton_zhifubao)
    RadioButton radioButton_zhifubao;
    @Bind(R.id.radioButton_qianbao)
    RadioButton radioButton_qianbao;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.tv_zfmm)
    TextView tv_zfmm;
    /**
     * Read-only price display that initAllMembersView shows in place of et_price; PAYORDER fills
     * it with the broadcast price string.
     */
    TextView tv_price;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected String provideTitle() {
        return "我的档期订单";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyOrderPresenter createPresenter() {
        // A loading indicator goes up before the presenter exists, ahead of the first list load.
        showDialog();
        return new MyOrderPresenter();
    }

    /**
     * price, orderId and type describe the last order named by a broadcast; payment, rating and
     * back-order all act on that order. orderId starts empty and price null until such a broadcast
     * arrives.
     */
    public String price;
    public String orderId = "";
    public int type;
    private ImageView iv_1, iv_2, iv_3, iv_4;
    private TextView count1, count2, count3, count4;


    /**
     * With no latitude in the shared model the receiver is unregistered here, so order broadcasts
     * stop reaching this screen. Registration happens only in createLocalBroadcastManager, called
     * from initAllMembersView.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (BaseApp.getModel().getLatitude() == null) {
            if (mItemViewListClickReceiver != null) {
                Log.e("TAG", "在onResume中广播已被杀死");
                broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
            }
        }
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        setupCount++;
        Log.e("TAG", "通知创建了" + setupCount + "次");
        // LocalBroadcastManager delivers to receivers through the main looper, so the radioGroup
        // and tv_price lookups below complete before any onReceive can use them.
        createLocalBroadcastManager();
        radioGroup = (FlowRadioGroup) findViewById(R.id.radioGroup);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setVisibility(View.VISIBLE);
        et_price.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before the receiver was created.
        // LocalBroadcastManager ignores unregistering a receiver that onResume already removed.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * Shared click handler for the ids wired in the ViewBinder. A radioGroup click matches no case
     * and does nothing, and ll_chahao closes the payment panel. For btn_comment the wallet button
     * is checked first, then Alipay, then WeChat; with none checked only a toast appears.
     */
    @OnClick({R.id.ll_chahao, R.id.btn_comment, R.id.radioGroup})
    public void img_chahao(View v) {
        switch (v.getId()) {
            case R.id.ll_chahao:
                radioGroup.setVisibility(View.GONE);
                break;
            case R.id.btn_comment:
                if (radioButton_qianbao.isChecked()) {
                    // Wallet payment asks for the password first; dialog() then calls zhifu with
                    // pay_method 1.
                    dialog(tv_zfmm, 2);
                } else if (radioButton_zhifubao.isChecked()) {
                    // price must hold a numeric string from a broadcast. parseDouble throws
                    // NumberFormatException on non-numeric text and NullPointerException while
                    // price is still null.
                    Double amount = Double.parseDouble(price);
                    // The "Ping" argument keeps the password out of the request and sends
                    // onSuccess down the Alipay branch.
                    zhifu(rootView, orderId, 2, amount, "Ping");
                } else if (radioButton_weixin.isChecked()) {
                    Double amount = Double.parseDouble(price);
                    // WeChat uses its own request, zhifu1, which fixes pay_method at 3.
                    zhifu1(rootView, orderId, amount);
                } else {
                    Toast.makeText(getContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();

                }
                break;
        }


    }

    /**
     * Sends the pay request for orderId with the session values suiji and qianshi from the shared
     * model. pay_method is 1 from the wallet dialog and 2 from the Alipay button. The password
     * argument decides both whether a password is sent and how the reply is read. For example,
     * dialog() passes pay_method 1 with the typed password, so the map carries wallet_password and
     * a success reloads status 2.
     */
    public void zhifu(View rootView, String orderId, int pay_method, Double price, String wallet_password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("orderId", orderId);
        map.put("pay_method", pay_method);
        map.put("price", price);
        // 钱包支付时才上传支付密码
        if (!wallet_password.equals("Ping")) {
            map.put("wallet_password", wallet_password);
        }
        showDialog();
        // onError and completeDialog both dismiss the loading indicator raised just above, so it
        // closes on failure as well as on completion.
        HttpUtils.zhifu(new SubscriberRes<Object>(rootView) {


            @Override
            public void onSuccess(final Object obj) {
                dismissDialog();

                // This wallet_password is the method parameter, which shadows the field, so the
                // branch follows the argument this call received. With "Ping" the reply is read as
                // the Alipay order string.
                if (wallet_password.equals("Ping")) {
                    radioGroup.setVisibility(View.GONE);
                    Log.e("TAG", (String) obj);
                    // PayTask.payV2 blocks while the Alipay flow runs and must not be called on
                    // the main thread, so it runs on a new thread. Its result map reaches the UI
                    // through mHandler as SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MyOrderActivity.this);
                            Map<String, String> result = alipay.payV2((String) obj, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // No SDK step follows for the wallet: the panel closes and the list switches
                    // to status 2 and reloads page 1.
                    radioGroup.setVisibility(View.GONE);
                    snb("支付成功!");
                    presenter.setStatus(2);
                    presenter.getList(rootView, 1, 20);
                }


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
        Log.e("TAG", "charge=" + charge);
    }

    /**
     * WeChat payment: the request carries the member id, pay_method 3 and the amount. The reply's
     * fields fill a PayReq that is handed to the WeChat app through sendReq. Nothing in this class
     * handles the outcome of sendReq.
     */
    public void zhifu1(View rootView, String orderId, Double money) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("orderId", orderId);
        map.put("pay_method", 3);
        map.put("price", money);
        showDialog();

        HttpUtils.zhifu1(new SubscriberRes<WinXinBean>(rootView) {


            @Override
            public void onSuccess(WinXinBean data) {
                dismissDialog();
                radioGroup.setVisibility(View.GONE);
                IWXAPI api = WXAPIFactory.createWXAPI(MyOrderActivity.this.getContext(), "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                // Each PayReq field copies the same-named reply field, except that packageValue
                // comes from packages.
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
     * Password dialog for wallet payment; tv supplies the initial text of tv_edit, and types is
     * passed through to MyDialog. An empty entry keeps the dialog open with a toast. Otherwise the
     * dialog closes, the password is stored in the field, and zhifu runs with pay_method 1 and the
     * parsed price.
     */
    public void dialog(TextView tv, int types) {
        MyDialog myDialog = new MyDialog(MyOrderActivity.this, new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String password = ((MyDialog) dialog).getText(R.id.tv_edit);
                if (StringUtil.isEmpty(password)) {
                    ToolsUtils.toast(getContext(), "请输入支付密码!");

                } else {
                    dialog.dismiss();
                    wallet_password = password;
                    Double amount = Double.parseDouble(price);
                    zhifu(rootView, orderId, 1, amount, wallet_password);
                }
            }
        }, types);
        myDialog.show();
        myDialog.setText(R.id.tv_edit, tv.getText().toString())
                .setText(R.id.tv_title, "支付密码");


    }

    /**
     * Position 0 is the header, so row p maps to mData[p - 1]; tapping position 3 opens
     * OrderInfoActivity with the orderId and type of mData.get(2).
     */
    @Override
    public void onItemClick(View view, int position) {

        if (position != 0) {
            startActivity(new Intent(this, OrderInfoActivity.class)
                    .putExtra("orderId", adapter.mData.get(position - 1).orderId)
                    .putExtra("type", adapter.mData.get(position - 1).type));
        }
    }

    /**
     * Both stay null until createLocalBroadcastManager runs; onResume and onDestroy check the
     * receiver before unregistering.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Registers one receiver for thirteen custom actions through LocalBroadcastManager, so only
     * broadcasts sent through that manager inside this app process arrive.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACCEPT");
        intentFilter.addAction("android.intent.action.REFUSE");
        intentFilter.addAction("android.intent.action.DELETE");
        intentFilter.addAction("android.intent.action.PAYORDER");
        intentFilter.addAction("android.intent.action.BACK");
        intentFilter.addAction("android.intent.action.START");
        intentFilter.addAction("android.intent.action.FORTY");
        intentFilter.addAction("android.intent.action.SIXTY");
        intentFilter.addAction("android.intent.action.EIGHTY");
        intentFilter.addAction("android.intent.action.FINISH");
        intentFilter.addAction("android.intent.action.ASSESS");
        intentFilter.addAction("android.intent.action.WEIDU");
        intentFilter.addAction("android.intent.action.KNOW");

        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast that names an order overwrites these three fields; WEIDU, sent
                // when the list reloads, carries no extras and leaves them as they are.
                if (intent.hasExtra("orderId")) {
                    orderId = intent.getStringExtra("orderId");
                    price = intent.getStringExtra("price");
                    type = intent.getIntExtra("type", 1);
                }
                int i = 0;
                // The filter admits only these thirteen actions, so getAction() is non-null here.
                // Action cases set the header icons to the tab an order moves to and start a
                // presenter call with the stored orderId. Only the icons change; this method does
                // not set the presenter status.
                switch (intent.getAction()) {
                    case "android.intent.action.ACCEPT":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get_xuanzhong);
                        iv_3.setImageResource(R.mipmap.jinxingzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.accept(rootView, orderId);

                        break;
                    case "android.intent.action.REFUSE":
                        iv_1.setImageResource(R.mipmap.daijieshouxuanzhong);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.refuse(rootView, orderId);
                        break;
                    case "android.intent.action.DELETE":
                        iv_1.setImageResource(R.mipmap.daijieshouxuanzhong);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.delete(rootView, orderId, type);
                        break;

                    // PAYORDER makes no request: it opens the payment panel and shows the price
                    // from this broadcast.
                    case "android.intent.action.PAYORDER":

                        radioGroup.setVisibility(View.VISIBLE);
                        tv_price.setText(price);

                        break;
                    case "android.intent.action.BACK":
                        // The confirm dialog needs a live window, and showing it for a finishing
                        // activity can fail with a bad-token error.
                        if (!isFinishing()) {
                            tishikuang(getContext());
                        }
                        break;
                    case "android.intent.action.START":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhongxuanzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.start(rootView, orderId);

                        break;
                    // FORTY, SIXTY and EIGHTY differ only in the value passed to progress: 40, 60
                    // or 80.
                    case "android.intent.action.FORTY":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhongxuanzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.progress(rootView, orderId, 40);

                        break;
                    case "android.intent.action.SIXTY":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhongxuanzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.progress(rootView, orderId, 60);

                        break;
                    case "android.intent.action.EIGHTY":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhongxuanzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.progress(rootView, orderId, 80);

                        break;
                    case "android.intent.action.FINISH":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhong);
                        iv_4.setImageResource(R.mipmap.yijieshuxuanzhong);
                        showDialog();
                        i++;
                        Log.e("TAG", "服务完成调用了" + i + "次");
                        presenter.complete(rootView, orderId);
                        break;
                    case "android.intent.action.ASSESS":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get);
                        iv_3.setImageResource(R.mipmap.jinxingzhong);
                        iv_4.setImageResource(R.mipmap.yijieshuxuanzhong);
                        // ASSESS shows no loading indicator here; the rating dialog's positive
                        // button raises it before calling ping.
                        if (!isFinishing()) {
                            showDialog(MyOrderActivity.this);
                        }
                        break;
                    case "android.intent.action.KNOW":
                        iv_1.setImageResource(R.mipmap.daijieshou);
                        iv_2.setImageResource(R.mipmap.get_xuanzhong);
                        iv_3.setImageResource(R.mipmap.jinxingzhong);
                        iv_4.setImageResource(R.mipmap.yijieshu);
                        showDialog();
                        presenter.know(rootView, orderId);

                        break;
                    // WEIDU refreshes the four badges from the presenter's counts: a nonzero count
                    // is shown as text and zero hides the badge, so a count2 of 5 shows "5".
                    // Concatenating with "" selects the String overload of setText; a bare int
                    // would be read as a resource id. The case then falls into default, which only
                    // breaks.
                    case "android.intent.action.WEIDU":
                        if (presenter.getCount1() != 0) {
                            count1.setVisibility(View.VISIBLE);
                            count1.setText("" + presenter.getCount1());
                        } else {
                            count1.setVisibility(View.GONE);
                        }
                        if (presenter.getCount2() != 0) {
                            count2.setVisibility(View.VISIBLE);
                            count2.setText("" + presenter.getCount2());
                        } else {
                            count2.setVisibility(View.GONE);
                        }
                        if (presenter.getCount3() != 0) {
                            count3.setVisibility(View.VISIBLE);
                            count3.setText("" + presenter.getCount3());
                        } else {
                            count3.setVisibility(View.GONE);
                        }
                        if (presenter.getCount4() != 0) {
                            count4.setVisibility(View.VISIBLE);
                            count4.setText("" + presenter.getCount4());
                        } else {
                            count4.setVisibility(View.GONE);
                        }
                    default:
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * These codes tell mHandler which SDK result msg.obj holds; both carry a Map<String, String>.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created as a field on the main thread, so handleMessage runs there and can show toasts for
     * results posted from the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map payV2 returned, and only its resultStatus decides which
                    // toast appears.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(MyOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MyOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Index of the checked rating item; only the rating dialog reads or writes it.
     */
    public int ratingIndex = 0;

    /**
     * Rating dialog for the order from the last broadcast, offering three single-choice items with
     * the first pre-checked. Choosing an item updates ratingIndex. The positive button sends the
     * mapped score through presenter.ping with orderId and type; cancel marks
     * MyOrderAdapter.mayRate true and dismisses.
     */
    private void showDialog(MyOrderActivity myOrderActivity) {
        // Each dialog starts from the item it pre-checks, whatever an earlier one left in ratingIndex.
        ratingIndex = 0;
        new AlertDialog.Builder(myOrderActivity).setTitle("请选择")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(new String[]{"很好", "一般", "很差"}, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ratingIndex = i;
                            }
                        }
                )
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0, 1, 2 ("很好", "一般", "很差") is sent as score 3, 2, 1. ratingIndex goes back
                        // to 0 so the next dialog's pre-checked item matches it.
                        if (ratingIndex == 0) {
                            showDialog();
                            Log.e("TAG", "好评");
                            ratingIndex = 0;
                            presenter.ping(rootView, orderId, type, 3);


                        } else if (ratingIndex == 1) {
                            showDialog();
                            Log.e("TAG", "中评");
                            ratingIndex = 0;
                            presenter.ping(rootView, orderId, type, 2);
                        } else {
                            showDialog();
                            Log.e("TAG", "差评");
                            ratingIndex = 0;
                            presenter.ping(rootView, orderId, type, 1);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ratingIndex is reset when the dialog next opens.
                        MyOrderAdapter.mayRate=true;
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    /**
     * Counts initAllMembersView calls on this instance, for the log only.
     */
    int setupCount = 0;

    /**
     * Back-order confirmation. setButton fills the positive slot and setButton2 the negative one,
     * and both use listener, which tells them apart by the which value.
     */
    public void tishikuang(Context context) {
        // 创建退单对话框
        AlertDialog isExit = new AlertDialog.Builder(context).create();
        isExit.setTitle("确定要退单吗");

        isExit.setMessage("退单将降低您的信誉值，如果您是承租方，还将扣除你10%的违约金补贴给出租方！退单后，款项将在24小时后，48小时内到达双方钱包！");

        isExit.setButton("确定退单", listener);
        isExit.setButton2("还是算了", listener);

        isExit.show();
    }

    /**
     * The positive choice highlights tab 2, shows the loading indicator and asks the presenter to
     * back out the order with the stored orderId and type. The negative choice does nothing more,
     * because AlertDialog buttons close the dialog themselves.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确定退单"按钮执行退单
                    iv_1.setImageResource(R.mipmap.daijieshou);
                    iv_2.setImageResource(R.mipmap.get_xuanzhong);
                    iv_3.setImageResource(R.mipmap.jinxingzhong);
                    iv_4.setImageResource(R.mipmap.yijieshu);
                    showDialog();
                    presenter.backorder(rootView, orderId, type);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                    break;
                default:
                    break;
            }
        }
    };
}
