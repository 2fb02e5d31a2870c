/*
 * Holds two strings, act and cube, as a Payload that can be flattened into an IParcel and rebuilt
 * from it. writeToParcel writes Payload's data first and then act and cube. The IParcel
 * constructor, which CREATOR calls to rebuild an instance, reads them back in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AiotActCube extends Payload {

    public static final IParcelable.Creator<AiotActCube> CREATOR = new IParcelable.Creator<AiotActCube>() {

        @Override
        public AiotActCube createFromParcel(IParcel in) {
            return new AiotActCube(in);
        }

        @Override
        public AiotActCube[] newArray(int size) {
            return new AiotActCube[size];
        }
    };

    private String act;
    private String cube;

    public AiotActCube() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test returns false for null and lets subclass instances through. Equality
        // then rests on act and cube alone; Payload's state is not compared.
        if (!(o instanceof AiotActCube)) return false;
        AiotActCube that = (AiotActCube) o;
        return
                Objects.equals(getAct(), that.getAct()) &&
                        Objects.equals(getCube(), that.getCube());
    }

    public String getAct() {
        return act;
    }

    public String getCube() {
        return cube;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAct(), getCube());
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCube(String cube) {
        this.cube = cube;
    }

    @Override
    public String toString() {
        return "AiotActCube{" +
                "act='" + act + '\'' +
                ", cube='" + cube + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.act);
        out.writeString(this.cube);
    }

    /**
     * Reads must keep writeToParcel's order: Payload's fields, then act, then cube. Swapping the
     * two string reads would put each value in the other field.
     */
    public AiotActCube(IParcel in) {
        super(in);
        this.act = in.readString();
        this.cube = in.readString();
    }
}
