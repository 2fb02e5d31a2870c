/*
 * Describes an uploaded image on top of ImageSceneRecognition. The image can be given as a URL, a
 * local path, raw bytes and a file suffix. writeToParcel writes the parent fields first and then
 * these four fields, and the IParcel constructor reads them back in the same order. Subclasses
 * append their own fields after this layout, so changing the order here shifts theirs too.
 */
package com.obbetia.ai.ourex.nlu.message.request.scenesinfo;

import com.obbetia.ai.ourex.nlu.message.responese.scenesinfo.ImageSceneRecognition;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Arrays;
import java.util.Objects;

public class UploadImageRecognition extends ImageSceneRecognition {

    public static final IParcelable.Creator<UploadImageRecognition> CREATOR = new IParcelable.Creator<UploadImageRecognition>() {
        @Override
        public UploadImageRecognition createFromParcel(IParcel p) {
            return new UploadImageRecognition(p);
        }

        @Override
        public UploadImageRecognition[] newArray(int size) {
            return new UploadImageRecognition[size];
        }
    };

    private String imageUrl;
    private String imagePath;
    /**
     * setImageData stores the caller's array and getImageData returns that same array, so later
     * changes to it show up in this object's equals, hashCode and parcel output.
     */
    private byte[] imageData;
    private String fileSuffix;

    public UploadImageRecognition() {

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UploadImageRecognition that = (UploadImageRecognition) o;
        // Arrays.equals compares the image bytes element by element, so two separate arrays with
        // the same content are equal and two null arrays also match.
        return Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(imagePath, that.imagePath) &&
                Arrays.equals(imageData, that.imageData) &&
                Objects.equals(fileSuffix, that.fileSuffix);
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int hashCode() {
        // The byte array is left out of Objects.hash, which would only hash the array reference.
        // It is added separately through Arrays.hashCode so the hash agrees with the element-wise
        // equals.
        int result = Objects.hash(super.hashCode(), imageUrl, imagePath, fileSuffix);
        // For example, when imageData is null, Arrays.hashCode gives 0, so the result is just 31
        // times the hash of the other fields.
        result = 31 * result + Arrays.hashCode(imageData);
        return result;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte, so the length of this string grows with the image
        // size.
        return "UploadImageRecognition{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", imageData=" + Arrays.toString(imageData) +
                ", fileSuffix='" + fileSuffix + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
        // Paired with createByteArray in the IParcel constructor, and it must stay between
        // imagePath and fileSuffix on both sides.
        dest.writeByteArray(imageData);
        dest.writeString(fileSuffix);
    }

    public UploadImageRecognition(IParcel in) {
        super(in);
        imageUrl = in.readString();
        imagePath = in.readString();
        // Reads the array that writeByteArray wrote at this position in the parcel.
        imageData = in.createByteArray();
        fileSuffix = in.readString();
    }
}
