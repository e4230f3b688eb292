// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one text message of a conversation.
package io.rong.imlib.model;

/**
 * One text message: the conversation it belongs to (type and the other party's id), who sent it,
 * its text and when it was sent.
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final String content;
    private final long sentTime;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, String content, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
