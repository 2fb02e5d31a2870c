/*
 * Holds a query string and an appCmd string beside the Payload fields and serializes them through
 * an IParcel. writeToParcel writes the Payload data, then query, then appCmd, and the IParcel
 * constructor mirrors that sequence, so the two sets of calls must change together. CREATOR builds
 * instances through that constructor. equals, hashCode and toString each cover both strings plus
 * the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CustomAppBotMessage extends Payload {

    private String query;
    private String appCmd;

    public CustomAppBotMessage() {
    }

    public static final IParcelable.Creator<CustomAppBotMessage>CREATOR=new IParcelable.Creator<CustomAppBotMessage>(){
        @Override
        public CustomAppBotMessage createFromParcel(IParcel in){
            return new CustomAppBotMessage(in);
        }

        @Override
        public CustomAppBotMessage[] newArray(int size){
            return new CustomAppBotMessage[size];
        }
    };

    /**
     * super(in) reads the Payload entries first. query comes next and appCmd last, matching
     * writeToParcel.
     */
    public CustomAppBotMessage(IParcel in){
        super(in);
        query=in.readString();
        appCmd=in.readString();
    }


    @Override
    public int describeContents(){
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o){
        if (this==o)return true;
        if (!(o instanceof CustomAppBotMessage))return false;
        if (!super.equals(o))return false;
        CustomAppBotMessage that=(CustomAppBotMessage) o;
        // Two null queries or two null commands count as equal through Objects.equals. instanceof
        // lets subclass instances through.
        return Objects.equals(getQuery(),that.getQuery())&&Objects.equals(getAppCmd(),that.getAppCmd());
    }

    public String getAppCmd() {
        return appCmd;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode(){
        return Objects.hash(super.hashCode(),getQuery(),getAppCmd());
    }

    public void setAppCmd(String appCmd) {
        this.appCmd = appCmd;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString(){
        return "CustomAppBotMessage{" +
                "query='"+query+'\''+
                ", appCmd='"+appCmd+'\''+
                "} "+super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flag) {
        super.writeToParcel(dest, flag);
        dest.writeString(query);
        dest.writeString(appCmd);
    }
}
