// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient: the IM service, kept in memory.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM service for this process. The user id is the token given to connect. Every user has
 * conversations (by target id) and a blacklist; a private message is stored in the sender's
 * conversation and delivered unread into the receiver's, unless the receiver has blocked the
 * sender. Callbacks run at once on the calling thread; change listeners hear of every change.
 */
public class RongIMClient {
    public enum ErrorCode {
        IPC_DISCONNECT("未连接"), PARAMETER_ERROR("参数错误"), REJECTED_BY_BLACKLIST("已被对方加入黑名单");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    private static final RongIMClient instance = new RongIMClient();

    private String userId;
    private final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Signs in as the user the token names; an empty token is refused. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        instance.userId = token;
        instance.changed();
        callback.onSuccess(token);
    }

    public void logout() {
        userId = null;
        changed();
    }

    /** The connected user's id, or null. */
    public String getCurrentUserId() {
        return userId;
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        if (userId == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        callback.onSuccess(blacklist(userId).toArray(new String[0]));
    }

    public void addToBlacklist(String id, OperationCallback callback) {
        changeBlacklist(id, true, callback);
    }

    public void removeFromBlacklist(String id, OperationCallback callback) {
        changeBlacklist(id, false, callback);
    }

    private void changeBlacklist(String id, boolean add, OperationCallback callback) {
        if (userId == null || id == null || id.isEmpty()) {
            callback.onError(userId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        if (add) {
            blacklist(userId).add(id);
        } else {
            blacklist(userId).remove(id);
        }
        callback.onSuccess();
    }

    private Set<String> blacklist(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(owner, set);
        }
        return set;
    }

    /** The connected user's conversations of the given types, newest message first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (userId == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        List<Conversation> list = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : conversations(userId).values()) {
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                list.add(0, c);
            }
        }
        callback.onSuccess(list);
    }

    /** The connected user's conversation with the target, or null. */
    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return userId == null ? null : conversations(userId).get(type.getName() + ":" + targetId);
    }

    /** Unread messages of the connected user in conversations of the given types. */
    public int getTotalUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        if (userId != null) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation c : conversations(userId).values()) {
                if (wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                    count += c.getUnreadMessageCount();
                }
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = getConversation(type, targetId);
        boolean had = c != null && c.getUnreadMessageCount() > 0;
        if (had) {
            c.setUnreadMessageCount(0);
            changed();
        }
        if (callback != null) {
            callback.onSuccess(had);
        }
    }

    /**
     * Sends a text from the connected user: kept in the user's conversation (titled title), and
     * for a private chat delivered unread to the target unless the target blocked the user.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, String title, String text, ResultCallback<Message> callback) {
        if (userId == null || targetId == null || text == null || text.isEmpty()) {
            callback.onError(userId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message = new Message(userId, text, System.currentTimeMillis());
        Conversation own = conversation(userId, type, targetId, title);
        own.getMessages().add(message);
        boolean rejected = type == Conversation.ConversationType.PRIVATE && blacklist(targetId).contains(userId);
        if (type == Conversation.ConversationType.PRIVATE && !rejected) {
            Conversation theirs = conversation(targetId, type, userId, userId);
            theirs.getMessages().add(new Message(userId, text, message.getSentTime()));
            theirs.setUnreadMessageCount(theirs.getUnreadMessageCount() + 1);
        }
        changed();
        if (rejected) {
            callback.onError(ErrorCode.REJECTED_BY_BLACKLIST);
        } else {
            callback.onSuccess(message);
        }
    }

    /** The owner's conversation with the target, made (and moved to the front) as it is used. */
    private Conversation conversation(String owner, Conversation.ConversationType type, String targetId, String title) {
        LinkedHashMap<String, Conversation> map = conversations(owner);
        Conversation c = map.remove(type.getName() + ":" + targetId);
        if (c == null) {
            c = new Conversation(type, targetId, title);
        } else if (title != null && !title.isEmpty()) {
            c.setConversationTitle(title);
        }
        map.put(type.getName() + ":" + targetId, c);
        return c;
    }

    private LinkedHashMap<String, Conversation> conversations(String owner) {
        LinkedHashMap<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Tells every change listener that conversations, counts or user data changed. */
    public void changed() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }
}
