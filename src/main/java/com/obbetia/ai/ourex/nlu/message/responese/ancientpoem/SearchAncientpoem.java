/*
 * Carries a poem search result as a Payload, with ten string fields plus a nested BackgroundColor
 * that groups five color strings. An instance is filled through its setters or rebuilt from an
 * IParcel. writeToParcel emits the Payload state first and then the fields in a fixed order, and
 * the IParcel constructor reads them back in that same order. The two CREATOR objects let parcel
 * code build either type without calling its constructor directly. Equality and hashing combine
 * the Payload state with every field of the result.
 */
package com.obbetia.ai.ourex.nlu.message.responese.ancientpoem;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Ancient poem search result
 *
 */
public class SearchAncientpoem extends Payload implements IParcelable {

    /**
     * play url
     */
    private String playUrl;
    /**
     * Author
     */
    private String author;
    /**
     * Dynasty
     */
    private String dynasty;
    /**
     * Title
     */
    private String title;
    /**
     * Content
     */
    private String content;
    /**
     * Meaning
     */
    private String mean;
    /**
     * Background color
     */
    private BackgroundColor backgroundColor;
    /**
     * Background image
     */
    private String backgroundImage;
    /**
     * Intent information
     */
    private String intentionInfo;
    /**
     * content id
     */
    private String contentId;
    /**
     * file path
     */
    private String filePath;

    /**
     * Leaves every field null so a caller can fill the result through the setters before writing
     * it to a parcel.
     */
    public SearchAncientpoem() {
        super();
    }

