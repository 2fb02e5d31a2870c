/*
 * Carries nine string fields of a message body and moves them through an IParcel or Java
 * serialization. writeToParcel writes the nine strings in a fixed sequence, from resourcePackage
 * to standbyExecute, and the IParcel constructor used by CREATOR reads them back in exactly that
 * sequence. All fields are plain strings with no parsing or checking, so every one of them accepts
 * null. equals demands the exact same class and compares all nine with Objects.equals, and
 * hashCode feeds the same nine to Objects.hash, so the two stay consistent.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class Payload
        implements Serializable, IParcelable {

    private static final long serialVersionUID = 1L;

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // This order is the parcel layout. A new field has to go at the same position here and in
        // the IParcel constructor; otherwise every later value lands in the wrong field.
        dest.writeString(resourcePackage);
        dest.writeString(layoutType);
        dest.writeString(ccAiActions);
        dest.writeString(replyTipsRefuse);
        dest.writeString(noPlayLocalTts);
        dest.writeString(botAuth);
        dest.writeString(st1Title);
        dest.writeString(botStateId);
        dest.writeString(standbyExecute);
    }

    public Payload(IParcel in) {
        // Reads pair one-to-one with the writes: the first string read becomes resourcePackage and
        // the ninth becomes standbyExecute.
        this.resourcePackage = in.readString();
        this.layoutType = in.readString();
        this.ccAiActions = in.readString();
        this.replyTipsRefuse = in.readString();
        this.noPlayLocalTts = in.readString();
        this.botAuth = in.readString();
        this.st1Title = in.readString();
        this.botStateId = in.readString();
        this.standbyExecute = in.readString();
    }

    public static final Creator<Payload> CREATOR =
            new Creator<Payload>() {
                @Override
                public Payload createFromParcel(IParcel in) {
                    return new Payload(in);
                }

                @Override
                public Payload[] newArray(int size) {
                    return new Payload[size];
                }
            };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rules out subclasses, so an instance of a Payload subclass never
        // equals a plain Payload.
        if (o == null || getClass() != o.getClass()) return false;

        Payload payload = (Payload) o;

        // Objects.equals treats two nulls as equal, so two freshly constructed payloads with all
        // fields null compare equal.
        return (Objects.equals(resourcePackage, payload.resourcePackage)
                && Objects.equals(layoutType, payload.layoutType)
                && Objects.equals(ccAiActions, payload.ccAiActions)
                && Objects.equals(replyTipsRefuse, payload.replyTipsRefuse)
                && Objects.equals(noPlayLocalTts, payload.noPlayLocalTts)
                && Objects.equals(botAuth, payload.botAuth)
                && Objects.equals(st1Title, payload.st1Title)
                && Objects.equals(botStateId, payload.botStateId))
                && Objects.equals(standbyExecute, payload.standbyExecute);
    }

    @Override
    public int hashCode() {
        // Any field added to equals must also be hashed here, because equal payloads must share a
        // hash.
        return Objects.hash(resourcePackage, layoutType, ccAiActions, replyTipsRefuse, noPlayLocalTts, botAuth, st1Title, botStateId, standbyExecute);
    }

    @Override
    public String toString() {
        // All nine values are printed, and a null field appears as the text null inside the
        // quotes.
        return "Payload{" +
                "resourcePackage='" + resourcePackage + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", ccAiActions='" + ccAiActions + '\'' +
                ", replyTipsRefuse='" + replyTipsRefuse + '\'' +
                ", noPlayLocalTts='" + noPlayLocalTts + '\'' +
                ", botAuth='" + botAuth + '\'' +
                ", st1Title='" + st1Title + '\'' +
                ", botStateId='" + botStateId + '\'' +
                ", standbyExecute='" + standbyExecute + '\'' +
                '}';
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String resourcePackage;
    private String layoutType;
    private String ccAiActions;
    private String replyTipsRefuse;
    private String noPlayLocalTts;
    private String botAuth;
    private String st1Title;
    private String botStateId;
    private String standbyExecute;

    /**
     * Every field starts null; besides the parcel constructor, only the setters fill a Payload.
     */
    public Payload() {}

    public String getResourcePackage() {
        return resourcePackage;
    }

    public void setResourcePackage(String resourcePackage) {
        this.resourcePackage = resourcePackage;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getCcAiActions() {
        return ccAiActions;
    }

    public void setCcAiActions(String ccAiActions) {
        this.ccAiActions = ccAiActions;
    }

    public String getReplyTipsRefuse() {
        return replyTipsRefuse;
    }

    public void setReplyTipsRefuse(String replyTipsRefuse) {
        this.replyTipsRefuse = replyTipsRefuse;
    }

    public String getNoPlayLocalTts() {
        return noPlayLocalTts;
    }

    public void setNoPlayLocalTts(String noPlayLocalTts) {
        this.noPlayLocalTts = noPlayLocalTts;
    }

    public String getBotAuth() {
        return botAuth;
    }

    public void setBotAuth(String botAuth) {
        this.botAuth = botAuth;
    }

    public String getSt1Title() {
        return st1Title;
    }

    public void setSt1Title(String st1Title) {
        this.st1Title = st1Title;
    }

    public String getBotStateId() {
        return botStateId;
    }

    public void setBotStateId(String botStateId) {
        this.botStateId = botStateId;
    }

    public String getStandbyExecute() {
        return standbyExecute;
    }

    public void setStandbyExecute(String standbyExecute) {
        this.standbyExecute = standbyExecute;
    }
}
