/*
 * Describes a message-centre event: whether a message was shown or jumped from, its type, id and
 * theme text, and the page it occurred on. It is a plain chained-setter bean with no validation,
 * so fields a caller never sets stay null.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * <strong>消息中心操作事件</strong>
 */
public class MessageInfo implements Serializable {
    /**
     * <p>操作类型</p>
     * <ul>
     * <li>1 “show”展示</li>
     * <li>2 “jump”跳转</li>
     * </ul>
     */
    private MessageOperateType operateType;
    /**
     * <p>消息主题内容</p>
     */
    private String wordTheme;
    /**
     * <p>消息类型</p>
     * <ul>
     * <li>1 dialog</li>
     * <li>2 horseRaceLamp</li>
     * <li>3 other</li>
     * </ul>
     */
    private MessageType messageType;
    /**
     * <p>消息id</p>
     */
    private String messageId;
    /**
     * <p>当前页面id</p>
     */
    private String pageId;
    /**
     * <p>当前页面名称</p>
     */
    private String pageName;

    public String getMessageId() {
        return this.messageId;
    }

    /**
     * Returns the enum; intValue() turns it into the numbered code, with DIALOG 1, HORSE_RACE_LAMP
     * 2 and OTHER 3.
     */
    public MessageType getMessageType() {
        return this.messageType;
    }

    public MessageOperateType getOperateType() {
        return this.operateType;
    }

    public String getPageId() {
        return this.pageId;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getWordTheme() {
        return this.wordTheme;
    }

    public MessageInfo setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public MessageInfo setMessageType(MessageType messageType) {
        this.messageType = messageType;
        return this;
    }

    /**
     * SHOW maps to code 1 and JUMP to 2 through MessageOperateType.intValue(); a null stays null
     * here.
     */
    public MessageInfo setOperateType(MessageOperateType operateType) {
        this.operateType = operateType;
        return this;
    }

    public MessageInfo setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public MessageInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * Any text is accepted as is, including empty or null.
     */
    public MessageInfo setWordTheme(String wordTheme) {
        this.wordTheme = wordTheme;
        return this;
    }

    /**
     * Fields print in declaration order, with string fields in single quotes. The two enums show
     * their constant names rather than their numeric codes.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MessageInfo{");
        stringBuilder.append("operateType=").append(this.operateType).append(", ");
        stringBuilder.append("wordTheme='").append(this.wordTheme).append("', ");
        stringBuilder.append("messageType=").append(this.messageType).append(", ");
        stringBuilder.append("messageId='").append(this.messageId).append("', ");
        stringBuilder.append("pageId='").append(this.pageId).append("', ");
        stringBuilder.append("pageName='").append(this.pageName).append("'");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
