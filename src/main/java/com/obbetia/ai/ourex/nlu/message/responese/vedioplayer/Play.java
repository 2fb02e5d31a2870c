/*
 * Describes a video play response through nested value types. ProgressReport holds a delay and an
 * interval in milliseconds; Stream holds a url, a starting offset, stop points, an expiry, a
 * nested ProgressReport and two tokens; VideoItem holds an item id. Stream and ProgressReport each
 * write their fields to an IParcel and read them back in the same order through their CREATOR, and
 * Stream passes its nested report through writeParcelable and readParcelable. The outer class
 * keeps playBehavior and videoItem as plain strings. ProgressReport and Stream compare and hash
 * over all their fields, so they act as value objects.
 */
package com.obbetia.ai.ourex.nlu.message.responese.vedioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Play extends Payload {
    /**
     * A pair of long timings that is compared and hashed by value and parcelled as two consecutive
     * longs.
     */
    public static final class ProgressReport implements Serializable, IParcelable {
        private long progressReportDelayInMilliseconds;
        private long progressReportIntervalInMilliseconds;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProgressReport that = (ProgressReport) o;
            // Objects.equals boxes each long into a Long, so the comparison is by numeric value.
            // For example, two reports with delay 500 and interval 1000 are equal even when they
            // are distinct objects.
            return Objects.equals(progressReportDelayInMilliseconds, that.progressReportDelayInMilliseconds) &&
                    Objects.equals(progressReportIntervalInMilliseconds, that.progressReportIntervalInMilliseconds);
        }

        @Override
        public int hashCode() {
            // Hashes the same two values that equals compares, so equal reports always give equal
            // hashes.
            return Objects.hash(progressReportDelayInMilliseconds, progressReportIntervalInMilliseconds);
        }

        public long getProgressReportDelayInMilliseconds() {
            return progressReportDelayInMilliseconds;
        }

        public long getProgressReportIntervalInMilliseconds() {
            return progressReportIntervalInMilliseconds;
        }

        public void setProgressReportDelayInMilliseconds(long progressReportDelayInMilliseconds) {
            this.progressReportDelayInMilliseconds = progressReportDelayInMilliseconds;
        }

        public void setProgressReportIntervalInMilliseconds(long progressReportIntervalInMilliseconds) {
            this.progressReportIntervalInMilliseconds = progressReportIntervalInMilliseconds;
        }

        @Override
        public String toString() {
            return "ProgressReport{" +
                    "progressReportDelayInMilliseconds=" + progressReportDelayInMilliseconds +
                    ", progressReportIntervalInMilliseconds=" + progressReportIntervalInMilliseconds +
                    '}';
        }

        /**
         * Rebuilds a ProgressReport by passing the parcel to the parcel constructor.
         */
        public static final Creator<ProgressReport> CREATOR = new Creator<ProgressReport>() {
            @Override
            public ProgressReport createFromParcel(IParcel parcel) {
                return new ProgressReport(parcel);//注意调用这里时进行反序列化
            }

            @Override
            public ProgressReport[] newArray(int size) {
                return new ProgressReport[size];
            }
        };

        /**
         * Reads the delay first and then the interval, the same order writeToParcel writes them.
         * Swapping the order on either side would silently exchange the two values, since both are
         * longs.
         */
        public ProgressReport(IParcel parcel) {
            // 反序列化就从这里开始
            progressReportDelayInMilliseconds = parcel.readLong();
            progressReportIntervalInMilliseconds = parcel.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(IParcel parcel, int flags) {
            parcel.writeLong(progressReportDelayInMilliseconds);
            parcel.writeLong(progressReportIntervalInMilliseconds);
        }
    }

    /**
     * A playable stream description that holds seven fields. The nested ProgressReport is
     * parcelled inside it, and equality covers every field.
     */
    public static final class Stream implements Serializable, IParcelable {
        private String url;
        private long offsetInMilliseconds;
        private List<Long> stopPointsInMilliseconds;
        private String expiryTime;
        private ProgressReport progressReport;
        private String token;
        private String expectedPreviousToken;

        public Stream(IParcel parcel) {
            // 反序列化就从这里开始，顺序要跟下面的writeToParcel中的写一致
            url = parcel.readString();
            offsetInMilliseconds = parcel.readLong();
            // An empty ArrayList is created first because readList is handed the list to fill; its
            // result is not assigned. The Long class loader is passed for the list's elements.
            stopPointsInMilliseconds=new ArrayList<>();
            parcel.readList(stopPointsInMilliseconds,Long.class.getClassLoader());
            expiryTime = parcel.readString();
            // Reads the nested report from the position where writeToParcel placed it, after
            // expiryTime and before the two tokens, using ProgressReport's class loader.
            progressReport = parcel.readParcelable(ProgressReport.class.getClassLoader());
            token = parcel.readString();
            expectedPreviousToken = parcel.readString();
        }

        // 定义了Creator
        public static final Creator<Stream> CREATOR = new Creator<Stream>() {
            @Override
            public Stream createFromParcel(IParcel parcel) {
                return new Stream(parcel);//注意调用这里时进行反序列化
            }

            @Override
            public Stream[] newArray(int size) {
                return new Stream[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        //序列化就从这里开始
        @Override
        public void writeToParcel(IParcel parcel, int flags) {
            parcel.writeString(url);
            parcel.writeLong(offsetInMilliseconds);
            // Stop points are written third, right after the offset, to match where the parcel
            // constructor reads them back.
            parcel.writeList(stopPointsInMilliseconds);
            parcel.writeString(expiryTime);
            // The caller's flags are passed on to the nested report's own write.
            parcel.writeParcelable(progressReport, flags);
            parcel.writeString(token);
            parcel.writeString(expectedPreviousToken);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Stream stream = (Stream) o;
            // Compares all seven fields. The offset is compared by boxed value, the stop points by
            // List.equals, which is element by element and order sensitive (for example, [1000,
            // 2000] does not equal [2000, 1000]), and progressReport by ProgressReport's value
            // equality.
            return Objects.equals(offsetInMilliseconds, stream.offsetInMilliseconds) &&
                    Objects.equals(url, stream.url) &&
                    Objects.equals(stopPointsInMilliseconds, stream.stopPointsInMilliseconds) &&
                    Objects.equals(expiryTime, stream.expiryTime) &&
                    Objects.equals(progressReport, stream.progressReport) &&
                    Objects.equals(token, stream.token) &&
                    Objects.equals(expectedPreviousToken, stream.expectedPreviousToken);
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, keeping the two consistent.
            return Objects.hash(url, offsetInMilliseconds, stopPointsInMilliseconds, expiryTime, progressReport, token, expectedPreviousToken);
        }

        @Override
        public String toString() {
            return "Stream{" +
                    "url='" + url + '\'' +
                    ", offsetInMilliseconds=" + offsetInMilliseconds +
                    ", stopPointsInMilliseconds=" + stopPointsInMilliseconds +
                    ", expiryTime='" + expiryTime + '\'' +
                    ", progressReport=" + progressReport +
                    ", token='" + token + '\'' +
                    ", expectedPreviousToken='" + expectedPreviousToken + '\'' +
                    '}';
        }

        public String getExpectedPreviousToken() {
            return expectedPreviousToken;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public long getOffsetInMilliseconds() {
            return offsetInMilliseconds;
        }

        public ProgressReport getProgressReport() {
            return progressReport;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes the caller makes to it are
         * seen by this Stream and by its equals and hashCode.
         */
        public List<Long> getStopPointsInMilliseconds() {
            return stopPointsInMilliseconds;
        }

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }

        public void setExpectedPreviousToken(String expectedPreviousToken) {
            this.expectedPreviousToken = expectedPreviousToken;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void setOffsetInMilliseconds(long offsetInMilliseconds) {
            this.offsetInMilliseconds = offsetInMilliseconds;
        }

        public void setProgressReport(ProgressReport progressReport) {
            this.progressReport = progressReport;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show up in this
         * Stream.
         */
        public void setStopPointsInMilliseconds(List<Long> stopPointsInMilliseconds) {
            this.stopPointsInMilliseconds = stopPointsInMilliseconds;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Wraps a single video item id. Unlike Stream, it defines no equals, hashCode or toString, so
     * the Object versions apply.
     */
    public static final class VideoItem implements Serializable, IParcelable {
        private String videoItemId;

        public VideoItem(IParcel parcel) {
            // 反序列化就从这里开始，顺序要跟下面的writeToParcel中的写一致
        }

        // 定义了Creator
        public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
            @Override
            public VideoItem createFromParcel(IParcel parcel) {
                return new VideoItem(parcel);//注意调用这里时进行反序列化
            }

            @Override
            public VideoItem[] newArray(int size) {
                return new VideoItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        //序列化就从这里开始
        @Override
        public void writeToParcel(IParcel parcel, int flags) {
        }
    }

    private String playBehavior;
    private String videoItem;
}
