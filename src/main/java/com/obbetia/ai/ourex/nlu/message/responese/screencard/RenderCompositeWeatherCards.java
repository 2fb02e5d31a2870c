/*
 * Composite weather card payload that adds two strings, data and intentionInfo, to the
 * BaseCompositePayload state. The parcel constructor reads the base portion, then data, then
 * intentionInfo, which is the order writeToParcel uses, so both must change together. Equality and
 * hashing combine the base result with both strings.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class RenderCompositeWeatherCards extends BaseCompositePayload {

    private String data;
    private String intentionInfo;

    public RenderCompositeWeatherCards() {
    }

    public RenderCompositeWeatherCards(IParcel in) {
        super(in);
        this.data = in.readString();
        this.intentionInfo = in.readString();
    }

    public static final IParcelable.Creator<RenderCompositeWeatherCards> CREATOR = new IParcelable.Creator<RenderCompositeWeatherCards>() {
        @Override
        public RenderCompositeWeatherCards createFromParcel(IParcel in) {
            return new RenderCompositeWeatherCards(in);
        }

        @Override
        public RenderCompositeWeatherCards[] newArray(int size) {
            return new RenderCompositeWeatherCards[size];
        }
    };

    public String getData() {
        return data;
    }

    public String getIntentionInfo() {
        return intentionInfo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIntentionInfo(String intentionInfo) {
        this.intentionInfo = intentionInfo;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(data);
        dest.writeString(intentionInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also rejects null, so no separate null check is needed; instances of
        // subclasses pass this test as well.
        if (!(o instanceof RenderCompositeWeatherCards)) {
            return false;
        }

        if (!super.equals(o)) return false;

        RenderCompositeWeatherCards renderCompositeCards = (RenderCompositeWeatherCards) o;

        // Objects.equals treats two null values as equal, so two cards that both have no data
        // match on this field.
        if (!Objects.equals(getData(), renderCompositeCards.getData())) {
            return false;
        }

        return Objects.equals(getIntentionInfo(), renderCompositeCards.getIntentionInfo());
    }

    @Override
    public int hashCode() {
        // Three values are folded, so the base hash is multiplied by 31 twice (961 times in all)
        // before data and intentionInfo are added.
        return Objects.hash(super.hashCode(), getData(), getIntentionInfo());
    }

    @Override
    public String toString() {
        return "RenderCompositeWeatherCards{" +
                "data='" + data + '\'' +
                ", intentionInfo='" + intentionInfo + '\'' +
                "} " + super.toString();
    }
}
