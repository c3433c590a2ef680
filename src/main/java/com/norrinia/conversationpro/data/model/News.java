/*
 * Describes one item with names and descriptions in English and Vietnamese, an icon, banner, link,
 * package name, priority and category. It is stored as a Realm row keyed by id and is also passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must list
 * the eleven fields in the same order.
 */
package com.norrinia.conversationpro.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class News extends RealmObject implements Parcelable {
    /**
     * Realm treats id as unique among stored News rows, so saving a second row with the same id
     * needs an update-or-insert write.
     */
    @PrimaryKey
    public int id;
    public String icon;
    public String name_english;
    public String name_vietnamese;
    public String link;
    public String package_name;
    public String desc_english;
    public String desc_vietnamese;
    public String banner;
    /**
     * Kept as text, so sorting on it compares strings: "10" sorts before "9".
     */
    public String priority;
    public String category;

    public String getBanner() {
        return banner;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc_english() {
        return desc_english;
    }

    public String getDesc_vietnamese() {
        return desc_vietnamese;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getName_english() {
        return name_english;
    }

    public String getName_vietnamese() {
        return name_vietnamese;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPriority() {
        return priority;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDesc_english(String desc_english) {
        this.desc_english = desc_english;
    }

    public void setDesc_vietnamese(String desc_vietnamese) {
        this.desc_vietnamese = desc_vietnamese;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName_english(String name_english) {
        this.name_english = name_english;
    }

    public void setName_vietnamese(String name_vietnamese) {
        this.name_vietnamese = name_vietnamese;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Realm needs a public no-argument constructor to create instances when reading rows.
     */
    public News() {
        //Empty
    }

    /**
     * Builds a plain object that Realm does not manage, holding the parcel data; storing it takes
     * an explicit Realm write.
     */
    public News(Parcel in) {
        id = in.readInt();
        icon = in.readString();
        name_english = in.readString();
        name_vietnamese = in.readString();
        link = in.readString();
        package_name = in.readString();
        desc_english = in.readString();
        desc_vietnamese = in.readString();
        banner = in.readString();
        priority = in.readString();
        category = in.readString();
    }

    /**
     * Android finds this static field by its name to recreate News objects from a Parcel.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the read order the Parcel constructor must follow: id first as an int, then the ten
     * strings from icon to category.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(icon);
        dest.writeString(name_english);
        dest.writeString(name_vietnamese);
        dest.writeString(link);
        dest.writeString(package_name);
        dest.writeString(desc_english);
        dest.writeString(desc_vietnamese);
        dest.writeString(banner);
        dest.writeString(priority);
        dest.writeString(category);
    }
}
