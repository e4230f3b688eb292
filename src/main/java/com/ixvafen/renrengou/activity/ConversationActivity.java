/*
 * Hosts a RongIM chat screen for the peer named in the launch URI, with a toggleable menu panel
 * that offers ordering and blocking. initAllMembersView wires everything once: it reads the title
 * and targetId from the intent, registers a local receiver that turns AUDIO and VIDEO broadcasts
 * into upgrade prompts, copies the member type into both call plugins and shows a notice while
 * alert is 1. Member type 1 gets the 开通会员 dialog instead of placing an order. The peer's profile
 * is fetched over HTTP so that RongIM's user cache holds their name and avatar. onResume sends the
 * user to WelcomeActivity when no usable latitude is stored.
 */
package com.ixvafen.renrengou.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.presenter.ConverPresenter;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class ConversationActivity extends ToolBarActivity<ConverPresenter> {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_conversation;
    }

    @Override
    protected String provideTitle() {
        return "聊天";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ConverPresenter createPresenter() {
        return new ConverPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        // getIntentData needs a launch Intent with a data URI, because getData() is dereferenced
        // directly; it also starts the profile fetch.
        getIntentData(getIntent());
        // Creates the receiver that onDestroy unregisters; without this call broadcastManager is
        // still null when onDestroy runs.
        createLocalBroadcastManager();

        // Both plugins receive the member type through static fields, so they hold whatever value
        // the most recently set-up chat screen wrote.
        AudioPlugin.type = BaseApp.getModel().getMemberType();
        VideoPlugin.type = BaseApp.getModel().getMemberType();

        // While alert is 1 the notice is shown; pressing 不再提示 sets it to 2 through listener, and
        // later chat screens skip it.
        if (BaseApp.getModel().alert == 1) {
            tishikuang();
        }

        // 聊天界面用户头像点击
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // The RongIM user id is parsed as an int for NeedXQActivity's memberId extra; a
                // non-numeric id throws NumberFormatException here.
                startActivity(new Intent(getContext(), NeedXQActivity.class).putExtra("memberId", Integer.parseInt(userInfo.getUserId())));
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }


    @Bind(R.id.ll_shezhi)
    LinearLayout ll_shezhi;
    @Bind(R.id.tv_xiadan)
    TextView tv_xiadan;
    @Bind(R.id.tv_pingbi)
    TextView tv_pingbi;
    /**
     * Tracks whether ll_shezhi is visible; every path that hides the panel also clears this flag,
     * so the next 菜单 tap shows the panel again.
     */
    public boolean isSelected = false;

    @Override
    protected void onResume() {
        super.onResume();
        // A missing latitude, or one that parses to zero (for example "0.0"), opens
        // WelcomeActivity and closes the chat; a value such as "31.2" keeps it open.
        if (BaseApp.getModel().getLatitude() == null) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else if (Double.parseDouble(BaseApp.getModel().getLatitude()) == 0.00) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

    private void getIntentData(Intent intent) {
        // Both values are query parameters of the launch URI, for example ?title=A&targetId=42; a
        // parameter that is absent yields null.
        final String title = intent.getData().getQueryParameter("title");
        final String mTargetId = intent.getData().getQueryParameter("targetId");

        // A null title is passed to StringUtil.toString with 未设置 as the fallback text.
        tv_head.setText(StringUtil.toString(title, "未设置"));
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText("菜单");
        // The toolbar's edit button is reused as a 菜单 toggle for the bound ll_shezhi panel.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelected = !isSelected;
                if (isSelected) {
                    ll_shezhi.setVisibility(View.VISIBLE);
                } else {
                    ll_shezhi.setVisibility(View.GONE);
                }
            }
        });

        tv_xiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Member type 1 gets the upgrade prompt; any other type closes the menu and opens
                // SuborderActivity with the chat title and the target id.
                if (BaseApp.getModel().getMemberType() == 1) {
                    tishikuang1("您还不是会员，只有会员才能下单！");
                } else {
                    ll_shezhi.setVisibility(View.GONE);
                    isSelected = false;
                    startActivity(new Intent(getContext(), SuborderActivity.class).putExtra("name", title).putExtra("mTargetId", mTargetId));
                }
            }
        });

        tv_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the peer. On error the panel stays open and the failure is shown.
                RongIM.getInstance().getRongIMClient().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // The panel is hidden and isSelected is cleared together, which keeps the
                        // toggle in step.
                        ll_shezhi.setVisibility(View.GONE);
                        isSelected = false;
                        snb("已成功屏蔽该用户消息！");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        snb("屏蔽失败！");
                    }
                });
            }
        });

        // Runs on each screen setup, so RongIM's cache is refreshed with the peer's current name
        // and avatar.
        refreshUserInfo(mTargetId);
    }

    // 获取对方资料并刷新融云用户信息缓存
    public void refreshUserInfo(final String userid) {
        // suiji and qianshi come from the shared model; memberId is the peer whose profile is
        // requested.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", userid);

        HttpUtils.getInfo(new SubscriberRes<EditInfoBean>(rootView) {
            // Overridden with an empty body, so nothing runs at this hook for this request.
            @Override
            public void completeDialog() {
            }

            @Override
            public void onSuccess(final EditInfoBean info) {
                // Replaces the cached UserInfo under the same id, with 未设置 used when the name is
                // missing and the image path turned into a Uri by TextUtil.getImagePath.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid + "", StringUtil.toString(info.userName, "未设置"), Uri.parse(TextUtil.getImagePath(info.image_head))));
            }
        }, map);
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The layout must hold a ConversationFragment with id conversation; any other fragment
        // type fails the cast.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri;
        uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);

    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Handles the tishikuang dialog. setButton maps to BUTTON_POSITIVE (我知道了, which only
            // closes the dialog), and setButton2 maps to BUTTON_NEGATIVE (不再提示).
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:

                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // Reports the opt-out through the presenter and sets alert to 2 locally, so
                    // the check in initAllMembersView stops showing the notice.
                    presenter.alert(rootView);
                    BaseApp.getModel().setAlert(2);
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;
            }

        }
    };
    DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Handles tishikuang1: the positive 开通会员 button opens OpenActivity, and the negative
            // 我知道了 button only closes the dialog.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;
            }

        }
    };

    /**
     * A cancelable notice explaining how orders and payments flow; both of its buttons go through
     * listener.
     */
    public void tishikuang() {
        final AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setCancelable(true);
        isExit.setMessage("承租人和出租人自行商定服务项目、价格和时间。由承租人下单，出租人接单。订单款项支付会先到平台账户里，服务完成后下单人点击订单完成，订单款项才会从平台账户里转入到出租人的钱包中！");
        isExit.setButton("我知道了", listener);
        isExit.setButton2("不再提示", listener);
        isExit.show();
    }

    /**
     * Shared upgrade prompt used for ordering and for the audio and video broadcasts; unlike
     * tishikuang, it leaves cancelable at its default.
     */
    public void tishikuang1(String msg) {
        final AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setMessage(msg);
        isExit.setButton("开通会员", listener1);
        isExit.setButton2("我知道了", listener1);
        isExit.show();
    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes createLocalBroadcastManager has already run in initAllMembersView.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }

    public void createLocalBroadcastManager() {
        //获取本地广播实例对象
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //匹配动作字符串
        intentFilter.addAction("android.intent.action.AUDIO");
        intentFilter.addAction("android.intent.action.VIDEO");
        //初始化广播接收者对象
        mItemViewListClickReceiver = new BroadcastReceiver() {


            @Override
            public void onReceive(Context context, Intent intent) {
                //这里负责本地广播的功能代码  收到广播所要做的事情


                switch (intent.getAction()) {
                    // Each action only shows the upgrade prompt; nothing else about the call is
                    // handled here.
                    case "android.intent.action.AUDIO":
                        tishikuang1("只有高级会员才能进行语音聊天！");
                        break;
                    case "android.intent.action.VIDEO":
                        tishikuang1("只有高级会员才能进行视频聊天！");
                        break;
                }

            }
        };
        //注册接收者
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }


}
