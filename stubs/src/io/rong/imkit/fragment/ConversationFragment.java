// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment: the chat view.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation, built in code: the other party's name (tap = portrait tap), the messages,
 * an input with 发送, and the voice and video call buttons. The conversation is the one named by
 * setUri, else by the activity's intent data (targetId, title). While shown it keeps the
 * conversation read.
 */
public class ConversationFragment extends Fragment implements Runnable {
    private Uri uri;
    private TextView peer;
    private ArrayAdapter<String> adapter;
    private final List<Message> shown = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
        if (adapter != null) {
            run();
        }
    }

    private Uri uri() {
        return uri != null ? uri : getActivity().getIntent().getData();
    }

    private Conversation.ConversationType type() {
        return Conversation.ConversationType.fromName(uri().getLastPathSegment());
    }

    private String targetId() {
        return uri().getQueryParameter("targetId");
    }

    private String title() {
        UserInfo info = RongIM.getInstance().getUserInfo(targetId());
        String title = getActivity().getIntent().getData() == null ? null : getActivity().getIntent().getData().getQueryParameter("title");
        return info != null ? info.getName() : title != null ? title : targetId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The chat view is built in code: messages are plain text lines, and the voice and video
        // buttons sit in the input bar. IMKit's ConversationFragment instead draws message bubbles
        // with portraits and puts plugins such as these in its extension panel.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        peer = new TextView(getContext());
        peer.setPadding(24, 16, 24, 16);
        peer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RongIM.getConversationBehaviorListener() != null) {
                    RongIM.getConversationBehaviorListener().onUserPortraitClick(getContext(), type(), peerInfo());
                }
            }
        });
        peer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return RongIM.getConversationBehaviorListener() != null
                        && RongIM.getConversationBehaviorListener().onUserPortraitLongClick(getContext(), type(), peerInfo());
            }
        });
        root.addView(peer);

        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (RongIM.getConversationBehaviorListener() != null) {
                    RongIM.getConversationBehaviorListener().onMessageClick(getContext(), view, shown.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return RongIM.getConversationBehaviorListener() != null
                        && RongIM.getConversationBehaviorListener().onMessageLongClick(getContext(), view, shown.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only trimmed text can be sent, unlike IMKit's input, which can also send voice,
                // pictures and other message types.
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                input.setText("");
                RongIMClient.getInstance().sendMessage(type(), targetId(), title(), text, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        run();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(getContext(), errorCode.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        bar.addView(send);
        final AudioPlugin audio = new AudioPlugin();
        final VideoPlugin video = new VideoPlugin();
        Button call = new Button(getContext());
        call.setText(audio.getTitle());
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audio.onClick(ConversationFragment.this);
            }
        });
        bar.addView(call);
        Button videoCall = new Button(getContext());
        videoCall.setText(video.getTitle());
        videoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video.onClick(ConversationFragment.this);
            }
        });
        bar.addView(videoCall);
        root.addView(bar);
        return root;
    }

    private UserInfo peerInfo() {
        UserInfo info = RongIM.getInstance().getUserInfo(targetId());
        return info != null ? info : new UserInfo(targetId(), title(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(this);
        run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(this);
    }

    /** Shows the conversation as it is now and marks it read. */
    @Override
    public void run() {
        if (getActivity() == null || uri() == null) {
            return;
        }
        peer.setText(title());
        shown.clear();
        adapter.clear();
        Conversation c = RongIMClient.getInstance().getConversation(type(), targetId());
        if (c != null) {
            for (Message m : c.getMessages()) {
                shown.add(m);
                boolean mine = m.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
                adapter.add((mine ? "我" : title()) + "：" + m.getContent());
            }
            RongIMClient.getInstance().clearMessagesUnreadStatus(type(), targetId(), null);
        }
    }
}
