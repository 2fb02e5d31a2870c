package com.obbetia.ai.ourex.nlu.message.responese.alerts;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Payload of a delete alert directive.
 */
public class DeleteAlert extends Payload implements Serializable {

    /**
     * Changing this value makes previously serialized DeleteAlert instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The token of the alert.
     */
    private String token;

    /**
     * A set of tokens, for deleting multiple alerts.
     */
    private String[] tokens;


    /**
     * The type of alert.
     */
    private String type;

    /**
     * The time at which to fire the alert.
     */
    private String scheduledTime;

    /**
     * The start date at which to fire the alert.
     */
    private String scheduledDate;

    /**
     * The end date at which to fire the alert.
     */
    private String scheduledEndDate;

    /**
     * The ordinal of the alert.
     */
    private int ordinal;

    /**
     * For repeating alerts, the time pattern to use for recurrence.
     */
    private String repeat;

    /**
     * Default constructor.
     */
    public DeleteAlert(){

    }

    /**
     * Returns the token.
     *
     * @return token
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets token.
     *
     * @param token token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Get tokens.
     *
     * @return list of all tokens to be deleted.
     */
    public String[] getTokens() {
        return tokens;
    }

    /**
     * Sets tokens.
     *
     * @param tokens tokens
     */
    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    /**
     * Returns the type.
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns time.
     *
     * @return time
     */
    public String getScheduledTime() {
        return scheduledTime;
    }

    /**
     * Sets time.
     *
     * @param scheduledTime scheduledTime
     */
    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Returns start date.
     *
     * @return start date
     */
    public String getScheduledDate() {
        return scheduledDate;
    }

    /**
     * Sets start date.
     *
     * @param scheduledDate startDate
     */
    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    /**
     * Returns end date.
     *
     * @return end date
     */
    public String getScheduledEndDate() {
        return scheduledEndDate;
    }

    /**
     * Sets end date.
     *
     * @param scheduledEndDate end date
     */
    public void setScheduledEndDate(String scheduledEndDate) {
        this.scheduledEndDate = scheduledEndDate;
    }

    /**
     * Returns ordinal.
     *
     * @return ordinal
     */
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Sets ordinal.
     *
     * @param ordinal ordinal
     */
    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Returns repeat.
     *
     * @return repeat
     */
    public String getRepeat() {
        return repeat;
    }

    /**
     * Sets repeat.
     *
     * @param repeat repeat
     */
    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }




    /**
     * Determine if the other object is equal to this object.
     *
     * @param o The other object.
     * @return <code>true</code> if this is the same as the o argument.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DeleteAlert that = (DeleteAlert) o;

        // tokens is compared with Arrays.equals, so two arrays holding the same strings in the
        // same order match. Plain equals on arrays would compare identity. Payload state is not
        // compared.
        return ordinal == that.ordinal
                && Objects.equals(token, that.token)
                && Arrays.equals(tokens, that.tokens)
                && Objects.equals(type, that.type)
                && Objects.equals(scheduledTime, that.scheduledTime)
                && Objects.equals(scheduledDate, that.scheduledDate)
                && Objects.equals(scheduledEndDate, that.scheduledEndDate)
                && Objects.equals(repeat, that.repeat);
    }

    /**
     * Get the hash code for this object.
     *
     * @return the hash code for this object
     */
    @Override
    public int hashCode() {
        // tokens is kept out of Objects.hash, which would use the array's identity hash. It is
        // folded in with Arrays.hashCode so content-equal arrays hash the same, matching equals.
        int result = Objects.hash(token, type, scheduledTime, scheduledDate, scheduledEndDate, ordinal, repeat);
        result = 31 * result + Arrays.hashCode(tokens);
        return result;
    }

    /**
     * Return this object as a string.
     *
     * @return the object as a string.
     */
    @Override
    public String toString() {
        // Arrays.toString prints the token contents, or "null" when tokens is null.
        return "DeleteAlert{" +
                "token='" + token + '\'' +
                ", tokens=" + Arrays.toString(tokens) +
                ", type='" + type + '\'' +
                ", scheduledTime='" + scheduledTime + '\'' +
                ", scheduledDate='" + scheduledDate + '\'' +
                ", scheduledEndDate='" + scheduledEndDate + '\'' +
                ", ordinal=" + ordinal +
                ", repeat='" + repeat + '\'' +
                "} ";
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // The Payload part goes first. The parcel constructor calls super(in) before reading these
        // fields.
        super.writeToParcel(out, flags);

        // Field order here is the parcel layout: token, tokens, type, scheduledTime,
        // scheduledDate, scheduledEndDate, ordinal, repeat. The parcel constructor must read them
        // in the same order and with matching types.
        out.writeString(this.token);
        out.writeStringArray(this.tokens);
        out.writeString(this.type);
        out.writeString(this.scheduledTime);
        out.writeString(this.scheduledDate);
        out.writeString(this.scheduledEndDate);
        // ordinal is the only int and must be read with readInt at the same position.
        out.writeInt(this.ordinal);
        out.writeString(this.repeat);

    }

/**
 * Mirrors writeToParcel field for field. Any field added there must be read here at the same
 * position.
 */
public DeleteAlert(IParcel in) {
    super(in);
    this.token = in.readString();
    // createStringArray is the read counterpart of the writeStringArray used for tokens.
    this.tokens = in.createStringArray();
    this.type = in.readString();
    this.scheduledTime = in.readString();
    this.scheduledDate = in.readString();
    this.scheduledEndDate = in.readString();
    this.ordinal = in.readInt();
    this.repeat = in.readString();

}

    public static final IParcelable.Creator<DeleteAlert> CREATOR = new IParcelable.Creator<DeleteAlert>() {
        public DeleteAlert createFromParcel(IParcel in) {
            return new DeleteAlert(in);
        }

        public DeleteAlert[] newArray(int size) {
            return new DeleteAlert[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }
}
