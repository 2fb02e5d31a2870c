/*
 * Holds a query text, a text display speed and a bot scene as strings on top of Payload, with
 * parceling, equality, hashing and a string form. The parcel layout is Payload's fields followed
 * by query, botScene and showGptTextSpeed, and the IParcel constructor reads them in that
 * sequence. That sequence differs from the order the fields are declared in, so writeToParcel and
 * the IParcel constructor are the two places to keep aligned. CREATOR connects the IParcel
 * constructor to generic readers.
 */
package com.obbetia.ai.ourex.nlu.message.responese.commonscene;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 与gpt交互时的自定义载荷
 */
public class CommonGptScene extends Payload {

    public static final IParcelable.Creator<CommonGptScene> CREATOR =
            new IParcelable.Creator<CommonGptScene>() {
                @Override
                public CommonGptScene createFromParcel(IParcel in) {
                    return new CommonGptScene(in);
                }

                @Override
                public CommonGptScene[] newArray(int size) {
                    return new CommonGptScene[size];
                }
            };

    /**
     * 查询文本
     */
    private String query;

    /**
     * 文本显示速度
     */
    private String showGptTextSpeed;

    /**
     * bot 场景
     */
    private String botScene;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CommonGptScene that = (CommonGptScene) o;
        // Objects.equals counts two null strings as equal, so two freshly built scenes are equal
        // when their Payload parts also match.
        return Objects.equals(query, that.query)
                && Objects.equals(botScene, that.botScene)
                && Objects.equals(showGptTextSpeed, that.showGptTextSpeed);
    }

    public String getBotScene() {
        return botScene;
    }

    public String getQuery() {
        return query;
    }

    public String getShowGptTextSpeed() {
        return showGptTextSpeed;
    }

    @Override
    public int hashCode() {
        // Objects.hash hashes a null field as 0, so two scenes with equal Payload hashes and all
        // three fields null hash the same, which matches equals.
        return Objects.hash(super.hashCode(), query, botScene, showGptTextSpeed);
    }

    public void setBotScene(String botScene) {
        this.botScene = botScene;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setShowGptTextSpeed(String showGptTextSpeed) {
        this.showGptTextSpeed = showGptTextSpeed;
    }

    @Override
    public String toString() {
        return "CommonGptScene{" +
                "query='" + query + '\'' +
                ", botScene='" + botScene + '\'' +
                ", showGptTextSpeed='" + showGptTextSpeed + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The wire order is query, botScene, showGptTextSpeed rather than declaration order; the
        // IParcel constructor must read the same three strings in the same sequence, or each value
        // lands in the wrong field.
        dest.writeString(this.query);
        dest.writeString(this.botScene);
        dest.writeString(this.showGptTextSpeed);
    }

    public CommonGptScene() {

    }

    public CommonGptScene(IParcel in) {
        super(in);
        this.query = in.readString();
        this.botScene = in.readString();
        this.showGptTextSpeed = in.readString();
    }
}
