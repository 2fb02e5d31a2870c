/*
 * Adds a single botName string to the Payload fields and carries it through an IParcel.
 * writeToParcel writes the Payload part and then botName, and the IParcel constructor reads them
 * back in that order. CREATOR uses that constructor to rebuild instances. equals, hashCode and
 * toString all combine botName with the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class CustomGptPromptBot extends Payload {

    private String botName;

    public CustomGptPromptBot() {
    }

    public static final IParcelable.Creator<CustomGptPromptBot>CREATOR=new IParcelable.Creator<CustomGptPromptBot>(){
        @Override
        public CustomGptPromptBot createFromParcel(IParcel in){
            return new CustomGptPromptBot(in);
        }

        @Override
        public CustomGptPromptBot[] newArray(int size){
            return new CustomGptPromptBot[size];
        }
    };

    /**
     * botName must be read after super(in), because writeToParcel places it after the Payload
     * data.
     */
    public CustomGptPromptBot(IParcel in){
        super(in);
        botName=in.readString();
    }

    @Override
    public int describeContents(){
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o){
        if (this==o)return true;
        // instanceof admits subclass instances. The Payload comparison then runs before botName is
        // checked.
        if (!(o instanceof CustomGptPromptBot))return false;
        if (!super.equals(o))return false;
        CustomGptPromptBot that=(CustomGptPromptBot) o;
        return Objects.equals(getBotName(),that.getBotName());
    }

    public String getBotName() {
        return botName;
    }

    @Override
    public int hashCode(){
        return Objects.hash(super.hashCode(),getBotName());
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    @Override
    public String toString(){
        return "CustomGptPromptBot{"+
                "botName='"+botName+'\''+
                "} "+super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest,int flag){
        super.writeToParcel(dest,flag);
        dest.writeString(botName);
    }

}
