/*
 * Wraps a single file URL for a face image as a Payload that can be written to and rebuilt from an
 * IParcel. The parcel constructor reads the base Payload fields and then the URL, matching
 * writeToParcel, and CREATOR routes through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.request.facerecognition;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class FaceImageUpload extends Payload implements IParcelable {
    private String fileUrl;

    public FaceImageUpload() {}

    public FaceImageUpload(IParcel in)
    {
        super(in);
        this.fileUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o)
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        // Equality and the hash below depend only on fileUrl; inherited Payload state is not
        // consulted, so two instances with the same URL compare equal whatever their base content.
        FaceImageUpload that = (FaceImageUpload)o;
        return fileUrl != null ? fileUrl.equals(that.fileUrl) : that.fileUrl == null;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    @Override
    public int hashCode()
    {
        // A null URL hashes to 0, matching equals, which treats two null URLs as equal.
        return fileUrl != null ? fileUrl.hashCode() : 0;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    @Override
    public String toString()
    {
        return "FaceImageUpload{" + "fileUrl='" + fileUrl + '\'' + '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(fileUrl);
    }

    public static final IParcelable.Creator<FaceImageUpload> CREATOR = new IParcelable.Creator<FaceImageUpload>() {
        @Override
        public FaceImageUpload createFromParcel(IParcel source) { return new FaceImageUpload(source); }

        @Override
        public FaceImageUpload[] newArray(int size) { return new FaceImageUpload[size]; }
    };
}
