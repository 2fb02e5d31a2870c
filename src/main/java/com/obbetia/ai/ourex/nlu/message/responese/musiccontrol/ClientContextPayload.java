/*
 * Holds the music player's state as a payload for the client context and moves it through an
 * IParcel. The nested tag object describes the current audio, and three enums give the player
 * activity, the foreground or background status and the player name. writeToParcel and the IParcel
 * constructor must write and read the same fields in the same order. CREATOR is the entry point
 * that calls that constructor when an instance is rebuilt. Enum fields travel as ordinals, with -1
 * standing for null.
 */
package com.obbetia.ai.ourex.nlu.message.responese.musiccontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

/**
 * Music player state for the client context. A parcel carries the Payload part, then the tag, the
 * player activity, the status and the player name.
 */
public class ClientContextPayload extends Payload {

    /**
     * Inner (non-static) class, so each tag is created from an owning payload instance; the parcel
     * carries it as one serialized object, not field by field.
     */
    public class AudioFileTag implements Serializable {
        /**
         * Every field starts as the same non-null string, so equals and hashCode work on a fresh
         * tag; setting any field to null makes them throw NullPointerException.
         */
        private String audioId = "dd";
        private String title = "dd";  // 歌曲名
        private String artist = "dd";  // 歌手
        private String album = "dd";  // 专辑
        private String year = "dd";  // 年代(音乐年份)
        private String genre = "dd";  // 流派


        /**
         * Two tags are equal only when all six strings match; the instanceof check returns false
         * for null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AudioFileTag)) return false;
            AudioFileTag that = (AudioFileTag) o;
            if (!getAudioId().equals(that.getAudioId())) return false;
            if (!getTitle().equals(that.getTitle())) return false;
            if (!getArtist().equals(that.getArtist())) return false;
            if (!getAlbum().equals(that.getAlbum())) return false;
            if (!getYear().equals(that.getYear())) return false;
            return getGenre().equals(that.getGenre());
        }


        public String getAlbum() {
            return album;
        }

        public String getArtist() {
            return artist;
        }

        public String getAudioId() {
            return audioId;
        }

        public String getGenre() {
            return genre;
        }

        public String getTitle() {
            return title;
        }

        public String getYear() {
            return year;
        }

        /**
         * Combines the six field hashes in the same order as equals with the usual 31 multiplier,
         * so equal tags hash alike.
         */
        @Override
        public int hashCode() {
            int result = getAudioId().hashCode();
            result = 31 * result + getTitle().hashCode();
            result = 31 * result + getArtist().hashCode();
            result = 31 * result + getAlbum().hashCode();
            result = 31 * result + getYear().hashCode();
            result = 31 * result + getGenre().hashCode();
            return result;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYear(String year) {
            this.year = year;
        }

        @Override
        public String toString() {
            return "AudioFileTag{" +
                    "audioId='" + audioId + '\'' +
                    ", title='" + title + '\'' +
                    ", artist='" + artist + '\'' +
                    ", album='" + album + '\'' +
                    ", year='" + year + '\'' +
                    ", genre='" + genre + '\'' +
                    '}';
        }
    }

    /**
     * Constants travel by ordinal, so adding or reordering them changes what an existing parcel
     * decodes to; the same holds for the two enums below.
     */
    public enum PlayerNameType{

        BLUETOOTH,
        QQ,
        BAIDU,
        XIAMI,
        NETEASE,
        KUWO,
        KUGOU
    }

    public enum ActivityStatusType{

        IDLE,
        PAUSED,
        PLAYING,
        STOPPED
    }

    public enum StatusType{
        // 当前后台还是前台.
        FOREGROUND,
        BACKGROUND,
        CLOSED
    }


    /**
     * A new payload reports a default tag, a playing activity, foreground status and a fixed
     * player name until the setters change them.
     */
    private AudioFileTag audioFileTag = new AudioFileTag();  // 音乐播放器正在播放的音频的信息
    private ActivityStatusType playerActivity = ActivityStatusType.PLAYING;
    private StatusType status = StatusType.FOREGROUND;  // 当前后台还是前台.
    private PlayerNameType playerName = PlayerNameType.QQ;

    public ClientContextPayload() {
    }
    /**
     * Rebuilds instances from a parcel through the IParcel constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final IParcelable.Creator<ClientContextPayload> CREATOR = new IParcelable.Creator<ClientContextPayload>() {
        @Override
        public ClientContextPayload createFromParcel(IParcel in) {
            return new ClientContextPayload(in);
        }

        @Override
        public ClientContextPayload[] newArray(int size) {
            return new ClientContextPayload[size];
        }
    };

    public AudioFileTag getAudioFileTag() {
        return audioFileTag;
    }

    public ActivityStatusType getPlayerActivity() {
        return playerActivity;
    }

    public PlayerNameType getPlayerName() {
        return playerName;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setAudioFileTag(AudioFileTag audioFileTag) {
        this.audioFileTag = audioFileTag;
    }

    public void setPlayerActivity(ActivityStatusType playerActivity) {
        this.playerActivity = playerActivity;
    }

    public void setPlayerName(PlayerNameType playerName) {
        this.playerName = playerName;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The Payload part goes first because the reading constructor consumes it first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.audioFileTag);
        // Writes each enum as its ordinal or -1 for null; for example a BACKGROUND status is
        // written as 1.
        dest.writeInt(this.playerActivity == null ? -1 : this.playerActivity.ordinal());
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.playerName == null ? -1 : this.playerName.ordinal());
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift every
     * later value.
     */
    public ClientContextPayload(IParcel in) {
        super(in);
        this.audioFileTag = (AudioFileTag) in.readSerializable();
        int tmpPlayerActivity = in.readInt();
        // Maps the stored int back through values(): -1 gives null, 1 for status gives BACKGROUND,
        // and any other out-of-range number makes the array lookup throw.
        this.playerActivity = tmpPlayerActivity == -1 ? null : ActivityStatusType.values()[tmpPlayerActivity];
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : StatusType.values()[tmpStatus];
        int tmpPlayerName = in.readInt();
        this.playerName = tmpPlayerName == -1 ? null : PlayerNameType.values()[tmpPlayerName];
    }
}
