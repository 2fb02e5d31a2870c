/*
 * Holds one face string as a Payload that round-trips through an IParcel. The parcel constructor
 * reads the Payload part and then the string, in the order writeToParcel writes them, and CREATOR
 * builds instances and arrays for parcel readers.
 */
package com.obbetia.ai.ourex.nlu.message.responese.facerecognition;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class OpenFaceRecognition extends Payload implements IParcelable {
    private String face ;

    public static final Creator<OpenFaceRecognition> CREATOR = new Creator<OpenFaceRecognition>() {
        @Override
        public OpenFaceRecognition createFromParcel( IParcel in) {
            return new OpenFaceRecognition(in);
        }

        @Override
        public OpenFaceRecognition[] newArray(int size) {
            return new OpenFaceRecognition[size];
        }
    };

    public OpenFaceRecognition( IParcel in) {
        super(in);
        face = in.readString();
    }

    public OpenFaceRecognition() {
        super();
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Equality and the hash look only at face, with two nulls counting as equal and a null face
     * hashing to 0; Payload state is not compared.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            OpenFaceRecognition that = (OpenFaceRecognition) obj;
            return (face != null ? face.equals(that.face) : that.face == null );
        }
    }

    @Override
    public int hashCode() {
        return face != null ? face.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "OpenFaceRecognition{" + "face='" + face + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Writing the string after the Payload part keeps the layout the parcel constructor expects;
     * if either side is reordered, the string is read from the wrong place.
     */
    @Override
    public void writeToParcel( IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(face);
    }
}
