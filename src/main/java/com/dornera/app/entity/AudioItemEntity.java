/*
 * Model of one audio track that is filled from JSON through Gson field names and passed between
 * Android components as a Parcelable. Count, duration and timestamp fields arrive as strings, and
 * the ...Value helpers turn them into numbers, falling back to 0 when the text is empty or does
 * not parse. getPlayUrl asks the Aria download manager whether a finished local copy exists and
 * returns that file path, otherwise the remote URL. Equality and hashing use only id, url and
 * title, so two items with the same three values count as one in sets and maps.
 */
package com.dornera.app.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AudioItemEntity implements Serializable, Parcelable {

    /**
     * Recreates items through the Parcel constructor, so it depends on that constructor reading
     * fields in exactly the order writeToParcel writes them.
     */
    public static final Creator<AudioItemEntity> CREATOR = new Creator<AudioItemEntity>() {
        @Override
        public AudioItemEntity createFromParcel(Parcel in) {
            return new AudioItemEntity(in);
        }

        @Override
        public AudioItemEntity[] newArray(int size) {
            return new AudioItemEntity[size];
        }
    };

    /**
     * JSON key "audioURL" maps to url; the field name itself is not read from JSON.
     */
    @SerializedName("audioURL")
    public String url;
    public String title;
    public String coverURL;
    public String duration;
    public String id;
    /**
     * The alternate names let Gson fill the same field from payloads that use either key, which is
     * why these fields carry two names.
     */
    @SerializedName(value = "userName", alternate = "authorName")
    public String userName;
    @SerializedName("userAvator")
    public String userAvatar;
    @SerializedName(value = "userId", alternate = "authorId")
    public String userId;
    @SerializedName(value = "playCount", alternate = "playNum")
    public String playCount;
    public String likeCount;
    public String playTimestamp;
    public int collectStatus;
    public int likeStatus;
    public boolean isNew;
    public int userWorkNum;
    public RtcRoomBean rtcRoom;

    public boolean isFollow;
    /**
     * Accepts either "categorySimpleList" or "categoryIds" from JSON; the field is not written to
     * the parcel.
     */
    @SerializedName(value = "categorySimpleList", alternate = "categoryIds")
    public List<AudioCollectionEntity.SubList> categorySimpleList;

    /**
     * Reads fields in the same order as writeToParcel; rtcRoom, isFollow, userWorkNum and
     * categorySimpleList are not in the parcel, so after a round trip they hold their defaults
     * (null, false or 0).
     */
    public AudioItemEntity(Parcel dest) {
        id = dest.readString();
        url = dest.readString();
        title = dest.readString();
        userName = dest.readString();
        userId = dest.readString();
        userAvatar = dest.readString();
        coverURL = dest.readString();
        duration = dest.readString();
        playCount = dest.readString();
        likeCount = dest.readString();
        playTimestamp = dest.readString();
        collectStatus = dest.readInt();
        likeStatus = dest.readInt();
        // isNew travels as one byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        isNew = dest.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AudioItemEntity that = (AudioItemEntity) o;
        // Compares only id, url and title, matching hashCode; other fields such as counts or
        // status do not affect equality.
        return Objects.equals(id, that.id) && Objects.equals(url, that.url) && Objects.equals(title, that.title);
    }

    /**
     * Parses duration as whole seconds and multiplies by 1000, so "90" gives 90000; null, empty or
     * non-numeric text such as "1:30" gives 0.
     */
    public long getDurationMillisValue() {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        long seconds = 0;
        try {
            seconds = Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * Returns 0 for null, empty or unparsable likeCount; a value beyond the int range also fails
     * to parse and gives 0.
     */
    public int getLikeCountValue() {
        if (TextUtils.isEmpty(likeCount)) {
            return 0;
        }
        int count = 0;
        try {
            count = Integer.parseInt(likeCount);
        } catch (Exception e) {
            return 0;
        }
        return count;
    }

    /**
     * Same rule as getLikeCountValue, applied to playCount.
     */
    public int getPlayCountValue() {
        if (TextUtils.isEmpty(playCount)) {
            return 0;
        }
        int count = 0;
        try {
            count = Integer.parseInt(playCount);
        } catch (Exception e) {
            return 0;
        }
        return count;
    }

    /**
     * Parses playTimestamp as a long with no unit conversion, returning 0 when it is null, empty
     * or unparsable.
     */
    public long getPlayTimestampValue() {
        if (TextUtils.isEmpty(playTimestamp)) {
            return 0;
        }
        long timestamp = 0;
        try {
            timestamp = Long.parseLong(playTimestamp);
        } catch (Exception e) {
            return 0;
        }
        return timestamp;
    }

    /**
     * Checks in order that a download record exists for url, that its state is the completed one,
     * and that its file is still on disk; failing any check returns the remote url.
     */
    public String getPlayUrl() {
        DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(url);
        if (downloadEntity == null) {
            return url;
        }
        // use the local file only once the download has completed
        if (downloadEntity.getState() != 1) {
            return url;
        }
        // A record can outlive its file, so the path is used only while the file still exists.
        if (!new File(downloadEntity.getFilePath()).exists()) {
            return url;
        }
        return downloadEntity.getFilePath();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping equal items in the same hash
        // bucket.
        return Objects.hash(id, url, title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(userAvatar);
        dest.writeString(coverURL);
        dest.writeString(duration);
        dest.writeString(playCount);
        dest.writeString(likeCount);
        dest.writeString(playTimestamp);
        dest.writeInt(collectStatus);
        dest.writeInt(likeStatus);
        dest.writeByte((byte) (isNew ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static class RtcRoomBean implements Serializable {

        private String roomCover;
        private String roomId;
        private String roomName;
        private int roomType;

        public String getRoomCover() {
            return roomCover;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomCover(String roomCover) {
            this.roomCover = roomCover;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }
    }
}
