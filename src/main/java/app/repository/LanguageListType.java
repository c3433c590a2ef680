/*
 * Gson type token for an ArrayList of Language; the constructor ignores its session argument.
 */
package app.repository;

import com.norrinia.conversationpro.data.model.Language;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LanguageListType extends TypeToken<ArrayList<Language>> {

	public LanguageListType(AppSession session) {

	}
}