    /**
     * Reads the Payload part first and then each field in exactly the order writeToParcel writes
     * them. Moving, adding or dropping a read here without the matching change there shifts every
     * later value into the wrong field.
     */
    public SearchAncientpoem(IParcel in) {
        super(in);
        playUrl = in.readString();
        author = in.readString();
        dynasty = in.readString();
        title = in.readString();
        content = in.readString();
        mean = in.readString();
        // The color group is read as a nested parcelable using this class's loader, matching the
        // writeParcelable call in the same slot of writeToParcel.
        backgroundColor = (BackgroundColor) in.readParcelable(BackgroundColor.class.getClassLoader());
        backgroundImage = in.readString();
        intentionInfo = in.readString();
        contentId = in.readString();
        filePath = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * A result equals itself at once. Otherwise the other object must be a SearchAncientpoem, with
     * subclasses accepted because of instanceof, and must pass Payload.equals before the field
     * tests run.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchAncientpoem)) return false;
        if (!super.equals(o)) return false;
        SearchAncientpoem that = (SearchAncientpoem) o;
        // The negated chain becomes true as soon as one pair differs, and the ternary turns that
        // into false. So the method returns true only when all eleven fields are equal under
        // Objects.equals, with two nulls counting as equal. For example, two results that differ
        // only in title stop at the fourth test and return false.
        return !Objects.equals(getPlayUrl(), that.getPlayUrl()) ||
            !Objects.equals(getAuthor(), that.getAuthor()) ||
            !Objects.equals(getDynasty(), that.getDynasty()) ||
            !Objects.equals(getTitle(), that.getTitle()) ||
            !Objects.equals(getContent(), that.getContent()) ||
            !Objects.equals(getMean(), that.getMean()) ||
            !Objects.equals(getBackgroundColor(), that.getBackgroundColor()) ||
            !Objects.equals(getBackgroundImage(), that.getBackgroundImage()) ||
            !Objects.equals(getIntentionInfo(), that.getIntentionInfo()) ||
            !Objects.equals(getContentId(), that.getContentId()) ||
            !Objects.equals(getFilePath(), that.getFilePath()) ? false : true;
    }

    public String getAuthor() {
        return this.author;
    }

    public BackgroundColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getDynasty() {
        return this.dynasty;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getIntentionInfo() {
        return this.intentionInfo;
    }

    public String getMean() {
        return this.mean;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Mixes the Payload hash with every field that equals compares, so objects that equals accepts
     * also hash alike. Objects.hash accepts null fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getPlayUrl(), getAuthor(), getDynasty(), getTitle(), getContent(), getMean(),
            getBackgroundColor(), getBackgroundImage(), getIntentionInfo(), getContentId(), getFilePath());
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIntentionInfo(String intentionInfo) {
        this.intentionInfo = intentionInfo;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Quotes each string field, prints the colors through BackgroundColor.toString, and appends
     * the Payload's own text after the closing brace. Null fields appear as null through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "SearchAncientpoem{" +
            "playUrl='" + playUrl + '\'' +
            ", author='" + author + '\'' +
            ", dynasty='" + dynasty + '\'' +
            ", title='" + title + '\'' +
            ", content='" + content + '\'' +
            ", mean='" + mean + '\'' +
            ", backgroundColor=" + backgroundColor +
            ", backgroundImage='" + backgroundImage + '\'' +
            ", intentionInfo='" + intentionInfo + '\'' +
            ", contentId='" + contentId + '\'' +
            ", filePath='" + filePath + '\'' +
            "} " + super.toString();
    }

    /**
     * Writes the Payload part before the fields. The IParcel constructor reads in this same order,
     * so the two must change together.
     */
    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(playUrl);
        parcel.writeString(author);
        parcel.writeString(dynasty);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(mean);
        // The color group travels as a nested parcelable in the seventh field slot, and the
        // caller's flags are passed on to it.
        parcel.writeParcelable(backgroundColor, flags);
        parcel.writeString(backgroundImage);
        parcel.writeString(intentionInfo);
        parcel.writeString(contentId);
        parcel.writeString(filePath);
    }

    /**
     * Lets parcel code rebuild a SearchAncientpoem through the IParcel constructor. newArray
     * returns an array whose slots all start as null.
     */
    public static final Creator<SearchAncientpoem> CREATOR = new Creator<SearchAncientpoem>() {
        @Override
        public SearchAncientpoem createFromParcel(IParcel source) {
            return new SearchAncientpoem(source);
        }

        @Override
        public SearchAncientpoem[] newArray(int size) {
            return new SearchAncientpoem[size];
        }
    };

    /**
     * The ancient poetry background color
     */
    public static class BackgroundColor implements Serializable, IParcelable {
        /**
         * BackgroundColor groups five color strings, one for each side plus one for the whole. The
         * fixed serialVersionUID keeps Java serialization of the type stable across recompiles, as
         * long as its fields stay compatible.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Color Left
         */
        private String colorLeft;
        /**
         * Color Top
         */
        private String colorTop;
        /**
         * Color All
         */
        private String colorAll;
        /**
         * Color Right
         */
        private String colorRight;
        /**
         * Color Bottom
         */
        private String colorBottom;

        public BackgroundColor() {
            super();
        }

        /**
         * Reads the five colors in the order writeToParcel writes them. Unlike the outer type,
         * there is no parent state to read first.
         */
        public BackgroundColor(IParcel in) {
            colorLeft = in.readString();
            colorTop = in.readString();
            colorAll = in.readString();
            colorRight = in.readString();
            colorBottom = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Requires exactly the same class, so a subclass instance never equals a plain
         * BackgroundColor. Each of the five colors must then match under Objects.equals. The
         * negated chain yields false at the first differing color, for example when only colorTop
         * differs.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BackgroundColor that = (BackgroundColor) o;
            return !Objects.equals(colorLeft, that.colorLeft) ||
                !Objects.equals(colorTop, that.colorTop) ||
                !Objects.equals(colorAll, that.colorAll) ||
                !Objects.equals(colorRight, that.colorRight) ||
                !Objects.equals(colorBottom, that.colorBottom) ? false : true;
        }

        public String getColorAll() {
            return this.colorAll;
        }

        public String getColorBottom() {
            return this.colorBottom;
        }

        public String getColorLeft() {
            return this.colorLeft;
        }

        public String getColorRight() {
            return this.colorRight;
        }

        public String getColorTop() {
            return this.colorTop;
        }

        /**
         * Hashes the same five colors that equals compares, so equal color groups always hash
         * alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(colorLeft, colorTop, colorAll, colorRight, colorBottom);
        }

        public void setColorAll(String colorAll) {
            this.colorAll = colorAll;
        }

        public void setColorBottom(String colorBottom) {
            this.colorBottom = colorBottom;
        }

        public void setColorLeft(String colorLeft) {
            this.colorLeft = colorLeft;
        }

        public void setColorRight(String colorRight) {
            this.colorRight = colorRight;
        }

        public void setColorTop(String colorTop) {
            this.colorTop = colorTop;
        }

        @Override
        public String toString() {
            return "BackgroundColor{" +
                "colorLeft='" + colorLeft + '\'' +
                ", colorTop='" + colorTop + '\'' +
                ", colorAll='" + colorAll + '\'' +
                ", colorRight='" + colorRight + '\'' +
                ", colorBottom='" + colorBottom + '\'' +
                '}';
        }

        /**
         * Writes the five colors with no parent state ahead of them. This order must stay aligned
         * with the IParcel constructor.
         */
        @Override
        public void writeToParcel(IParcel parcel, int flags) {
            parcel.writeString(colorLeft);
            parcel.writeString(colorTop);
            parcel.writeString(colorAll);
            parcel.writeString(colorRight);
            parcel.writeString(colorBottom);
        }

        /**
         * Rebuilds the color group from a parcel through its IParcel constructor. newArray gives
         * an array of null slots.
         */
        public static final Creator<BackgroundColor> CREATOR = new Creator<BackgroundColor>() {
            @Override
            public BackgroundColor createFromParcel(IParcel source) {
                return new BackgroundColor(source);
            }

            @Override
            public BackgroundColor[] newArray(int size) {
                return new BackgroundColor[size];
            }
        };
    }
}
