package com.norrinia.conversationpro.data.model;

/**
 * One entry of the language list asset: the code used for meaning columns and its display name.
 * Filled by Gson.
 */
public class Language {
    public String languageId;
    public String languageName;

    public Language() {
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }
}
