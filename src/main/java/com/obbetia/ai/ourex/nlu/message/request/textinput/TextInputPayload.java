/*
 * Carries a text query and its request options as a payload that can be written to and rebuilt
 * from an IParcel. writeToParcel writes the Payload part first and then each field in a fixed
 * order. The IParcel constructor reads them back in that same order, so the two must change
 * together. Equality and hashing cover every field plus the Payload part, and the setters let
 * callers fill the object in any order before it is written.
 */
package com.obbetia.ai.ourex.nlu.message.request.textinput;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TextInputPayload extends Payload {
    private String query;
    private String userId;

    private String requestSpeaker;
    /**
     * Starts at -2 rather than 0 and keeps that value unless setConfidence or the parcel
     * constructor replaces it.
     */
    private double confidence = -2D;

    private String expandedParameters;

    private boolean forceRequest;

    /**
     * Defaults to true, so both non-parcel constructors produce a payload with this flag set;
     * every other boolean here starts false.
     */
    private boolean cancelVoiceRequest = true;

    private String lastDialogRequestId;
    private String ttsParams;

    private boolean dropResult;

    private boolean startFollowup;
    private String showQuery;
    private boolean handleDirectiveSelf;

    /**
     * Leaves query and every other string null; the two non-zero defaults above still apply.
     */
    public TextInputPayload() {
    }

    public TextInputPayload(final String query) {
        this.query = query;
    }

    /**
     * Rebuilds a payload written by writeToParcel. super(in) consumes the Payload part first, then
     * the fields are read in exactly the write order (query, userId, confidence,
     * expandedParameters, requestSpeaker and so on). The parcel carries no field names, so a
     * swapped pair would silently land in the wrong fields.
     */
    public TextInputPayload(final IParcel in) {
        super(in);
        query = in.readString();
        userId = in.readString();
        confidence = in.readDouble();
        expandedParameters = in.readString();
        requestSpeaker = in.readString();
        // Only a byte equal to 1 reads as true; 0 or any other value reads as false.
        forceRequest = in.readByte() == 1;
        cancelVoiceRequest = in.readByte() == 1;
        lastDialogRequestId = in.readString();
        ttsParams = in.readString();
        dropResult = in.readByte() == 1;
        startFollowup = in.readByte() == 1;
        showQuery = in.readString();
        handleDirectiveSelf = in.readByte() == 1;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TextInputPayload)) return false;
        // Runs after the type check so that Payload state must match too. Because the type test
        // uses instanceof, a subclass instance can compare equal to this class.
        if (!super.equals(o)) return false;
        final TextInputPayload that = (TextInputPayload) o;
        // Double.compare treats two NaN confidences as equal and 0.0 and -0.0 as different, unlike
        // ==. The string fields go through Objects.equals, so null matches only null.
        return Double.compare(that.getConfidence(), getConfidence()) == 0 &&
                isForceRequest() == that.isForceRequest() &&
                isCancelVoiceRequest() == that.isCancelVoiceRequest() &&
                isDropResult() == that.isDropResult() &&
                isStartFollowup() == that.isStartFollowup() &&
                isHandleDirectiveSelf() == that.isHandleDirectiveSelf() &&
                Objects.equals(getQuery(), that.getQuery()) &&
                Objects.equals(getUserId(), that.getUserId()) &&
                Objects.equals(getRequestSpeaker(), that.getRequestSpeaker()) &&
                Objects.equals(getExpandedParameters(), that.getExpandedParameters()) &&
                Objects.equals(getLastDialogRequestId(), that.getLastDialogRequestId()) &&
                Objects.equals(getTtsParams(), that.getTtsParams()) &&
                Objects.equals(getShowQuery(), that.getShowQuery());
    }

    public double getConfidence() {
        return confidence;
    }

    public String getExpandedParameters() {
        return expandedParameters;
    }

    public String getLastDialogRequestId() {
        return lastDialogRequestId;
    }

    public String getQuery() {
        return query;
    }

    public String getRequestSpeaker() {
        return requestSpeaker;
    }

    public String getShowQuery() {
        return showQuery;
    }

    public String getTtsParams() {
        return ttsParams;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, super.hashCode included, so equal payloads
        // give equal hashes.
        return Objects.hash(super.hashCode(), getQuery(), getUserId(), getRequestSpeaker(), getConfidence(),
                getExpandedParameters(), isForceRequest(),
                isCancelVoiceRequest(), getLastDialogRequestId(), getTtsParams(),
                isDropResult(), isStartFollowup(), getShowQuery(), isHandleDirectiveSelf());
    }

    public boolean isCancelVoiceRequest() {
        return cancelVoiceRequest;
    }

    public boolean isDropResult() {
        return dropResult;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public boolean isHandleDirectiveSelf() {
        return handleDirectiveSelf;
    }

    public boolean isStartFollowup() {
        return startFollowup;
    }

    public void setCancelVoiceRequest(final boolean cancelVoiceRequest) {
        this.cancelVoiceRequest = cancelVoiceRequest;
    }

    public void setConfidence(final double confidence) {
        this.confidence = confidence;
    }

    public void setDropResult(final boolean dropResult) {
        this.dropResult = dropResult;
    }

    public void setExpandedParameters(final String expandedParameters) {
        this.expandedParameters = expandedParameters;
    }

    public void setForceRequest(final boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    public void setHandleDirectiveSelf(final boolean handleDirectiveSelf) {
        this.handleDirectiveSelf = handleDirectiveSelf;
    }

    public void setLastDialogRequestId(final String lastDialogRequestId) {
        this.lastDialogRequestId = lastDialogRequestId;
    }

    public void setQuery(final String query) {
        this.query = query;
    }

    public void setRequestSpeaker(final String requestSpeaker) {
        this.requestSpeaker = requestSpeaker;
    }

    public void setShowQuery(final String showQuery) {
        this.showQuery = showQuery;
    }

    public void setStartFollowup(final boolean startFollowup) {
        this.startFollowup = startFollowup;
    }

    public void setTtsParams(final String ttsParams) {
        this.ttsParams = ttsParams;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists every field, with nulls printed as "null" by string concatenation, then appends
        // Payload's own toString after the closing brace.
        return "TextInputPayload{" +
                "query='" + query + '\'' +
                ", userId='" + userId + '\'' +
                ", requestSpeaker='" + requestSpeaker + '\'' +
                ", confidence=" + confidence +
                ", expandedParameters='" + expandedParameters + '\'' +
                ", forceRequest=" + forceRequest +
                ", cancelVoiceRequest=" + cancelVoiceRequest +
                ", lastDialogRequestId='" + lastDialogRequestId + '\'' +
                ", ttsParams='" + ttsParams + '\'' +
                ", dropResult=" + dropResult +
                ", startFollowup=" + startFollowup +
                ", showQuery='" + showQuery + '\'' +
                ", handleDirectiveSelf=" + handleDirectiveSelf +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(final IParcel dest, final int flags) {
        // Payload's fields go first because the parcel constructor calls super(in) before reading
        // anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeString(userId);
        dest.writeDouble(confidence);
        dest.writeString(expandedParameters);
        dest.writeString(requestSpeaker);

        // Each boolean is written as one byte, 1 for true and 0 for false, to match the == 1 test
        // on read.
        dest.writeByte((byte) (forceRequest ? 1 : 0));
        dest.writeByte((byte) (cancelVoiceRequest ? 1 : 0));
        dest.writeString(lastDialogRequestId);
        dest.writeString(ttsParams);
        dest.writeByte((byte) (dropResult ? 1 : 0));

        dest.writeByte((byte) (startFollowup ? 1 : 0));
        dest.writeString(showQuery);
        dest.writeByte((byte) (handleDirectiveSelf ? 1 : 0));
    }

    /**
     * Rebuilds instances through the IParcel constructor. newArray returns an array of the given
     * size with every slot null, and a negative size throws NegativeArraySizeException.
     */
    public static final IParcelable.Creator<TextInputPayload> CREATOR = new IParcelable.Creator<TextInputPayload>() {

        @Override
        public TextInputPayload createFromParcel(final IParcel in) {
            return new TextInputPayload(in);
        }

        @Override
        public TextInputPayload[] newArray(final int size) {
            return new TextInputPayload[size];
        }
    };
}
