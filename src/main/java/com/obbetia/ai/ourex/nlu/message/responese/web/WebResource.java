/*
 * Describes a web resource query result with six strings (intent, url, from, to, type and date) on
 * top of Payload. Values arrive through setters or via CREATOR from an IParcel. writeToParcel
 * emits them after the superclass data in the order the IParcel constructor reads them. equals,
 * hashCode and toString each include the superclass result alongside the six fields.
 */
package com.obbetia.ai.ourex.nlu.message.responese.web;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * @description 查询网络资源实体
 */

public class WebResource extends Payload {
    /**
     * Each of the six fields starts null and is stored without checks; equals and hashCode handle
     * null through Objects.
     */
    private String intent;
    private String url;
    private String from;
    private String to;
    private String type;
    private String date;

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getIntent() {
        return intent;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the fields, then super.toString() after the closing brace; a null shows as 'null'
        // in quotes, e.g. url='null'.
        return "WebResource{" +
                "intent='" + intent + '\'' +
                ", url='" + url + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Write order is intent, url, from, to, type, date. Swapping two writes without swapping
        // the matching reads would exchange those values after a round trip with no error.
        super.writeToParcel(dest, flags);
        dest.writeString(this.intent);
        dest.writeString(this.url);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.type);
        dest.writeString(this.date);
    }

    public WebResource(IParcel in) {
        // Consumes the Payload portion first so the six reads start at intent.
        super(in);
        this.intent = in.readString();
        this.url = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.type = in.readString();
        this.date = in.readString();
    }

    /**
     * Rebuilds instances through the IParcel constructor; newArray only allocates, leaving every
     * slot null.
     */
    public static final IParcelable.Creator<WebResource> CREATOR = new IParcelable.Creator<WebResource>() {
        @Override
        public WebResource createFromParcel(IParcel source) {
            return new WebResource(source);
        }

        @Override
        public WebResource[] newArray(int size) {
            return new WebResource[size];
        }
    };

    public WebResource() {}


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check, so a subclass is never equal to a WebResource.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        WebResource that = (WebResource) o;
        return Objects.equals(intent, that.intent) &&
                Objects.equals(url, that.url) &&
                Objects.equals(from, that.from) &&
                Objects.equals(to, that.to) &&
                Objects.equals(type, that.type) &&
                Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        // Hashes super.hashCode() plus all six fields, matching what equals compares.
        return Objects.hash(super.hashCode(), intent, url, from, to, type, date);
    }
}
