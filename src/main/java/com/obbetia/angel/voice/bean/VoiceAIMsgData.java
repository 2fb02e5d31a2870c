/*
 * Java-serializable message record of eight strings: an id, a source icon and title, a poster,
 * main and sub content, an action string and a tts string. The fields are public alongside their
 * getters and setters, so code may read or write them directly. The class defines no equals or
 * hashCode, so two instances compare by identity only.
 */
package com.obbetia.angel.voice.bean;

import java.io.Serializable;

public class VoiceAIMsgData implements Serializable {
    /**
     * An explicit serial version keeps previously serialized instances readable after compatible
     * edits. When older data is read after a field has been added, Java serialization leaves that
     * new field null.
     */
    private static final long serialVersionUID = -2413943962101103297L;
    /**
     * Public fields let callers bypass the setters, so nothing placed in a setter is sure to run.
     */
    public String id;
    public String msgSourceIcon;
    public String msgSourceTitle;
    public String msgPoster;
    public String msgContent;
    public String msgSubContent;
    public String doAction;
    public String tts;

    public String getDoAction() {
        return doAction;
    }

    public String getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgPoster() {
        return msgPoster;
    }

    public String getMsgSourceIcon() {
        return msgSourceIcon;
    }

    public String getMsgSourceTitle() {
        return msgSourceTitle;
    }

    public String getMsgSubContent() {
        return msgSubContent;
    }

    public String getTts() {
        return tts;
    }

    public void setDoAction(String doAction) {
        this.doAction = doAction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgPoster(String msgPoster) {
        this.msgPoster = msgPoster;
    }

    public void setMsgSourceIcon(String msgSourceIcon) {
        this.msgSourceIcon = msgSourceIcon;
    }

    public void setMsgSourceTitle(String msgSourceTitle) {
        this.msgSourceTitle = msgSourceTitle;
    }

    public void setMsgSubContent(String msgSubContent) {
        this.msgSubContent = msgSubContent;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order; a null field prints as null inside its
        // quotes.
        return "VoiceAIMsgData{" +
                "id='" + id + '\'' +
                ", msgSourceIcon='" + msgSourceIcon + '\'' +
                ", msgSourceTitle='" + msgSourceTitle + '\'' +
                ", msgPoster='" + msgPoster + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgSubContent='" + msgSubContent + '\'' +
                ", doAction='" + doAction + '\'' +
                ", tts='" + tts + '\'' +
                '}';
    }
}
