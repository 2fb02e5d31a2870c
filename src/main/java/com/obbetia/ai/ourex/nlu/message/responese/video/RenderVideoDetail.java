/*
 * Pairs one RenderVideoList.VideoDetailStructure with a guide string as a parcelable Payload. The
 * nested entry is written with writeParcelable after the base fields and before guide. It is read
 * back with readParcelable, using that class's loader. Equality and hashing look only at video and
 * guide and do not consult the inherited Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class RenderVideoDetail extends Payload implements IParcelable {

    public static final Creator<RenderVideoDetail> CREATOR = new Creator<RenderVideoDetail>() {
        @Override
        public RenderVideoDetail createFromParcel(IParcel in) {
            return new RenderVideoDetail(in);
        }

        @Override
        public RenderVideoDetail[] newArray(int size) {
            return new RenderVideoDetail[size];
        }
    };
    private String guide;
    /**
     * Uses the same entry type that RenderVideoList holds in its list, so a single detail carries
     * the same seven values as a list entry.
     */
    private RenderVideoList.VideoDetailStructure video;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RenderVideoDetail that = (RenderVideoDetail) o;
        // Null-safe check in which both null counts as equal. Otherwise
        // VideoDetailStructure.equals compares all seven of the entry's values.
        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        return guide != null ? guide.equals(that.guide) : that.guide == null;
    }

    public String getGuide() {
        return guide;
    }

    public RenderVideoList.VideoDetailStructure getVideo() {
        return video;
    }

    @Override
    public int hashCode() {
        int result = video != null ? video.hashCode() : 0;
        // Standard 31-multiplier mix. With both fields null the result is 0, and with video null
        // it is simply guide's hash.
        result = 31 * result + (guide != null ? guide.hashCode() : 0);
        return result;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setVideo(RenderVideoList.VideoDetailStructure video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "RenderVideoListDetail{" + "videos=" + video + ", guide='" + guide + '\'' + '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);

        // video goes before guide, and the IParcel constructor reads them in that same order.
        out.writeParcelable(video, flags);
        out.writeString(guide);
    }

    public RenderVideoDetail() {
    }

    public RenderVideoDetail(IParcel in) {
        super(in);
        // The nested class's loader is passed so that readParcelable can resolve the
        // VideoDetailStructure type.
        video = in.readParcelable(RenderVideoList.VideoDetailStructure.class.getClassLoader());
        guide = in.readString();
    }

}
