// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one text message of a conversation.
package io.rong.imlib.model;

/**
 * One text message of a conversation: who sent it, its text and when it was sent.
 */
public class Message {
    private final String senderUserId;
    private final String content;
    private final long sentTime;

    public Message(String senderUserId, String content, long sentTime) {
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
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
