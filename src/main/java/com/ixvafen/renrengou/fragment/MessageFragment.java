package com.ixvafen.renrengou.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.activity.CommentsActivity;
import com.ixvafen.renrengou.activity.HongBaoActivity;
import com.ixvafen.renrengou.activity.NoticeActivity;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarFragment;
import com.ixvafen.renrengou.beans.MessagesBean;
import com.ixvafen.renrengou.presenter.MessagesPresenter;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.DragPointView;
import com.ixvafen.renrengou.view.EntityView;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MessageFragment extends ToolBarFragment<MessagesPresenter> implements EntityView<MessagesBean>, DragPointView.OnDragListencer, IUnReadMessageObserver {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.seal_num)
    DragPointView mUnreadNumView;
    @Bind(R.id.tv_count1)
    TextView tv_count1;
    @Bind(R.id.tv_count2)
    TextView tv_count2;
    @Bind(R.id.tv_count3)
    TextView tv_count3;
    public LocalBroadcastManager broadcastManager;

    public BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_message;
    }

    @Override
    protected String provideTitle() {
        return "我的消息";
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        createLocalBroadcastManager();
        iv_back.setVisibility(View.INVISIBLE);
        mUnreadNumView.setDragListencer(this);
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
    }

    @Override
    public MessagesPresenter createPresenter() {
        return new MessagesPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.mess(rootView);
    }

    @OnClick({R.id.rl_message, R.id.ll_comment_my, R.id.ll_reward_my, R.id.rl_xiaoxi})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.rl_message://系统消息
                tv_count1.setVisibility(View.GONE);
                startActivity(NoticeActivity.class);
                break;
            case R.id.ll_comment_my://评价消息
                tv_count2.setVisibility(View.GONE);
                startActivity(CommentsActivity.class);
                break;
            case R.id.ll_reward_my://打赏消息
                tv_count3.setVisibility(View.GONE);
                startActivity(HongBaoActivity.class);
                break;
            case R.id.rl_xiaoxi:
                if (BaseApp.getModel().getMemberType() == 1) {
                    tishikuang("您还不是会员，只有会员才能聊天！");
                } else {
                    RongIM.getInstance().startConversationList(getContext());
                }
                break;
        }
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
            }
        }
    };

    public void tishikuang(String message) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle("系统提示");
        dialog.setMessage(message);
        dialog.setButton("开通会员", listener);
        dialog.setButton2("我知道了", listener);
        dialog.show();
    }

    @Override
    public void model(MessagesBean data) {
        if (data.count1 != 0) {
            tv_count1.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count1, data.count1 + "");
        }
        if (data.count2 != 0) {
            tv_count2.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count2, data.count2 + "");
        }
        if (data.count3 != 0) {
            tv_count3.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count3, data.count3 + "");
        }
    }

    @Override
    public void onCountChanged(int count) {
        if (mUnreadNumView != null) {
            if (count == 0) {
                mUnreadNumView.setVisibility(View.GONE);
            } else if (count > 0 && count < 100) {
                mUnreadNumView.setVisibility(View.VISIBLE);
                mUnreadNumView.setText(String.valueOf(count));
            } else {
                mUnreadNumView.setVisibility(View.VISIBLE);
                mUnreadNumView.setText("···");
            }
        }
    }

    /**
     * 拖出未读角标时清除未读消息数
     */
    @Override
    public void onDragOut() {
        mUnreadNumView.setVisibility(View.GONE);
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {
                    for (Conversation c : conversations) {
                        RongIM.getInstance().clearMessagesUnreadStatus(c.getConversationType(), c.getTargetId(), null);
                    }
                }
                toast("清除成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                toast("清除失败");
            }
        }, conversationTypes);

    }

    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.COUNTT");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "android.intent.action.COUNTT":
                        presenter.mess(rootView);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        super.onDestroyView();
    }
}
