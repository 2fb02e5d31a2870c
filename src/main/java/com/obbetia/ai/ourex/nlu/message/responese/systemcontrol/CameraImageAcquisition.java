/*
 * Pairs a query string, sendQuery, with an image type string, img_type, on top of Payload's data.
 * Values travel through an IParcel: writeToParcel appends sendQuery and then img_type after
 * Payload's fields. The IParcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CameraImageAcquisition extends Payload {

    public static final IParcelable.Creator<CameraImageAcquisition> CREATOR = new IParcelable.Creator<CameraImageAcquisition>() {
        @Override
        public CameraImageAcquisition createFromParcel(IParcel in) {
            return new CameraImageAcquisition(in);
        }

        @Override
        public CameraImageAcquisition[] newArray(int size) {
            return new CameraImageAcquisition[size];
        }
    };

    private String sendQuery;
    private String img_type;

    public CameraImageAcquisition() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() makes equality exact-type, so a subclass instance never equals this one.
        // super.equals must then agree before the two strings are compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CameraImageAcquisition that = (CameraImageAcquisition) o;
        return Objects.equals(sendQuery, that.sendQuery) &&
                Objects.equals(img_type, that.img_type);
    }

    public String getImg_type() {
        return img_type;
    }

    public String getSendQuery() {
        return sendQuery;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by mixing Payload's hash with both strings; a null string contributes 0
        // inside Objects.hash.
        return Objects.hash(super.hashCode(), sendQuery, img_type);
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public void setSendQuery(String sendQuery) {
        this.sendQuery = sendQuery;
    }

    @Override
    public String toString() {
        return "CameraImageAcquisition{" +
                "sendQuery='" + sendQuery + '\'' +
                ", img_type='" + img_type + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.sendQuery);
        out.writeString(this.img_type);
    }

    /**
     * The field order here must match writeToParcel exactly; a read out of step would shift
     * sendQuery into img_type.
     */
    public CameraImageAcquisition(IParcel in) {
        super(in);
        this.sendQuery = in.readString();
        this.img_type = in.readString();
    }

}
