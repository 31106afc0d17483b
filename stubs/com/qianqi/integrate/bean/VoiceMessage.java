// Stand-in for the QianQi integration SDK (no registry serves it): a voice chat message.
package com.qianqi.integrate.bean;

public class VoiceMessage {
    private final Long msgId;
    private final int chatType;
    private final String receiveId;
    private final String senderId;
    private final int msgType;
    private final int createTime;
    private final String savePath;
    private final int isRead;
    private final Object messageBody;

    public VoiceMessage(Long msgId, int chatType, String receiveId, String senderId, int msgType, int createTime,
                        String savePath, int isRead, Object messageBody) {
        this.msgId = msgId;
        this.chatType = chatType;
        this.receiveId = receiveId;
        this.senderId = senderId;
        this.msgType = msgType;
        this.createTime = createTime;
        this.savePath = savePath;
        this.isRead = isRead;
        this.messageBody = messageBody;
    }

    public Long getMsgId() {
        return msgId;
    }

    public int getChatType() {
        return chatType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getMsgType() {
        return msgType;
    }

    /** Seconds since the epoch. */
    public int getCreateTime() {
        return createTime;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getIsRead() {
        return isRead;
    }

    public Object getMessageBody() {
        return messageBody;
    }
}
