/*
 * Describes one picture mode as an integer code plus an optional display label, and carries it
 * across Android process boundaries as a Parcelable. The int constants name the codes 0 through
 * 38, each used once, though they are not declared in numeric order. writeToParcel writes type and
 * then label, and the Parcel constructor reads them back in that same order. CREATOR is how the
 * framework reaches that constructor.
 */
package veldatia.sal.picture;

import android.os.Parcel;
import android.os.Parcelable;

public class CCPictureMode implements Parcelable {
    public static final int CC_PICTURE_MODE_STANDARD = 0;//标准
    public static final int CC_PICTURE_MODE_VIVID = 1;//鲜艳
    public static final int CC_PICTURE_MODE_GENTLE = 2;//温和
    public static final int CC_PICTURE_MODE_USER = 3;//用户
    public static final int CC_PICTURE_MODE_4K_CINEMA = 4;//4K影院
    public static final int CC_PICTURE_MODE_NATURAL = 5;//自然

    public static final int CC_PICTURE_MODE_GAME = 6;//游戏

    public static final int CC_PICTURE_MODE_DOLBY_VISION_MOVIE_DARK = 7;//电影暗部细节

    public static final int CC_PICTURE_MODE_DOLBY_VISION_MOVIE_BRIGHT = 8;//电影亮部细节

    public static final int CC_PICTURE_MODE_PROFESSIONAL  = 9;//专业

    public static final int CC_PICTURE_MODE_SPORT  = 10;//运动

    public static final int CC_PICTURE_MODE_MOVIE  = 11;//电影
    public static final int CC_PICTURE_MODE_DYNAMIC = 12;//动态
    public static final int CC_PICTURE_MODE_PHOTO  = 13;//照片
    public static final int CC_PICTURE_MODE_ECO = 14;//ECO
    public static final int CC_PICTURE_MODE_CARE = 15;//Care-Eye护眼
    public static final int CC_PICTURE_MODE_AI = 16;//AI
    public static final int CC_PICTURE_MODE_CAMERA = 17;//投影仪拍摄模式
    /**
     * Any int is accepted here, because nothing checks it against the constants, so an unknown
     * code is parcelled and printed unchanged.
     */
    public int type;
    /**
     * May be null, since the no-argument and one-argument constructors leave it unset, and Parcel
     * string writing and reading carry null through.
     */
    public String label;
    public static final int SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_STANDARD = 36;//杜比视界影音（标准）
    public static final int SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_VIVID = 37;//杜比视界影音（鲜艳）
    public static final int SKY_CFG_TV_PICTURE_MODE_COMFORT = 38;//皓目
    public static final int SKY_CFG_TV_PICTURE_MODE_ART = 35;//亮丽

    public static final Creator<CCPictureMode> CREATOR = new Creator<CCPictureMode>() {
        @Override
        public CCPictureMode createFromParcel(Parcel in) {
            return new CCPictureMode(in);
        }

        @Override
        public CCPictureMode[] newArray(int size) {
            return new CCPictureMode[size];
        }
    };

    /**
     * Leaves type at 0, which equals CC_PICTURE_MODE_STANDARD, and leaves label null.
     */
    public CCPictureMode() {
    }

    public CCPictureMode(int type) {
        this.type = type;
    }

    public CCPictureMode(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, so swapping or adding a field on
     * only one side would misread the stream.
     */
    public CCPictureMode(Parcel in) {
        type = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(label);
    }

    @Override
    public String toString() {
        return "CCPictureMode{" +
                "type=" + type +
                ", label='" + label + '\'' +
                '}';
    }

    public static final int PICTURE_MODE_AUTO = 18;
    public static final int PICTURE_MODE_GAME_GENERAL = 19;
    public static final int PICTURE_MODE_GAME_RTS_RPG = 20;
    public static final int PICTURE_MODE_GAME_MOBA = 21;
    public static final int PICTURE_MODE_GAME_FPS = 22;
    public static final int PICTURE_MODE_GAME_CINEMA = 23;
    public static final int PICTURE_MODE_GAME_READ = 24;
    public static final int PICTURE_MODE_DOBLY_VISION_MOVIE_IQ = 25;
    public static final int PICTURE_MODE_DOBLY_VISION_GAME = 26;
    public static final int PICTURE_MODE_CUVA_HDR = 27;
    public static final int PICTURE_MODE_LOW_BLUE_LIGHT = 28;//护眼模式
    public static final int PICTURE_MODE_DARKROOM = 29;
    public static final int PICTURE_MODE_DICOM = 30;
    public static final int PICTURE_MODE_NOTEBOOK = 31;
    public static final int PICTURE_MODE_FRAME_ENJOY = 32;
    public static final int PICTURE_MODE_FRAME_PC = 33;
    public static final int PICTURE_MODE_CUSTOM = 34;

    /**
     * Equals the largest code declared, SKY_CFG_TV_PICTURE_MODE_COMFORT at 38, not
     * PICTURE_MODE_CUSTOM at 34 just above it.
     */
    public static final int PICTURE_MODE_MAX = 38;
}
