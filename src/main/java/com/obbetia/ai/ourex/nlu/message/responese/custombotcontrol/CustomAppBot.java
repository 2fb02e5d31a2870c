/*
 * Carries three strings, botName, appBotId and botStartCmd, on top of the Payload fields and moves
 * them through an IParcel. writeToParcel writes the Payload part followed by botName, appBotId and
 * botStartCmd, and the IParcel constructor reads them in the same order. Because all three are
 * plain strings, an order mismatch between the two would silently shift values between fields
 * rather than fail. equals and hashCode use the getters and fold in the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CustomAppBot  extends Payload {

    private String botName;
    private String appBotId;
    private String botStartCmd;

    public CustomAppBot() {
    }

    public static final IParcelable.Creator<CustomAppBot>CREATOR=new IParcelable.Creator<CustomAppBot>(){
        @Override
        public CustomAppBot createFromParcel(IParcel in){
            return new CustomAppBot(in);
        }

        @Override
        public CustomAppBot[] newArray(int size){
            return new CustomAppBot[size];
        }
    };

    /**
     * The three readString calls must stay in the order writeToParcel uses: botName, appBotId,
     * then botStartCmd.
     */
    public CustomAppBot(IParcel in){
        super(in);
        botName=in.readString();
        appBotId=in.readString();
        botStartCmd=in.readString();
    }

    @Override
    public int describeContents(){ return super.describeContents();}

    @Override
    public boolean equals(Object o){
        if (this==o)return true;
        if (!(o instanceof CustomAppBot))return false;
        if (!super.equals(o))return false;
        CustomAppBot that=(CustomAppBot) o;
        // Each field is compared null-safely. Because of instanceof, subclass instances are
        // accepted when all fields and the Payload part match.
        return Objects.equals(getBotName(),that.getBotName())&&Objects.equals(getAppBotId(),that.getAppBotId())&&
                Objects.equals(getBotStartCmd(),that.getBotStartCmd());
    }

    public String getAppBotId() {
        return appBotId;
    }

    public String getBotName() {
        return botName;
    }

    public String getBotStartCmd() {
        return botStartCmd;
    }


    @Override
    public int hashCode(){
        // Hashes the same three fields that equals compares, plus the Payload hash, so equal
        // objects get equal hash codes.
        return Objects.hash(super.hashCode(),getBotName(),getAppBotId(),getBotStartCmd());
    }

    public void setAppBotId(String appBotId) {
        this.appBotId = appBotId;
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    public void setBotStartCmd(String botStartCmd) {
        this.botStartCmd = botStartCmd;
    }

    @Override
    public String toString(){
        return "CustomAppBot{"+
                "botName='"+botName+'\''+
                ", appBotId='"+appBotId+'\''+
                ", botStartCmd='"+botStartCmd+'\''+
                "} "+super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest,int flag){
        super.writeToParcel(dest,flag);
        dest.writeString(botName);
        dest.writeString(appBotId);
        dest.writeString(botStartCmd);
    }
}
