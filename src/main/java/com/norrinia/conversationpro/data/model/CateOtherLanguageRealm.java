/*
 * Holds one translated meaning as a Realm row keyed by idCate, with the text in meanWord and its
 * language in languageId; getId and setId read and write idCate.
 */
package com.norrinia.conversationpro.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CateOtherLanguageRealm extends RealmObject {
    /**
     * Realm keeps this key unique, so a second row with the same idCate is rejected unless it is
     * written with an update-or-insert call.
     */
    @PrimaryKey
    public String idCate;

    public String meanWord;

    public String languageId;

    public String getId() {
        return idCate;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getMeanWord() {
        return meanWord;
    }

    public void setId(String id) {
        this.idCate = id;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setMeanWord(String meanWord) {
        this.meanWord = meanWord;
    }

    public CateOtherLanguageRealm() {
    }

    public CateOtherLanguageRealm(String idCate, String meanWord, String languageId) {
        this.idCate = idCate;
        this.meanWord = meanWord;
        this.languageId = languageId;
    }
}
