// Stand-in for RongCloud IMKit's conversation list screen (io.rong.imkit.ConversationListActivity).
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The connected user's private conversations, built in code: name, unread count and last
 * message, newest first; a tap opens the chat.
 */
public class ConversationListActivity extends Activity implements Runnable {
    private ArrayAdapter<String> adapter;
    private TextView empty;
    private final List<Conversation> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("会话列表");
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        empty = new TextView(this);
        empty.setText("暂无会话");
        empty.setPadding(24, 24, 24, 24);
        root.addView(empty);
        ListView list = new ListView(this);
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = shown.get(position);
                RongIM.getInstance().startPrivateChat(ConversationListActivity.this, c.getTargetId(), name(c));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private String name(Conversation c) {
        UserInfo info = RongIM.getInstance().getUserInfo(c.getTargetId());
        return info != null ? info.getName() : c.getConversationTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(this);
        run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(this);
    }

    @Override
    public void run() {
        shown.clear();
        adapter.clear();
        // Only private conversations are listed, each as a plain text row without a portrait,
        // unlike IMKit's list, which draws rows with portraits and can show group and system
        // conversations too.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) {
                    shown.add(c);
                    String unread = c.getUnreadMessageCount() > 0 ? "（" + c.getUnreadMessageCount() + "条未读）" : "";
                    adapter.add(name(c) + unread + "\n" + c.getLatestMessage().getContent());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                empty.setText(errorCode.getMessage());
            }
        }, Conversation.ConversationType.PRIVATE);
    }
}
