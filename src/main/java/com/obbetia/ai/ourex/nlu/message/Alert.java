/*
 * Holds one alert as a token, an alert type and a scheduled time, and moves it through an IParcel
 * or Java serialization. writeToParcel writes the token, the type's ordinal and the formatted time
 * in that order, and the IParcel constructor, reached through CREATOR, reads them back in the same
 * order. The time travels as text: it is formatted and parsed with the JVM's default date-time
 * DateFormat, and text that fails to parse leaves scheduledTime null. equals, hashCode and
 * toString all use the same three fields.
 */
package com.obbetia.ai.ourex.nlu.message;

import com.obbetia.ai.ourex.nlu.message.responese.alerts.SetAlert;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class Alert
        implements Serializable, IParcelable {

    /* 重写父类才需要增加的方法 -----------------------start-----------------------*/

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(token);
        // A null type is written as -1 so the reader can tell it apart from ordinal 0. Ordinals
        // tie the parcel to the declaration order of SetAlert.AlertType.
        dest.writeInt((type == null) ? -1 : type.ordinal());
        dest.writeString((scheduledTime == null) ? null :
                DateFormat.getDateTimeInstance().format(scheduledTime));
    }

    public Alert(IParcel in) {
        this.token = in.readString();
        int tmpType = in.readInt();
        // Only an index inside the enum's values is accepted. If AlertType had three constants, 0
        // to 2 would map to a type, while -1 (a null was written) or 3 would leave type null.
        if (tmpType > -1 && tmpType < SetAlert.AlertType.values().length) {
            this.type = SetAlert.AlertType.values()[tmpType];
        }
        String tmpScheduledTime = in.readString();
        // A null string is written when the time is null. Skipping the parse in that case keeps
        // scheduledTime at its default of null.
        if (tmpScheduledTime != null) {
            setScheduledTime(tmpScheduledTime);
        }
    }

    public static final Creator<Alert> CREATOR =
            new Creator<Alert>() {
                @Override
                public Alert createFromParcel(IParcel in) {
                    return new Alert(in);
                }

                @Override
                public Alert[] newArray(int size) {
                    return new Alert[size];
                }
            };

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Alert alert = (Alert) o;

        if (token != null ? !token.equals(alert.token) : alert.token != null) return false;
        if (type != alert.type) return false;
        return scheduledTime != null ? scheduledTime.equals(alert.scheduledTime) : alert.scheduledTime == null;
    }

    @Override
    public int hashCode() {
        // With all three fields null, each step adds 0, so the hash is 0.
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (scheduledTime != null ? scheduledTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Alert{" +
                "token='" + token + '\'' +
                ", type=" + type +
                ", scheduledTime=" + scheduledTime +
                '}';
    }

    /* 重写父类才需要增加的方法 -----------------------end-----------------------*/

    private String token;
    private SetAlert.AlertType type;
    private Date scheduledTime;

    public Alert() {
    }

    public Alert(String token, SetAlert.AlertType type, Date scheduledTime) {
        this.token = token;
        this.type = type;
        this.scheduledTime = scheduledTime;
    }

    public Alert(String token, SetAlert.AlertType type, String scheduledTime) {
        this.token = token;
        this.type = type;
        try {
            this.scheduledTime = DateFormat.getDateTimeInstance().parse(scheduledTime);
        } catch (ParseException e) {
            this.scheduledTime = null;
        }
    }

    public String getToken() {
        return token;
    }

    public SetAlert.AlertType getType() {
        return type;
    }

    public Date getScheduledTime() {
        return scheduledTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(SetAlert.AlertType type) {
        this.type = type;
    }

    public void setScheduledTime(Date scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        try {
            // Parsing uses the same default format as writeToParcel. Text in any other format
            // raises no error here; it sets scheduledTime to null.
            this.scheduledTime = DateFormat.getDateTimeInstance().parse(scheduledTime);
        } catch (ParseException e) {
            this.scheduledTime = null;
        }
    }
}
