/*
 * Carries one category record between Android components as a Parcelable. writeToParcel writes the
 * eleven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The progress flags are kept as raw ints, and the boolean getters return
 * true only when the value is exactly 1.
 */
package com.norrinia.conversationpro.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
    public int id;
    public String level;
    public String word;
    public String mean;
    public String link;
    /**
     * Raw int flag: getIsRead returns true only for 1, so a stored 2 or -1 reads as false.
     */
    public int isRead;
    public int isLearn;
    public int isPractive;
    public int isTest;
    public int collectionId;
    public int isLock;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read, so a String could be read where an int was
     * written.
     */
    public Category(Parcel in) {
        id = in.readInt();
        level = in.readString();
        word = in.readString();
        mean = in.readString();
        link = in.readString();
        isRead = in.readInt();
        isLearn = in.readInt();
        isPractive = in.readInt();
        isTest = in.readInt();
        collectionId = in.readInt();
        isLock = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild Category objects from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public int getCollectionId() {
        return collectionId;
    }

    public int getId() {
        return id;
    }

    public boolean getIsLearn() {
        return isLearn == 1;
    }

    public boolean getIsPractive() {
        return isPractive == 1;
    }

    public boolean getIsRead() {
        return isRead == 1;
    }

    public boolean getIsTest() {
        return isTest == 1;
    }

    public String getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public String getMean() {
        return mean;
    }

    public String getWord() {
        return word;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLearn(int isLearn) {
        this.isLearn = isLearn;
    }

    public void setIsPractive(int isPractive) {
        this.isPractive = isPractive;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Category() {
        //empty
    }

    public boolean isLock() {
        return isLock == 0;
    }

    public void setLock(int isLock) {
        this.isLock = isLock;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(level);
        dest.writeString(word);
        dest.writeString(mean);
        dest.writeString(link);
        dest.writeInt(isRead);
        dest.writeInt(isLearn);
        dest.writeInt(isPractive);
        dest.writeInt(isTest);
        dest.writeInt(collectionId);
        dest.writeInt(isLock);
    }
}
