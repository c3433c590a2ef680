/*
 * Reads and updates the category, conversation and collection tables of the database behind
 * ConversationDbHelper, and hands each operation to callers as an RxJava Observable built with
 * fromCallable, so the SQL runs only on subscription. Every callable first calls openDatabase,
 * which stores the helper's writable database in the shared database field, and then queries or
 * updates through that field. Rows become Category, Conversation or Collection objects. Text
 * columns go through e_2.a with nav.k3y() before being set, and a translation column named by a
 * language code is selected only when isTranslatedLanguage accepts that code. When a query or row
 * mapping throws, read methods emit an empty list, a blank object or zero.
 */
package app.conversation.db;

import a.a.b.b.g.e_2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.nav.Nav;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ConversationRepository {

    public static ConversationRepository instance;
    public SQLiteOpenHelper dbHelper;
    /**
     * Holds whatever openDatabase last stored; every query and update goes through it, so it is
     * null until some returned Observable has been subscribed.
     */
    public SQLiteDatabase database;

    /**
     * Its k3y() result is passed alongside every text column handed to e_2.a.
     */
    public Nav nav;

    /**
     * Only builds the helper; no database is opened until a returned Observable runs.
     */
    public ConversationRepository(Context context) {
        dbHelper = new ConversationDbHelper(context);
        nav = new Nav();
    }

    /**
     * Maps the row the cursor is on, so the caller must have moved it onto a row first. The lang
     * column is read only under the same isTranslatedLanguage test the queries use to select it.
     * If a column is missing, getColumnIndex gives -1 and the read throws; the catch then returns
     * the Category with the remaining fields unset, not an error.
     */
    public final Category readCategory(Cursor cursor, String lang) {
        Category category = new Category();
        try {
            category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            category.setLevel(cursor.getString(cursor.getColumnIndex("level")));
            category.setCollectionId(cursor.getInt(cursor.getColumnIndex("collection_id")));
            category.setWord(e_2.a(nav.k3y(), cursor.getString(cursor.getColumnIndex("title"))));
            if (isTranslatedLanguage(lang)) {
                category.setMean(e_2.a(nav.k3y(), cursor.getString(cursor.getColumnIndex(lang))));
            }
            category.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
            category.setIsLearn(cursor.getInt(cursor.getColumnIndex("is_learn")));
            category.setIsPractive(cursor.getInt(cursor.getColumnIndex("is_practice")));
            category.setIsTest(cursor.getInt(cursor.getColumnIndex("is_test")));
            category.setLock(cursor.getInt(cursor.getColumnIndex("is_lock")));
        } catch (Exception e) {
        }
        return category;
    }

    /**
     * Same pattern as readCategory for a conversation row. person and text pass through e_2.a, sex
     * is copied as is, and is_favorite becomes true only when it equals 1, so 0 or any other value
     * gives false. An exception leaves the later fields unset.
     */
    public final Conversation readConversation(Cursor cursor, String lang) {
        Conversation conversation = new Conversation();
        try {
            conversation.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            conversation.setPerson(e_2.a(nav.k3y(), cursor.getString(cursor.getColumnIndex("person"))));
            conversation.setSex(cursor.getString(cursor.getColumnIndex("sex")));
            conversation.setContentWord(e_2.a(nav.k3y(), cursor.getString(cursor.getColumnIndex("text"))));
            conversation.setCatId(cursor.getInt(cursor.getColumnIndex("cate_id")));
            if (isTranslatedLanguage(lang)) {
                conversation.setContentMean(e_2.a(nav.k3y(), cursor.getString(cursor.getColumnIndex(lang))));
            }
            int favorite = cursor.getInt(cursor.getColumnIndex("is_favorite"));
            conversation.setFavorite(favorite ==1);
        } catch (Exception e) {
        }
        return conversation;
    }

    /*
     * True when the language code occurs in the list of translated column names
     * */
    public final boolean isTranslatedLanguage(String lang) {
        // Example: "fr" gives true, while null or "" gives false at TextUtils.isEmpty before
        // contains is reached. An accepted code is used verbatim as a column name by the queries
        // below.
        return !TextUtils.isEmpty(lang)
                && "af,sq,ar,be,bg,ca,hr,cs,da,nl,fi,fr,de,el,hi,hu,id,it,ja,kn,km,ko,lo,lt,mg,ms,ml,my,pl,pt,ru,sk,es,sv,th,tr,vi"
                .contains(lang);
    }

    /*
     * Open database
     * */
    public void openDatabase() {
        // Runs before every query and update. SQLiteOpenHelper hands back its already open
        // database after the first call, but that first call may create or upgrade the file, so it
        // can do disk work.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Emits the categories of one collection, with locked ones first because of the is_lock
     * descending order.
     */
    public Observable<List<Category>> getCategories(String learningLang, int collectionId) {
        return Observable.fromCallable(() -> {
            List<Category> items = new ArrayList<>();
            openDatabase();
            try {
                // Spliced between title and is_read. A lone comma keeps the column list valid when
                // no translation is wanted, while ",fr," yields "title ,fr, is_read" and so adds
                // the fr column.
                String translatedLanguage = ",";
                if (isTranslatedLanguage(learningLang)) {
                    translatedLanguage = ","
                            + learningLang + ",";
                }

                Cursor cursor = database.rawQuery(String
                        .format("select _id, level, collection_id, title %s is_read, is_learn, is_practice, is_test, is_lock from category where collection_id = %s order by is_lock desc",
                                translatedLanguage,
                                collectionId
                        ), null);

                // Each row is mapped with the same language so that readCategory reads exactly the
                // column that was selected.
                while (cursor.moveToNext()) {
                    items.add(readCategory(cursor, learningLang));
                }

                cursor.close();
                return items;
            } catch (Exception e) {
                return new ArrayList<>();
            }
        });
    }

    /**
     * Emits the category with id cateId, reading only the first row. A blank Category is emitted
     * when no row matches or the query fails.
     */
    public Observable<Category> getCategory(int cateId, String lang) {
        return Observable.fromCallable(() -> {
            Category category = new Category();
            openDatabase();
            try {
                String translatedLanguage = ",";
                if (isTranslatedLanguage(lang)) {
                    translatedLanguage = "," + lang + ",";
                }

                Cursor cursor = database.rawQuery(String
                        .format("select _id, level, collection_id, title %s  is_read, is_learn, is_practice, is_test, is_lock from category where _id = %s",
                                translatedLanguage,
                                cateId
                        ), null);

                if (cursor.moveToNext()) {
                    category = readCategory(cursor, lang);
                }
                cursor.close();
                return category;
            } catch (Exception e) {
                return new Category();
            }
        });
    }

    /**
     * Emits one category's conversation lines in _id order. On failure it prints the stack trace
     * and emits an empty list.
     */
    public Observable<List<Conversation>> getConversations(String learningLang, int cateId) {
        return Observable.fromCallable(() -> {
            List<Conversation> items = new ArrayList<>();
            openDatabase();
            try {
                String translatedLanguage = ",";
                if (isTranslatedLanguage(learningLang)) {
                    translatedLanguage = ","
                            + learningLang
                            + ",";
                }
                Cursor cursor = database.rawQuery(String.format(
                        "select _id,cate_id, person, sex, text %s is_favorite from conversation where cate_id= %s order by _id",
                        translatedLanguage
                        ,
                        cateId
                ), null);
                while (cursor.moveToNext()) {
                    items.add(readConversation(cursor, learningLang));
                }
                cursor.close();
                return items;
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        });
    }

    /**
     * Sets is_favorite to 1 for this id and emits whether a row was updated: an unknown id emits
     * false, and an id already at 1 still counts as updated. Unlike the reads, nothing is caught
     * here, so a database failure reaches the subscriber's onError.
     */
    public Observable<Boolean> favoriteConversation(int id) {
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_favorite", 1);
            long rowsUpdated = database.update("conversation", values, "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Mirror of favoriteConversation that writes 0, which readConversation turns back into false.
     */
    public Observable<Boolean> unfavoriteConversation(int id) {
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_favorite", 0);
            long rowsUpdated = database.update("conversation", values, "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Emits every conversation with is_favorite equal to 1 across all categories, with no ordering
     * clause.
     */
    public Observable<List<Conversation>> getFavoriteConversations(String learningLang) {
        return Observable.fromCallable(() -> {
            List<Conversation> items = new ArrayList<>();
            openDatabase();
            try {
                String translatedLanguage = ",";
                if (isTranslatedLanguage(learningLang)) {
                    // The spliced column is qualified with the table alias a, e.g. ",a.fr,", while
                    // the rows below are read back by plain names such as _id and fr.
                    translatedLanguage = ",a."
                            + learningLang
                            + ",";
                }
                Cursor cursor;
                if (false) {
                    cursor = database.rawQuery(
                            String
                                    .format(
                                            "select a._id, a.text, a.person %s  a.is_favorite, a.cate_id from conversation a  where a.is_favorite == 1 ORDER BY RANDOM() LIMIT 1"
                                            ,
                                            translatedLanguage
                                    ), null);
                } else {
                    cursor = database.rawQuery(
                            String
                                    .format(
                                            "select a._id, a.text, a.person %s  a.is_favorite, a.cate_id from conversation a  where a.is_favorite == 1"
                                            ,
                                            translatedLanguage
                                    ), null);
                }

                // Maps rows inline rather than through readConversation, and sex is not selected,
                // so it stays unset on these objects.
                while (cursor.moveToNext()) {
                    Conversation conversation = new Conversation();
                    conversation.setId(
                            cursor.getInt(
                                    cursor.getColumnIndex("_id")
                            ));
                    conversation.setContentWord(e_2.a(nav.k3y(), cursor.getString(cursor
                            .getColumnIndex("text"))));
                    conversation.setPerson(e_2.a(nav.k3y(), cursor.getString(cursor
                            .getColumnIndex("person"))));
                    if (isTranslatedLanguage(learningLang)) {
                        conversation.setContentMean(e_2.a(nav.k3y(), cursor.getString(cursor
                                .getColumnIndex(learningLang))));
                    }
                    int favorite = cursor.getInt(cursor
                            .getColumnIndex("is_favorite"));
                    conversation.setFavorite(favorite == 1);
                    conversation.setCatId(cursor.getInt(cursor.getColumnIndex("cate_id")));
                    items.add(conversation);
                }
                cursor.close();
                return items;
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        });
    }

    /**
     * Mark CATEGORY ; read
     */
    public Observable<Boolean> markCategoryRead(int id) {
        // Like the other mark methods, this sets one flag to 1 for a single _id and emits true
        // when a row was updated. No method here clears these flags back to 0, and
        // countReadCategories counts the rows marked this way.
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_read", 1);
            long rowsUpdated = database.update("category", values, "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Mark CATEGORY ; learned
     */
    public Observable<Boolean> markCategoryLearned(int id) {
        // is_learn is read back by readCategory as IsLearn; neither count method here looks at it.
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_learn", 1);
            long rowsUpdated = database.update("category", values, "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Mark CATEGORY ; practiced
     */
    public Observable<Boolean> markCategoryPracticed(int id) {
        // Rows marked here are the ones countPracticedCategories counts.
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_practice", 1);
            long rowsUpdated = database.update("category", values, "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Mark CATEGORY ; tested
     */
    public Observable<Boolean> markCategoryTested(int id) {
        // is_test is read back by readCategory as IsTest.
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_test", 1);
            long rowsUpdated = database.update("category", values, "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Mark collection ; studied
     */
    public Observable<Boolean> markCollectionStudied(int id) {
        // Works on the collection table rather than category; a collection marked here is then
        // included by getStudiedCollections.
        return Observable.fromCallable(() -> {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("is_study", 1);
            long rowsUpdated = database.update("collection", values,
                    "_id=" + id, null);
            return (rowsUpdated > 0);
        });
    }

    /**
     * Count categories marked as read
     */
    public Observable<Integer> countReadCategories() {
        return Observable.fromCallable(() -> {
            openDatabase();
            try {
                Cursor cursor = database.rawQuery(
                        "select count(_id) from category  where is_read = 1"
                        ,
                        null
                );
                // count(_id) yields a single row even when nothing matches, so the value is
                // normally that count, e.g. 0. The ternary only covers a cursor with no row, and
                // the catch emits 0 if the query fails.
                int count = cursor.moveToNext() ? cursor.getInt(0) : 0;
                cursor.close();
                return count;
            } catch (Exception e) {
                return 0;
            }
        });
    }

    /**
     * Count categories marked as practiced
     */
    public Observable<Integer> countPracticedCategories() {
        return Observable.fromCallable(() -> {
            openDatabase();
            try {
                Cursor cursor = database.rawQuery(
                        "select count(_id) from category  where is_practice = 1"
                        ,
                        null
                );
                // Same counting rule as countReadCategories, applied to is_practice.
                int count = cursor.moveToNext() ? cursor.getInt(0) : 0;
                cursor.close();
                return count;
            } catch (Exception e) {
                return 0;
            }
        });
    }

    /**
     * Emits all collections with no ORDER BY. Titles are set as stored, without the e_2.a step
     * used for category and conversation text, and no translation column is involved.
     */
    public Observable<List<Collection>> getCollections() {
        return Observable.fromCallable(() -> {
            List<Collection> items = new ArrayList<>();
            openDatabase();
            try {
                Cursor cursor = database.rawQuery(
                        String
                                .format("select _id, title, level, count, is_study from collection"),
                        null
                );

                while (cursor.moveToNext()) {
                    Collection collection = new Collection();
                    collection.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    collection.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    collection.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    collection.setCountLesson(cursor.getInt(cursor.getColumnIndex("count")));
                    collection.setIsStudy(cursor.getInt(cursor.getColumnIndex("is_study")));
                    items.add(collection);
                }
                cursor.close();
                return items;
            } catch (Exception e) {
                return new ArrayList<>();
            }
        });
    }

    /**
     * Emits the collection with id speId, or a blank Collection when no row matches or the query
     * fails.
     */
    public Observable<Collection> getCollection(int speId) {
        return Observable.fromCallable(() -> {
            Collection collection = new Collection();
            openDatabase();
            try {
                Cursor cursor = database.rawQuery(
                        String
                                .format("select _id, title, level, count, is_study from collection where _id = %s"
                                        ,
                                        speId
                                ),
                        null
                );
                if (cursor.moveToNext()) {
                    collection.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    collection.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    collection.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    collection.setCountLesson(cursor.getInt(cursor.getColumnIndex("count")));
                    collection.setIsStudy(cursor.getInt(cursor.getColumnIndex("is_study")));
                }
                cursor.close();
                return collection;
            } catch (Exception e) {
                e.printStackTrace();
                return new Collection();
            }
        });
    }

    /**
     * Only collections whose is_study equals 1, such as those marked by markCollectionStudied.
     */
    public Observable<List<Collection>> getStudiedCollections() {
        return Observable.fromCallable(() -> {
            List<Collection> items = new ArrayList<>();
            openDatabase();
            try {
                Cursor cursor = database.rawQuery(
                        String
                                .format("select _id, title, level, count, is_study from collection where is_study = 1")
                        ,
                        null
                );
                while (cursor.moveToNext()) {
                    Collection collection = new Collection();
                    collection.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    collection.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    collection.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    collection.setCountLesson(cursor.getInt(cursor.getColumnIndex("count")));
                    collection.setIsStudy(cursor.getInt(cursor.getColumnIndex("is_study")));
                    items.add(collection);
                }
                cursor.close();
                return items;
            } catch (Exception e) {
                return new ArrayList<>();
            }
        });
    }

    /**
     * Searches titles across all collections; unlike the other queries, the user text is bound as
     * a parameter instead of being formatted into the SQL.
     */
    public Observable<List<Category>> searchCategories(String search, String learningLang) {
        return Observable.fromCallable(() -> {
            List<Category> items = new ArrayList<>();
            openDatabase();
            try {
                String translatedLanguage = ",";
                if (isTranslatedLanguage(learningLang)) {
                    translatedLanguage = ","
                            + learningLang
                            + ",";
                }

                // The search is wrapped as %search%, so "hi" matches any title containing it,
                // ASCII case ignored by SQLite's LIKE, and a null search becomes "%null%". The
                // match runs against title as stored in the table, before readCategory passes it
                // through e_2.a.
                Cursor cursor = database.rawQuery("select _id, level, collection_id, title "
                        + translatedLanguage
                        + "  is_read, is_learn, is_practice, is_test, is_lock from category where title like ?"
                        ,
                        new String[]{"%" + search + "%"}
                );

                while (cursor.moveToNext()) {
                    items.add(readCategory(cursor, learningLang));
                }
                cursor.close();
                return items;
            } catch (Exception e) {
                return new ArrayList<>();
            }
        });
    }
}
