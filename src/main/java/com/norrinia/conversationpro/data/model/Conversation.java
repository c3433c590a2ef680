/*
 * Holds one conversation entry's word and meaning text, person, audio file name, romaji, level,
 * sex and three boolean flags, and moves it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same thirteen-field order, with the
 * booleans stored as single bytes. The four-argument constructor fills only id, both content
 * fields and mp3Name, leaving the rest at Java defaults.
 */
package com.norrinia.conversationpro.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {
    public int id;
    public int catId;
    public String contentWord;
    public String contentMean;
    public String person;
    public String mp3Name;
    public String recordMessage;
    public String romaji;
    /**
     * Neither plain constructor sets isActive, isFavorite or isRecording, so they start false
     * until a setter runs or a parcel supplies them.
     */
    public boolean isActive;
    public boolean isFavorite;
    public boolean isRecording;
    public int level;
    public String sex;

    public int getCatId() {
        return catId;
    }

    public String getContentMean() {
        return contentMean;
    }

    public String getContentWord() {
        return contentWord;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMp3Name() {
        return mp3Name;
    }

    public String getPerson() {
        return person;
    }

    public String getRecordMessage() {
        return recordMessage;
    }

    public String getRomaji() {
        return romaji;
    }

    public String getSex() {
        return sex;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setContentMean(String contentMean) {
        this.contentMean = contentMean;
    }

    public void setContentWord(String contentWord) {
        this.contentWord = contentWord;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMp3Name(String mp3Name) {
        this.mp3Name = mp3Name;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setRecordMessage(String recordMessage) {
        this.recordMessage = recordMessage;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Toggles rather than sets: one call turns a false flag true, and a second call turns it false
     * again. Use setFavorite(boolean) when the target state is known.
     */
    public void setFavorite() {
        isFavorite = !isFavorite;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public Conversation() {
    }

    /**
     * catId, person, recordMessage, romaji and sex stay null or 0 here. writeToParcel copies those
     * defaults as they are, so the receiver sees the same missing values.
     */
    public Conversation(int id, String contentWord, String contentMean, String mp3Name) {
        this.id = id;
        this.contentWord = contentWord;
        this.contentMean = contentMean;
        this.mp3Name = mp3Name;
    }

    /**
     * Each read must mirror the matching write in writeToParcel. For example, the three bytes
     * after romaji map in order to isActive, isFavorite and isRecording, and swapping two reads
     * would quietly swap the flags.
     */
    public Conversation(Parcel in) {
        id = in.readInt();
        catId = in.readInt();
        contentWord = in.readString();
        contentMean = in.readString();
        person = in.readString();
        mp3Name = in.readString();
        recordMessage = in.readString();
        romaji = in.readString();
        isActive = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isRecording = in.readByte() != 0;
        level = in.readInt();
        sex = in.readString();
    }

    /**
     * Android resolves this field by name when recreating Conversation objects from a Parcel.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(catId);
        dest.writeString(contentWord);
        dest.writeString(contentMean);
        dest.writeString(person);
        dest.writeString(mp3Name);
        dest.writeString(recordMessage);
        dest.writeString(romaji);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (isRecording ? 1 : 0));
        dest.writeInt(level);
        dest.writeString(sex);
    }
}
