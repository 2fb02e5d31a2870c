/*
 * Holds a music search-and-play request on top of the inherited Payload state. It carries a
 * free-text query, singer and tag lists, song, album, type and app, plus four strings (musicData,
 * botScene, botFromSource, intentionInfo) that this class only stores and passes on. All eleven
 * fields are plain settable properties with no validation, and getters return the stored list
 * references. Equality, hashing, toString and parceling each cover all eleven fields, and
 * writeToParcel and the parcel constructor must keep the same field order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

public class SearchAndPlayMusic extends Payload implements IParcelable {
    private String       query;
    private List<String> singer;
    private String       song;
    private String       album;
    private List<String> tag;
    private String       type;
    private String       app;
    private String       musicData;
    private String       botScene;
    private String       botFromSource;
    private String intentionInfo;

    public SearchAndPlayMusic() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof, unlike the getClass checks in the sibling payloads, lets a subclass instance
        // compare equal. It also returns false for null.
        if (!(o instanceof SearchAndPlayMusic)) return false;
        if (!super.equals(o)) return false;
        SearchAndPlayMusic music = (SearchAndPlayMusic) o;
        // Compares through the getters rather than the fields, so a subclass that overrides a
        // getter changes what is compared. Objects.equals treats two nulls as equal.
        return Objects.equals(getQuery(), music.getQuery()) &&
                Objects.equals(getSinger(), music.getSinger()) &&
                Objects.equals(getSong(), music.getSong()) &&
                Objects.equals(getAlbum(), music.getAlbum()) &&
                Objects.equals(getTag(), music.getTag()) &&
                Objects.equals(getType(), music.getType()) &&
                Objects.equals(getApp(), music.getApp()) &&
                Objects.equals(getMusicData(), music.getMusicData()) &&
                Objects.equals(getBotScene(), music.getBotScene()) &&
                Objects.equals(getBotFromSource(), music.getBotFromSource()) &&
                Objects.equals(getIntentionInfo(), music.getIntentionInfo());
    }

    public String getAlbum() {
        return album;
    }

    public String getApp() {
        return app;
    }

    public String getBotFromSource() {
        return botFromSource;
    }

    public String getBotScene() {
        return botScene;
    }

    public String getIntentionInfo() {
        return intentionInfo;
    }

    public String getMusicData() {
        return musicData;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same getters and super.hashCode as equals, so equal objects hash alike.
        // Changing a field after the object is used as a hash key changes its hash.
        return Objects.hash(super.hashCode(), getQuery(), getSinger(), getSong(), getAlbum(), getTag(), getType(), getApp(), getMusicData(), getBotScene(), getBotFromSource(), getIntentionInfo());
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setBotFromSource(String botFromSource) {
        this.botFromSource = botFromSource;
    }

    public void setBotScene(String botScene) {
        this.botScene = botScene;
    }

    public void setIntentionInfo(String intentionInfo) {
        this.intentionInfo = intentionInfo;
    }

    public void setMusicData(String musicData) {
        this.musicData = musicData;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * The list is stored as given, so later changes made through the caller's reference show up in
     * this object.
     */
    public void setSinger(List<String> singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SearchAndPlayMusic{" +
                "query='" + query + '\'' +
                ", singer=" + singer +
                ", song='" + song + '\'' +
                ", album='" + album + '\'' +
                ", tag=" + tag +
                ", type='" + type + '\'' +
                ", app='" + app + '\'' +
                ", musicData='" + musicData + '\'' +
                ", botScene='" + botScene + '\'' +
                ", botFromSource='" + botFromSource + '\'' +
                ", intentionInfo='" + intentionInfo + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // This order is the wire format: base state, query, singer list, song, album, tag list,
        // then the five trailing strings. A new field must be appended here and read at the same
        // position in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.query);
        dest.writeStringList(this.singer);
        dest.writeString(this.song);
        dest.writeString(this.album);
        dest.writeStringList(this.tag);
        dest.writeString(this.type);
        dest.writeString(this.app);
        dest.writeString(this.musicData);
        dest.writeString(this.botScene);
        dest.writeString(this.botFromSource);
        dest.writeString(this.intentionInfo);
    }

    public SearchAndPlayMusic(IParcel in) {
        // Must consume values in exactly the order writeToParcel produced them. Reading one value
        // too few or too many shifts every later field.
        super(in);
        this.query = in.readString();
        this.singer = in.createStringArrayList();
        this.song = in.readString();
        this.album = in.readString();
        this.tag = in.createStringArrayList();
        this.type = in.readString();
        this.app = in.readString();
        this.musicData = in.readString();
        this.botScene = in.readString();
        this.botFromSource = in.readString();
        this.intentionInfo = in.readString();
    }

    public static final Creator<SearchAndPlayMusic> CREATOR = new Creator<SearchAndPlayMusic>() {
        @Override
        public SearchAndPlayMusic createFromParcel(IParcel source) {
            return new SearchAndPlayMusic(source);
        }

        @Override
        public SearchAndPlayMusic[] newArray(int size) {
            return new SearchAndPlayMusic[size];
        }
    };
}
