/*
 * Describes a card with type, reply, action, sentiment and extend strings, carried as a Payload.
 * It passes through IParcel by appending the five strings after the Payload data. CREATOR and the
 * IParcel constructor rebuild it by reading them in the order writeToParcel wrote them. equals,
 * hashCode and toString look at these five fields and do not call the Payload versions.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screen;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class RenderAiCard extends Payload {

    private String type;
    private String reply;
    private String action;
    private String sentiment;
    private String extend;

    public RenderAiCard() {
    }

    public String getType() {
        return type;
    }

    public String getReply() {
        return reply;
    }

    public String getAction() {
        return action;
    }

    public String getSentiment() {
        return sentiment;
    }

    public String getExtend() {
        return extend;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSentiment(String sentiment) {
        this.sentiment = sentiment;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final IParcelable.Creator<RenderAiCard> CREATOR = new IParcelable.Creator<RenderAiCard>() {
        @Override
        public RenderAiCard createFromParcel(IParcel in) {
            return new RenderAiCard(in);
        }

        @Override
        public RenderAiCard[] newArray(int size) {
            return new RenderAiCard[size];
        }
    };

    /**
     * The order here is type, reply, action, sentiment, extend; reordering either this method or
     * the reading constructor without the other shifts every value into the wrong field.
     */
    @Override
    public void writeToParcel(IParcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(type);
        parcel.writeString(reply);
        parcel.writeString(action);
        parcel.writeString(sentiment);
        parcel.writeString(extend);
    }

    /**
     * Reads the Payload part first through super(in), then the five strings, so the stream must
     * come from this class's writeToParcel.
     */
    public RenderAiCard(IParcel in) {
        super(in);
        type = in.readString();
        reply = in.readString();
        action = in.readString();
        sentiment = in.readString();
        extend = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof admits subclasses; each following test treats two nulls as equal and a null
        // against a non-null as different.
        if (!(o instanceof RenderAiCard)) return false;
        RenderAiCard that = (RenderAiCard) o;
        if (this.getType() != null ? !this.getType().equals(that.getType()) : that.getType() != null)
            return false;
        if (this.getReply() != null ? !this.getReply().equals(that.getReply()) : that.getReply() != null)
            return false;
        if (this.getAction() != null ? !this.getAction().equals(that.getAction()) : that.getAction() != null)
            return false;
        if (this.getSentiment() != null ? !this.getSentiment().equals(that.getSentiment()) : that.getSentiment() != null)
            return false;
        //noinspection SimplifiableIfStatement
        if (this.getExtend() != null ? !this.getExtend().equals(that.getExtend()) : that.getExtend() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold where null fields count as 0. With only type set to "a", the
        // result is 97 times 31 to the fourth, 89581537, since each later step multiplies by 31
        // and adds 0.
        int result = getType() != null ? getType().hashCode() : 0;
        result = 31 * result + (getReply() != null ? getReply().hashCode() : 0);
        result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
        result = 31 * result + (getSentiment() != null ? getSentiment().hashCode() : 0);
        result = 31 * result + (getExtend() != null ? getExtend().hashCode() : 0);
        return result;
    }

    /**
     * Prints the five fields in quotes, with a null shown as null, and leaves out the Payload
     * text.
     */
    @Override
    public String toString() {
        return "RenderAiCard{" +
                "type='" + type + '\'' +
                ", reply='" + reply + '\'' +
                ", action='" + action + '\'' +
                ", sentiment='" + sentiment + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }
}
