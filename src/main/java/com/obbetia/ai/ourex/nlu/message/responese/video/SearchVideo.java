/*
 * Carries the slots of a video search response on top of what Payload holds: name, category, lists
 * of people and tags, free and HD flags, season and episode numbers, a play offset, nested
 * SearchVideoItem slots and several free-text fields. writeToParcel writes the base fields and
 * then every local field in one fixed sequence. The IParcel constructor, reached through CREATOR,
 * reads them back in that same sequence, so any field that is added, removed or reordered must be
 * changed in both places. equals and hashCode cover the base class plus every local field, and
 * toString lists the local fields followed by the base text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 搜索视频时返回的响应对象
 *
 */
public class SearchVideo extends Payload implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old id fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Parcel readers use this to rebuild a SearchVideo through the IParcel constructor; newArray
     * returns an array of nulls of the requested size.
     */
    public static final IParcelable.Creator<SearchVideo> CREATOR = new IParcelable.Creator<SearchVideo>() {

        @Override
        public SearchVideo createFromParcel(IParcel source) {
            return new SearchVideo(source);
        }

        @Override
        public SearchVideo[] newArray(int size) {
            return new SearchVideo[size];
        }
    };

    /**
     * Plain text fields like this one travel as writeString and readString, and equals, hashCode
     * and toString all accept null here.
     */
    private String name;

    private String category;

    /**
     * List fields like this one are written with writeStringList and rebuilt with
     * createStringArrayList.
     */
    private List<String> genres;

    private List<String> casts;

    private String director;

    private String country;

    private String productionCompany;

    private List<String> presenters;

    private List<String> tags;

    private String language;

    private String releaseDate;

    private String sortType;

    private String actionType;

    /**
     * Travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isFree;

    private boolean isHD;

    /**
     * Written with writeLong; stays 0 when never set, and equals compares it with ==.
     */
    private long seasonNumber;

    private long episodeNumber;

    private List<String> personNames;

    private List<String> roles;

    private List<String> characters;

    private String award;

    private List<String> keywords;

    private long playOffsetInSeconds;

    private String payState;

    private List<String> areas;

    private String crowd;

    private String action;

    private String plotScene;

    private String fromModel;

    private String query;

    /**
     * Nested structured slots, written with writeTypedList and rebuilt element by element through
     * SearchVideoItem.CREATOR.
     */
    private List<SearchVideoItem> gptSlotList;

    private String videoData;

    /**
     * These last three fields are also the last three values in the parcel.
     */
    private String botScene;
    private String botFromSource;

    private String intentionInfo;

    public SearchVideo(IParcel source) {
        // The base class consumes its fields first, matching the super.writeToParcel call that
        // opens writeToParcel.
        super(source);
        this.name = source.readString();
        this.category = source.readString();
        this.genres = source.createStringArrayList();
        this.casts = source.createStringArrayList();
        this.director = source.readString();
        this.country = source.readString();
        this.productionCompany = source.readString();
        this.presenters = source.createStringArrayList();
        this.tags = source.createStringArrayList();
        this.language = source.readString();
        this.releaseDate = source.readString();
        this.sortType = source.readString();
        this.actionType = source.readString();
        // Any non-zero byte reads as true, so the 1 written for true comes back as true and the 0
        // as false.
        this.isFree = source.readByte() != 0;
        this.isHD = source.readByte() != 0;

        this.seasonNumber = source.readLong();
        this.episodeNumber = source.readLong();

        this.personNames = source.createStringArrayList();
        this.roles = source.createStringArrayList();
        this.characters = source.createStringArrayList();

        this.award = source.readString();

        this.keywords = source.createStringArrayList();
        this.playOffsetInSeconds = source.readLong();
        this.payState = source.readString();

        this.areas = source.createStringArrayList();
        this.crowd = source.readString();
        this.action = source.readString();

        this.plotScene = source.readString();
        this.fromModel = source.readString();
        this.query = source.readString();

        // Pairs with writeTypedList in writeToParcel; each element is created by
        // SearchVideoItem.CREATOR.
        this.gptSlotList = source.createTypedArrayList(SearchVideoItem.CREATOR);
        this.videoData = source.readString();

        // These three are read last because writeToParcel writes them last; reading any of them
        // earlier would shift every value that follows.
        botScene = source.readString();
        botFromSource = source.readString();
        intentionInfo = source.readString();
    }

    public SearchVideo() {
        // All references stay null, and the numbers and flags stay 0 or false, until setters run.
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof, unlike getClass, lets a subclass instance equal a SearchVideo when the
        // fields match, and super.equals brings the Payload fields into the comparison.
        if (!(o instanceof SearchVideo)) return false;
        if (!super.equals(o)) return false;
        SearchVideo that = (SearchVideo) o;
        // The primitive fields are compared first with ==, so a mismatch there ends the && chain
        // before any list is walked. The references then go through Objects.equals, where two
        // nulls match but null and an empty list do not.
        return isFree() == that.isFree() &&
                isHD() == that.isHD() &&
                getSeasonNumber() == that.getSeasonNumber() &&
                getEpisodeNumber() == that.getEpisodeNumber() &&
                getPlayOffsetInSeconds() == that.getPlayOffsetInSeconds() &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getCategory(), that.getCategory()) &&
                Objects.equals(getGenres(), that.getGenres()) &&
                Objects.equals(getCasts(), that.getCasts()) &&
                Objects.equals(getDirector(), that.getDirector()) &&
                Objects.equals(getCountry(), that.getCountry()) &&
                Objects.equals(getProductionCompany(), that.getProductionCompany()) &&
                Objects.equals(getPresenters(), that.getPresenters()) &&
                Objects.equals(getTags(), that.getTags()) &&
                Objects.equals(getLanguage(), that.getLanguage()) &&
                Objects.equals(getReleaseDate(), that.getReleaseDate()) &&
                Objects.equals(getSortType(), that.getSortType()) &&
                Objects.equals(getActionType(), that.getActionType()) &&
                Objects.equals(getPersonNames(), that.getPersonNames()) &&
                Objects.equals(getRoles(), that.getRoles()) &&
                Objects.equals(getCharacters(), that.getCharacters()) &&
                Objects.equals(getAward(), that.getAward()) &&
                Objects.equals(getKeywords(), that.getKeywords()) &&
                Objects.equals(getPayState(), that.getPayState()) &&
                Objects.equals(getAreas(), that.getAreas()) &&
                Objects.equals(getCrowd(), that.getCrowd()) &&
                Objects.equals(getAction(), that.getAction()) &&
                Objects.equals(getPlotScene(), that.getPlotScene()) &&
                Objects.equals(getFromModel(), that.getFromModel()) &&
                Objects.equals(getQuery(), that.getQuery()) &&
                Objects.equals(getGptSlotList(), that.getGptSlotList()) &&
                Objects.equals(getVideoData(), that.getVideoData()) &&

                Objects.equals(getBotScene(), that.getBotScene()) &&
                Objects.equals(getBotFromSource(), that.getBotFromSource()) &&
                Objects.equals(getIntentionInfo(), that.getIntentionInfo());
    }

    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    public List<String> getAreas() {
        return areas;
    }

    public String getAward() {
        return award;
    }

    public String getBotFromSource() {
        return botFromSource;
    }

    public String getBotScene() {
        return botScene;
    }

    public List<String> getCasts() {
        return casts;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getCharacters() {
        return characters;
    }

    public String getCountry() {
        return country;
    }

    public String getCrowd() {
        return crowd;
    }

    public String getDirector() {
        return director;
    }

    public long getEpisodeNumber() {
        return episodeNumber;
    }

    public String getFromModel() {
        return fromModel;
    }

    public List<String> getGenres() {
        return genres;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object and
     * in its equals and hashCode.
     */
    public List<SearchVideoItem> getGptSlotList() {
        return gptSlotList;
    }

    public String getIntentionInfo() {
        return intentionInfo;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getPayState() {
        return payState;
    }

    public List<String> getPersonNames() {
        return personNames;
    }

    public long getPlayOffsetInSeconds() {
        return playOffsetInSeconds;
    }

    public String getPlotScene() {
        return plotScene;
    }

    public List<String> getPresenters() {
        return presenters;
    }

    public String getProductionCompany() {
        return productionCompany;
    }

    public String getQuery() {
        return query;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<String> getRoles() {
        return roles;
    }

    public long getSeasonNumber() {
        return seasonNumber;
    }

    public String getSortType() {
        return sortType;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getVideoData() {
        return videoData;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the booleans and longs and folds in super.hashCode first, covering
        // the same fields that equals checks, so equal objects get equal hashes.
        return Objects.hash(super.hashCode(), getName(), getCategory(), getGenres(), getCasts(), getDirector(), getCountry(), getProductionCompany(), getPresenters(), getTags(), getLanguage(), getReleaseDate(), getSortType(), getActionType(), isFree(), isHD(), getSeasonNumber(), getEpisodeNumber(), getPersonNames(), getRoles(), getCharacters(), getAward(), getKeywords(), getPlayOffsetInSeconds(), getPayState(), getAreas(), getCrowd(), getAction(), getPlotScene(), getFromModel(), getQuery(), getGptSlotList(), getVideoData(), getBotScene(), getBotFromSource(), getIntentionInfo());
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isHD() {
        return isHD;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setBotFromSource(String botFromSource) {
        this.botFromSource = botFromSource;
    }

    public void setBotScene(String botScene) {
        this.botScene = botScene;
    }

    public void setCasts(List<String> casts) {
        this.casts = casts;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCharacters(List<String> characters) {
        this.characters = characters;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEpisodeNumber(long episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    /**
     * setFree and setIsFree both write isFree, so either name can be used; setHD and setIsHD
     * likewise both write isHD.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setFromModel(String fromModel) {
        this.fromModel = fromModel;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setGptSlotList(List<SearchVideoItem> gptSlotList) {
        this.gptSlotList = gptSlotList;
    }

    public void setHD(boolean HD) {
        isHD = HD;
    }

    public void setIntentionInfo(String intentionInfo) {
        this.intentionInfo = intentionInfo;
    }

    public void setIsFree(boolean free) {
        isFree = free;
    }

    public void setIsHD(boolean HD) {
        isHD = HD;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPersonNames(List<String> personNames) {
        this.personNames = personNames;
    }

    public void setPlayOffsetInSeconds(long playOffsetInSeconds) {
        this.playOffsetInSeconds = playOffsetInSeconds;
    }

    public void setPlotScene(String plotScene) {
        this.plotScene = plotScene;
    }

    public void setPresenters(List<String> presenters) {
        this.presenters = presenters;
    }

    public void setProductionCompany(String productionCompany) {
        this.productionCompany = productionCompany;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setSeasonNumber(long seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setVideoData(String videoData) {
        this.videoData = videoData;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, strings are wrapped in single quotes, and the
        // base class text follows after the closing brace and a space.
        return "SearchVideo{"
                + "name='"
                + name
                + '\''
                + ", category='"
                + category
                + '\''
                + ", genres="
                + genres
                + ", casts="
                + casts
                + ", director='"
                + director
                + '\''
                + ", country='"
                + country
                + '\''
                + ", productionCompany='"
                + productionCompany
                + '\''
                + ", presenters="
                + presenters
                + ", tags="
                + tags
                + ", language='"
                + language
                + '\''
                + ", releaseDate='"
                + releaseDate
                + '\''
                + ", sortType='"
                + sortType
                + '\''
                + ", actionType='"
                + actionType
                + '\''
                + ", isFree="
                + isFree
                + ", isHD="
                + isHD
                + ", seasonNumber="
                + seasonNumber
                + ", episodeNumber="
                + episodeNumber
                + ", personNames="
                + personNames
                + ", roles="
                + roles
                + ", characters="
                + characters
                + ", award='"
                + award
                + '\''
                + ", keywords="
                + keywords
                + ", playOffsetInSeconds="
                + playOffsetInSeconds
                + ", payState='"
                + payState
                + '\''
                + ", areas="
                + areas
                + ", crowd='"
                + crowd
                + '\''
                + ", action='"
                + action
                + '\''
                + ", plotScene='"
                + plotScene
                + '\''
                + ", fromModel='"
                + fromModel
                + '\''
                + ", query='"
                + query
                + '\''
                + ", gptSlotList="
                + gptSlotList
                + ", videoData='"
                + videoData
                + '\''
                + ", botScene='"
                + botScene
                + '\''
                + ", botFromSource='"
                + botFromSource
                + '\''
                + ", intentionInfo='"
                + intentionInfo
                + '\''
                + "} "
                + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // The base fields must go first, since the IParcel constructor begins with super(source).
        super.writeToParcel(out, flags);
        out.writeString(this.name);
        out.writeString(this.category);
        out.writeStringList(this.genres);
        out.writeStringList(this.casts);
        out.writeString(this.director);
        out.writeString(this.country);
        out.writeString(this.productionCompany);
        out.writeStringList(this.presenters);
        out.writeStringList(this.tags);
        out.writeString(this.language);
        out.writeString(this.releaseDate);
        out.writeString(this.sortType);
        out.writeString(this.actionType);
        // Each boolean goes out as one byte, 1 or 0, and is read back by comparing it with 0.
        out.writeByte((byte) (this.isFree ? 1 : 0));
        out.writeByte((byte) (this.isHD ? 1 : 0));

        out.writeLong(this.seasonNumber);
        out.writeLong(this.episodeNumber);

        out.writeStringList(this.personNames);
        out.writeStringList(this.roles);
        out.writeStringList(this.characters);

        out.writeString(this.award);

        out.writeStringList(this.keywords);
        out.writeLong(this.playOffsetInSeconds);
        out.writeString(this.payState);

        out.writeStringList(this.areas);
        out.writeString(this.crowd);
        out.writeString(this.action);

        out.writeString(this.plotScene);
        out.writeString(this.fromModel);
        out.writeString(this.query);

        // Pairs with createTypedArrayList(SearchVideoItem.CREATOR) in the IParcel constructor,
        // which reads the list at this same position.
        out.writeTypedList(gptSlotList);
        out.writeString(videoData);

        // Written last; any new field appended here must also be read at the end of the IParcel
        // constructor.
        out.writeString(botScene);
        out.writeString(botFromSource);
        out.writeString(intentionInfo);
    }
}
