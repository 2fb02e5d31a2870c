/*
 * Pairs content text with a RenderCard.LinkStructure link as a Payload that can go through IParcel
 * or Java serialization. writeToParcel appends the string and then the link as a nested parcelable
 * after the Payload data. The IParcel constructor reads them back in that order and casts the
 * nested value to LinkStructure. equals, hashCode and toString cover content and link but not the
 * Payload fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class GuideCard extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private RenderCard.LinkStructure link;

    public GuideCard() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RenderCard.LinkStructure getLink() {
        return link;
    }

    public void setLink(RenderCard.LinkStructure link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final IParcelable.Creator<GuideCard> CREATOR = new IParcelable.Creator<GuideCard>() {
        @Override
        public GuideCard createFromParcel(IParcel in) {
            return new GuideCard(in);
        }

        @Override
        public GuideCard[] newArray(int size) {
            return new GuideCard[size];
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        // The link is written as a nested parcelable, which the constructor reads with
        // readParcelable at the same position.
        dest.writeParcelable(link, flags);
    }

    public GuideCard(IParcel in) {
        super(in);
        content = in.readString();
        // The class loader of LinkStructure is passed so the nested object can be resolved when
        // rebuilt; the cast throws ClassCastException if another type was written there.
        link = (RenderCard.LinkStructure) in.readParcelable(RenderCard.LinkStructure.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuideCard guideCard = (GuideCard) o;

        if (content != null ? !content.equals(guideCard.content) : guideCard.content != null)
            return false;
        return link != null ? link.equals(guideCard.link) : guideCard.link == null;
    }

    @Override
    public int hashCode() {
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GuideCard{" +
                "content='" + content + '\'' +
                ", link=" + link +
                '}';
    }
}
