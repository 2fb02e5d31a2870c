/*
 * Carries a list of video entries plus a guide string as a parcelable Payload, with the nested
 * VideoDetailStructure as the entry type. Writing goes base Payload fields, then the list through
 * writeTypedList, then guide. Reading rebuilds the list by passing VideoDetailStructure.CREATOR to
 * createTypedArrayList, and that CREATOR runs each entry's IParcel constructor. Each entry writes
 * its own base fields and then seven values in a fixed order, which its constructor must mirror.
 * Neither the outer class nor the entry includes Payload state in equals or hashCode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;

public class RenderVideoList extends Payload implements IParcelable {

    public static final Creator<RenderVideoList> CREATOR = new Creator<RenderVideoList>() {
        @Override
        public RenderVideoList createFromParcel(IParcel in) {
            return new RenderVideoList(in);
        }

        @Override
        public RenderVideoList[] newArray(int size) {
            return new RenderVideoList[size];
        }
    };
    /**
     * May be null, and equals, hashCode and toString all handle that. setVideos stores the
     * caller's list reference as is, so later changes to that list show up here.
     */
    private List<VideoDetailStructure> videos;

    private String guide;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RenderVideoList that = (RenderVideoList) o;
        // List.equals compares elements pairwise in order through VideoDetailStructure.equals, so
        // the same entries in a different order are not equal.
        if (videos != null ? !videos.equals(that.videos) : that.videos != null) return false;
        return guide != null ? guide.equals(that.guide) : that.guide == null;
    }

    public String getGuide() {
        return guide;
    }

    public List<VideoDetailStructure> getVideos() {
        return videos;
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order, which keeps it consistent with the
        // order-sensitive equals above.
        int result = videos != null ? videos.hashCode() : 0;
        result = 31 * result + (guide != null ? guide.hashCode() : 0);
        return result;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setVideos(List<VideoDetailStructure> videos) {
        this.videos = videos;
    }

    @Override
    public String toString() {
        return "RenderVideoList{" + "videos=" + videos + ", guide='" + guide + '\'' + '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);

        // Each element is written through its own writeToParcel. Reading must use the matching
        // entry CREATOR, as the IParcel constructor does.
        out.writeTypedList(videos);
        out.writeString(guide);

    }

    public RenderVideoList() {
    }

    public RenderVideoList(IParcel in) {
        super(in);
        // Each element comes back through VideoDetailStructure.CREATOR, which calls
        // VideoDetailStructure(IParcel), so entry reads stay aligned with entry writes.
        videos = in.createTypedArrayList(VideoDetailStructure.CREATOR);
        guide = in.readString();
    }

    /**
     * One video entry. It is itself a Payload, so on the wire each entry's inherited fields come
     * before its seven own values.
     */
    public final static class VideoDetailStructure extends Payload implements IParcelable {

        /**
         * Used by the outer constructor's createTypedArrayList call to rebuild each list element.
         */
        public static final Creator<VideoDetailStructure> CREATOR = new Creator<VideoDetailStructure>() {
            @Override
            public VideoDetailStructure createFromParcel(IParcel in) {
                return new VideoDetailStructure(in);
            }

            @Override
            public VideoDetailStructure[] newArray(int size) {
                return new VideoDetailStructure[size];
            }
        };
        /**
         * Compared by List.equals, so the order of the strings matters.
         */
        private List<String> category;
        private String videoId;
        private String videoName;
        /**
         * A primitive float, so an unset score is 0.0f rather than null.
         */
        private float score;
        private String thumbUrl;
        private String videoToken;
        private String additionalInformation;

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            VideoDetailStructure that = (VideoDetailStructure) o;
            // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
            if (Float.compare(that.score, score) != 0) return false;
            if (videoId != null ? !videoId.equals(that.videoId) : that.videoId != null) return false;
            if (videoName != null ? !videoName.equals(that.videoName) : that.videoName != null)
                return false;
            if (category != null ? !category.equals(that.category) : that.category != null)
                return false;
            if (thumbUrl != null ? !thumbUrl.equals(that.thumbUrl) : that.thumbUrl != null)
                return false;
            if (videoToken != null ? !videoToken.equals(that.videoToken) : that.videoToken != null)
                return false;
            return additionalInformation != null ? additionalInformation.equals(that.additionalInformation) : that.additionalInformation == null;
        }

        public String getAdditionalInformation() {
            return additionalInformation;
        }

        public List<String> getCategory() {
            return category;
        }

        public float getScore() {
            return score;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoToken() {
            return videoToken;
        }

        @Override
        public int hashCode() {
            int result = videoId != null ? videoId.hashCode() : 0;
            result = 31 * result + (videoName != null ? videoName.hashCode() : 0);
            result = 31 * result + (category != null ? category.hashCode() : 0);
            // The != test is false for both 0.0f and -0.0f, so both contribute 0. equals still
            // treats them as different, which is allowed, since unequal objects may share a hash.
            // Any other value contributes its floatToIntBits.
            result = 31 * result + (score != +0.0f ? Float.floatToIntBits(score) : 0);
            result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
            result = 31 * result + (videoToken != null ? videoToken.hashCode() : 0);
            result = 31 * result + (additionalInformation != null ? additionalInformation.hashCode() : 0);
            return result;
        }

        public void setAdditionalInformation(String additionalInformation) {
            this.additionalInformation = additionalInformation;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoToken(String videoToken) {
            this.videoToken = videoToken;
        }

        @Override
        public String toString() {
            return "VideoDetailStructure{" + "videoId='" + videoId + '\'' + ", videoName='" + videoName + '\'' + ", category=" + category + ", score=" + score + ", thumbUrl='" + thumbUrl + '\'' + ", videoToken='" + videoToken + '\'' + ", additionalInformation='" + additionalInformation + '\'' + '}';
        }

        @Override
        public void writeToParcel(IParcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(videoId);
            out.writeString(videoName);
            // score sits between videoName and category on the wire, unlike the declaration order.
            // The IParcel constructor reads in exactly this sequence.
            out.writeFloat(score);
            // Paired with createStringArrayList in the constructor.
            out.writeStringList(category);
            out.writeString(thumbUrl);
            out.writeString(videoToken);
            out.writeString(additionalInformation);
        }

        public VideoDetailStructure() {
        }

        /**
         * super(in) consumes the Payload fields that writeToParcel emitted first. The seven reads
         * that follow must keep the written order: videoId, videoName, score, category, thumbUrl,
         * videoToken, additionalInformation.
         */
        public VideoDetailStructure(IParcel in) {
            super(in);
            videoId = in.readString();
            videoName = in.readString();
            score = in.readFloat();
            category = in.createStringArrayList();
            thumbUrl = in.readString();
            videoToken = in.readString();
            additionalInformation = in.readString();
        }
    }
}
