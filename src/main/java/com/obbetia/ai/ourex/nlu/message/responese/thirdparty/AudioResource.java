/*
 * Describes an audio item on top of the Payload base with nineteen string fields. These include a
 * play address, an artist, an episode, next-item details, a province and city, four
 * xiaoya-prefixed values and an extra string. writeToParcel and the IParcel constructor must stay
 * in step: the base state first, then all nineteen strings in one fixed order. CREATOR rebuilds
 * instances through that constructor. equals, hashCode and toString each cover all nineteen fields
 * but none of the Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.thirdparty;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AudioResource extends Payload {

    /**
     * The fields are parceled in declaration order. Adding one means adding it at the matching
     * position in writeToParcel and the IParcel constructor, and also to equals, hashCode and
     * toString.
     */
    private String logo;
    private String name;
    private String playUrl;
    private String intention;
    private String artist;
    private String episode;
    private String category;
    private String province;
    private String city;
    private String content;
    private String nextUrl;
    private String action;
    private String nextEpisode;
    private String nextName;
    private String xiaoyaId;
    private String xiaoyaAlbumId;
    private String xiaoyaDomain;
    private String xiaoyaIntent;
    private String extra;


    /**
     * Equal only to another AudioResource of exactly the same class whose nineteen fields all
     * match through Objects.equals. Two nulls match, and a null never matches a non-null value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioResource that = (AudioResource) o;
        return Objects.equals(logo, that.logo) && Objects.equals(name, that.name) && Objects.equals(playUrl, that.playUrl) && Objects.equals(intention, that.intention) && Objects.equals(artist, that.artist) && Objects.equals(episode, that.episode) && Objects.equals(category, that.category) && Objects.equals(province, that.province) && Objects.equals(city, that.city) && Objects.equals(content, that.content) && Objects.equals(nextUrl, that.nextUrl) && Objects.equals(action, that.action) && Objects.equals(nextEpisode, that.nextEpisode) && Objects.equals(nextName, that.nextName) && Objects.equals(xiaoyaId, that.xiaoyaId) && Objects.equals(xiaoyaAlbumId, that.xiaoyaAlbumId) && Objects.equals(xiaoyaDomain, that.xiaoyaDomain) && Objects.equals(xiaoyaIntent, that.xiaoyaIntent) && Objects.equals(extra, that.extra);
    }

    /**
     * Objects.hash starts at 1 and folds each field as 31 * running + hash, with null counting as
     * 0. An instance with all nineteen fields null therefore hashes to 31 to the power 19 in
     * wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
        return Objects.hash(logo, name, playUrl, intention, artist, episode, category, province, city, content, nextUrl, action, nextEpisode, nextName, xiaoyaId, xiaoyaAlbumId, xiaoyaDomain, xiaoyaIntent, extra);
    }

    /**
     * Lists every field by name with its value in quotes; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AudioResource{" +
                "logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", intention='" + intention + '\'' +
                ", artist='" + artist + '\'' +
                ", episode='" + episode + '\'' +
                ", category='" + category + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", content='" + content + '\'' +
                ", nextUrl='" + nextUrl + '\'' +
                ", action='" + action + '\'' +
                ", nextEpisode='" + nextEpisode + '\'' +
                ", nextName='" + nextName + '\'' +
                ", xiaoyaId='" + xiaoyaId + '\'' +
                ", xiaoyaAlbumId='" + xiaoyaAlbumId + '\'' +
                ", xiaoyaDomain='" + xiaoyaDomain + '\'' +
                ", xiaoyaIntent='" + xiaoyaIntent + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * Writes the base state through super first, then the nineteen strings in declaration order.
     * The IParcel constructor reads them back by position only, so it depends on this exact
     * sequence.
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.playUrl);
        dest.writeString(this.intention);
        dest.writeString(this.artist);
        dest.writeString(this.episode);
        dest.writeString(this.category);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.content);
        dest.writeString(this.nextUrl);
        dest.writeString(this.action);
        dest.writeString(this.nextEpisode);
        dest.writeString(this.nextName);
        dest.writeString(this.xiaoyaId);
        dest.writeString(this.xiaoyaAlbumId);
        dest.writeString(this.xiaoyaDomain);
        dest.writeString(this.xiaoyaIntent);
        dest.writeString(this.extra);
    }

    /**
     * Reads the base state, then each string in the same order writeToParcel used. Values carry no
     * names, so removing the read for episode would give category the episode string and shift
     * each later field by one.
     */
    public AudioResource(IParcel in) {
        super(in);
        this.logo = in.readString();
        this.name = in.readString();
        this.playUrl = in.readString();
        this.intention = in.readString();
        this.artist = in.readString();
        this.episode = in.readString();
        this.category = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.content = in.readString();
        this.nextUrl = in.readString();
        this.action = in.readString();
        this.nextEpisode = in.readString();
        this.nextName = in.readString();
        this.xiaoyaId = in.readString();
        this.xiaoyaAlbumId = in.readString();
        this.xiaoyaDomain = in.readString();
        this.xiaoyaIntent = in.readString();
        this.extra = in.readString();
    }

    /**
     * Parcel factory that rebuilds an AudioResource through the IParcel constructor and makes
     * typed arrays of the requested size.
     */
    public static final IParcelable.Creator<AudioResource> CREATOR = new IParcelable.Creator<AudioResource>() {
        @Override
        public AudioResource createFromParcel(IParcel in) {
            return new AudioResource(in);
        }

        @Override
        public AudioResource[] newArray(int size) {
            return new AudioResource[size];
        }
    };

    /**
     * Leaves all nineteen fields null; callers fill them through the setters.
     */
    public AudioResource() {
    }

    /**
     * The getters and setters below are plain field accesses with no checks, so values, including
     * null, are returned and stored as given.
     */
    public String getAction() {
        return action;
    }

    public String getArtist() {
        return artist;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getEpisode() {
        return episode;
    }

    public String getExtra() {
        return extra;
    }

    public String getIntention() {
        return intention;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNextEpisode() {
        return nextEpisode;
    }

    public String getNextName() {
        return nextName;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getXiaoyaAlbumId() {
        return xiaoyaAlbumId;
    }

    public String getXiaoyaDomain() {
        return xiaoyaDomain;
    }

    public String getXiaoyaId() {
        return xiaoyaId;
    }

    public String getXiaoyaIntent() {
        return xiaoyaIntent;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextEpisode(String nextEpisode) {
        this.nextEpisode = nextEpisode;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setXiaoyaAlbumId(String xiaoyaAlbumId) {
        this.xiaoyaAlbumId = xiaoyaAlbumId;
    }

    public void setXiaoyaDomain(String xiaoyaDomain) {
        this.xiaoyaDomain = xiaoyaDomain;
    }

    public void setXiaoyaId(String xiaoyaId) {
        this.xiaoyaId = xiaoyaId;
    }

    public void setXiaoyaIntent(String xiaoyaIntent) {
        this.xiaoyaIntent = xiaoyaIntent;
    }
}
