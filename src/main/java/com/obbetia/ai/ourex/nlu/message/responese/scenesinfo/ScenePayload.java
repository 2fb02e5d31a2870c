/*
 * Pairs scene media information with an on-screen coordinate, both held as strings, in a Payload
 * subtype with equality, hashing, printing and IParcel transport. The sample values show JSON
 * objects, but nothing here parses or validates them, so callers build and read that text
 * themselves. The base fields go to the parcel first, then scenesInfo and coordinate, and the
 * IParcel constructor reads them in that same order for CREATOR.
 */
package com.obbetia.ai.ourex.nlu.message.responese.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ScenePayload extends Payload implements IParcelable {

    @Override
    public String toString() {
        return "ScenePayload{" +
                "scenesInfo='" + scenesInfo + '\'' +
                ", coordinate='" + coordinate + '\'' +
                "} " + super.toString();
    }

    /**
     * scenesInfo : {"jpg":"...","mp4":"..."}
     * coordinate : {"x":10,"y":20,"w":30,"h":40}
     */

    private String scenesInfo;
    /**
     * The coordinate is compared as text, so equivalent JSON with different spacing or key order
     * makes two otherwise identical payloads unequal.
     */
    private String coordinate;

    public String getScenesInfo() {
        return scenesInfo;
    }

    public void setScenesInfo(String scenesInfo) {
        this.scenesInfo = scenesInfo;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ScenePayload that = (ScenePayload) o;
        return Objects.equals(scenesInfo, that.scenesInfo) &&
                Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), scenesInfo, coordinate);
    }

    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(scenesInfo);
        parcel.writeString(coordinate);
    }

    /**
     * super(in) must run first so that the base fields are consumed before scenesInfo is read.
     */
    public ScenePayload(IParcel in) {
        super(in);
        scenesInfo = in.readString();
        coordinate = in.readString();
    }

    public ScenePayload() {
    }

    public static final IParcelable.Creator<ScenePayload> CREATOR =
            new IParcelable.Creator<ScenePayload>() {
                @Override
                public ScenePayload createFromParcel(IParcel in) {
                    return new ScenePayload(in);
                }

                @Override
                public ScenePayload[] newArray(int size) {
                    return new ScenePayload[size];
                }
            };
}
