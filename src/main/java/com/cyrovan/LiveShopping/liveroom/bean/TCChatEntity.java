/*
 * A plain mutable holder for one chat-list message: sender name, text and an integer kind, set
 * through setters and read back by getters with no checks.
 */
package com.cyrovan.LiveShopping.liveroom.bean;

/**
 * 聊天列表中的一条消息. type: 0 普通消息/公告, 1 进入直播间, 2 离开直播间, 3 通知(点赞等).
 */
public class TCChatEntity {
    private String senderName;
    private String content;
    /**
     * Defaults to 0 until setType is called, so an entity built without it counts as an ordinary
     * message.
     */
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
