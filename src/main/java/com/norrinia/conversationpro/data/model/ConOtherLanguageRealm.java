/*
 * Holds one translated meaning as a Realm row keyed by idCon, with the text in meanWord and its
 * language in languageId. getId and setId map to idCon, so callers never name the key field.
 */
package com.norrinia.conversationpro.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ConOtherLanguageRealm extends RealmObject {
    /**
     * Realm keeps idCon unique across stored rows of this class.
     */
    @PrimaryKey
    public String idCon;

    public String meanWord;

    public String languageId;

    public String getId() {
        return idCon;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getMeanWord() {
        return meanWord;
    }

    public void setId(String id) {
        this.idCon = id;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setMeanWord(String meanWord) {
        this.meanWord = meanWord;
    }

    public ConOtherLanguageRealm() {
    }

    public ConOtherLanguageRealm(String idCon, String meanWord, String languageId) {
        this.idCon = idCon;
        this.meanWord = meanWord;
        this.languageId = languageId;
    }
}
