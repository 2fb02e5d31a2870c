package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Screen card payload; its image list and link entries are the nested types below.
 */
public class RenderCard extends RenderCardBase {

    private static final long serialVersionUID = 1L;

    public RenderCard() {
    }

    public RenderCard(IParcel in) {
        super(in);
    }

    /** An image of a card, by address. */
    public static class ImageStructure implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String src;

        public ImageStructure() {
        }

        public ImageStructure(IParcel in) {
            this.src = in.readString();
        }

        public static final IParcelable.Creator<ImageStructure> CREATOR = new IParcelable.Creator<ImageStructure>() {
            @Override
            public ImageStructure createFromParcel(IParcel in) {
                return new ImageStructure(in);
            }

            @Override
            public ImageStructure[] newArray(int size) {
                return new ImageStructure[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(src);
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ImageStructure that = (ImageStructure) o;
            return Objects.equals(src, that.src);
        }

        @Override
        public int hashCode() {
            return Objects.hash(src);
        }

        @Override
        public String toString() {
            return "ImageStructure{" +
                    "src=" + src +
                    "}";
        }
    }

    /** A link of a card: its address and the text shown for it. */
    public static class LinkStructure implements Serializable, IParcelable {
        private static final long serialVersionUID = 1L;
        private String url;
        private String anchorText;

        public LinkStructure() {
        }

        public LinkStructure(IParcel in) {
            this.url = in.readString();
            this.anchorText = in.readString();
        }

        public static final IParcelable.Creator<LinkStructure> CREATOR = new IParcelable.Creator<LinkStructure>() {
            @Override
            public LinkStructure createFromParcel(IParcel in) {
                return new LinkStructure(in);
            }

            @Override
            public LinkStructure[] newArray(int size) {
                return new LinkStructure[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(anchorText);
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAnchorText() {
            return anchorText;
        }

        public void setAnchorText(String anchorText) {
            this.anchorText = anchorText;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LinkStructure that = (LinkStructure) o;
            return Objects.equals(url, that.url) &&
                    Objects.equals(anchorText, that.anchorText);
        }

        @Override
        public int hashCode() {
            return Objects.hash(url, anchorText);
        }

        @Override
        public String toString() {
            return "LinkStructure{" +
                    "url=" + url +
                    ", anchorText=" + anchorText +
                    "}";
        }
    }
}
