/*
 * Holds a weather alarm for a card as four strings on top of the BaseRenderWeather fields, and
 * moves it through an IParcel. writeToParcel writes the superclass data and then desc, level, type
 * and content. The IParcel constructor reads them back in that same order, and CREATOR builds
 * instances through it. equals and hashCode combine the superclass state with all four alarm
 * fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screenextendedcard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RenderWeatherAlarm extends BaseRenderWeather  {
    /**
     * Description, level, type and content are independent strings. Nothing here validates them or
     * ties them together, and any may be null.
     */
    private String alarmDesc;
    private String alarmLevel;
    private String alarmType;
    private String alarmContent;

    public RenderWeatherAlarm() {
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    @Override
    public String toString() {
        return "RenderWeatherAlarm{" +
                "alarmDesc='" + alarmDesc + '\'' +
                ", alarmLevel='" + alarmLevel + '\'' +
                ", alarmType='" + alarmType + '\'' +
                ", alarmContent='" + alarmContent + '\'' +
                "} " + super.toString();
    }

    @Override
    public int hashCode() {

        // Includes the superclass hash so that the hash agrees with equals, which also calls
        // super.equals.
        return Objects.hash(super.hashCode(), alarmDesc, alarmLevel, alarmType, alarmContent);
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The superclass block comes first and the four alarm strings follow it in a fixed order
        // that the constructor mirrors.
        super.writeToParcel(dest, flags);
        dest.writeString(alarmDesc);
        dest.writeString(alarmLevel);
        dest.writeString(alarmType);
        dest.writeString(alarmContent);
    }

    public RenderWeatherAlarm(IParcel in) {
        // Reads in the same order as writeToParcel; reordering only one side would swap values
        // such as level and type without any error.
        super(in);
        this.alarmDesc = in.readString();
        this.alarmLevel = in.readString();
        this.alarmType = in.readString();
        this.alarmContent = in.readString();
    }

    public static final IParcelable.Creator<RenderWeatherAlarm> CREATOR = new IParcelable.Creator<RenderWeatherAlarm>() {
        @Override
        public RenderWeatherAlarm createFromParcel(IParcel in) {
            return new RenderWeatherAlarm(in);
        }

        @Override
        public RenderWeatherAlarm[] newArray(int size) {
            return new RenderWeatherAlarm[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Subclasses and other classes never compare equal to a RenderWeatherAlarm.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RenderWeatherAlarm that = (RenderWeatherAlarm) o;
        // Null fields on both sides count as equal through Objects.equals.
        return Objects.equals(alarmDesc, that.alarmDesc) &&
                Objects.equals(alarmLevel, that.alarmLevel) &&
                Objects.equals(alarmType, that.alarmType) &&
                Objects.equals(alarmContent, that.alarmContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
