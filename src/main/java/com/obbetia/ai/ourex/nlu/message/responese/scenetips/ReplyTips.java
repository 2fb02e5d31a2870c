/*
 * Holds a query together with a title, a list of similar questions, a reply and a ttsReplyPlay
 * string on top of Payload. It serializes them through IParcel after the Payload's data.
 * writeToParcel and the IParcel constructor walk the five fields in one fixed order, so a field
 * added to one must be added at the same position in the other. Equality requires the exact same
 * class, equal Payload state and equal fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenetips;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class ReplyTips extends Payload implements IParcelable {
    private String query;
    private String title;
    private List<String> similarQuestion;
    private String reply;
    private String ttsReplyPlay;

    public ReplyTips() {
    }

    public String getQuery() {
        return query;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getSimilarQuestion() {
        return similarQuestion;
    }

    public String getReply() {
        return reply;
    }

    public String getTtsReplyPlay() {
        return ttsReplyPlay;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSimilarQuestion(List<String> similarQuestion) {
        this.similarQuestion = similarQuestion;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setTtsReplyPlay(String ttsReplyPlay) {
        this.ttsReplyPlay = ttsReplyPlay;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final Creator<ReplyTips> CREATOR = new Creator<ReplyTips>() {
        @Override
        public ReplyTips createFromParcel(IParcel in) {
            return new ReplyTips(in);
        }

        @Override
        public ReplyTips[] newArray(int size) {
            return new ReplyTips[size];
        }
    };

    /**
     * The string list goes out with writeStringList between title and reply, and the reader uses
     * createStringArrayList at that same position, so every field after it depends on both sides
     * agreeing.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeString(title);
        dest.writeStringList(similarQuestion);
        dest.writeString(reply);
        dest.writeString(ttsReplyPlay);
    }

    public ReplyTips(IParcel in) {
        super(in);
        query = in.readString();
        title = in.readString();
        similarQuestion = in.createStringArrayList();
        reply = in.readString();
        ttsReplyPlay = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a ReplyTips, even with
        // identical fields; the list comparison uses List equality, so the order of similar
        // questions matters.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) {
            return false;
        }
        ReplyTips replyTips = (ReplyTips) o;
        return Objects.equals(query, replyTips.query) &&
                Objects.equals(title, replyTips.title) &&
                Objects.equals(similarQuestion, replyTips.similarQuestion) &&
                Objects.equals(reply, replyTips.reply) &&
                Objects.equals(ttsReplyPlay, replyTips.ttsReplyPlay);
    }

    /**
     * Mixes the Payload hash with all five fields, so objects equal under equals hash the same; a
     * null field contributes 0 inside Objects.hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), query, title, similarQuestion, reply, ttsReplyPlay);
    }

    @Override
    public String toString() {
        return "ReplyTips{" +
                "query='" + query + '\'' +
                ", title='" + title + '\'' +
                ", similarQuestion=" + similarQuestion +
                ", reply='" + reply + '\'' +
                ", ttsReplyPlay='" + ttsReplyPlay + '\'' +
                "} " + super.toString();
    }
}
