/*
 * Carries one collection record across Android components as a Parcelable. writeToParcel writes
 * six fields in a fixed order, and the Parcel constructor, created through CREATOR, reads them
 * back in the same order.
 */
package com.norrinia.conversationpro.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Collection implements Parcelable {
    public int _id;
    public String title;
    public String level;
    public int countLesson;
    public int isStudy;
    public boolean isActive;

    /**
     * isActive is read from a single byte, and any nonzero value gives true. This pairs with the 1
     * or 0 byte written last in writeToParcel, so it must stay last here too.
     */
    public Collection(Parcel in) {
        _id = in.readInt();
        title = in.readString();
        level = in.readString();
        countLesson = in.readInt();
        isStudy = in.readInt();
        isActive = in.readByte() != 0;
    }

    /**
     * Android finds this field by its exact name when unparceling, so it must stay public, static
     * and called CREATOR.
     */
    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    public int getCountLesson() {
        return countLesson;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public int get_id() {
        return _id;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setCountLesson(int countLesson) {
        this.countLesson = countLesson;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public Collection() {
        //empty
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(title);
        dest.writeString(level);
        dest.writeInt(countLesson);
        dest.writeInt(isStudy);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }
}
