/*
 * Runs AppSession and its repository against the shipped database, with StartApp's content server
 * running for the whole class. Callback-style AppSession calls put their reply in result, and
 * answer() polls for it while running the main looper. Repository Observables are read on the test
 * thread with blockingFirst. Each test stores "fr" as the meaning language before it starts, and
 * the queries use that code to choose which meaning text they return.
 */
package app.repository;

import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** AppSession as the screens call it, against the shipped database, with French chosen. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {
    public AppSession session;
    public Object result;
    /**
     * One callback serves every call. onError stores the string "error", so a failed call ends the
     * wait in answer() at once instead of running out the polling, and the assertion then fails on
     * the value.
     */
    public ResultCallback callback = new ResultCallback() {
        public void onSuccess(Object data) {
            result = data;
        }

        public void onError() {
            result = "error";
        }
    };

    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    @Before
    public void setUp() {
        session = new AppSession(RuntimeEnvironment.getApplication());
        session.saveString("LANGUAGE_MEAN_CODE", "fr");
    }

    /** The answer of an asynchronous AppSession job, delivered on the main looper. */
    public <T> T answer() {
        // Polls up to 250 times at 20 ms each, about five seconds in all, and returns null if no
        // reply has arrived by then.
        for (int i = 0; i < 250 && result == null; i++) StartApp.idle(20);
        T answer = (T) result;
        // Clearing the field lets the reply to the next call be told apart from this one.
        result = null;
        return answer;
    }

    /** A repository query run as the screens run it, waited for here. */
    public static <T> T read(Observable<T> query) {
        // blockingFirst waits on the test thread for the first emission, so no looper idling is
        // needed here.
        return query.blockingFirst();
    }

    public List<Category> lessons(int collectionId) {
        session.getCategoriesByCollectionId(collectionId, callback);
        return answer();
    }

    public List<Conversation> lines(int lessonId) {
        session.getConversationsByCategoryId(lessonId, callback);
        return answer();
    }

    @Test
    public void lessonsOfACollectionInTheChosenLanguageFreeOnesFirst() {
        // Collection 1 holds three lessons: the first is free and has its French title, the last
        // is locked. Storing "es" then changes the meaning returned by the very next query, with
        // no new session.
        List<Category> lessons = lessons(1);
        assertEquals(3, lessons.size());
        assertEquals("Saying Hello", lessons.get(0).getWord());
        assertEquals("Dire bonjour", lessons.get(0).getMean());
        assertFalse(lessons.get(0).isLock());
        assertTrue(lessons.get(2).isLock());
        session.saveString("LANGUAGE_MEAN_CODE", "es");
        assertEquals("Decir hola", lessons(1).get(0).getMean());
    }

    @Test
    public void conversationOfALessonBetweenTwoPeopleInOrder() {
        // Lesson 1 has six lines. Tom and Anna alternate, starting with Tom, and the sixth line
        // has id 6.
        List<Conversation> lines = lines(1);
        assertEquals(6, lines.size());
        assertEquals("Tom", lines.get(0).getPerson());
        assertEquals("Hello, Anna!", lines.get(0).getContentWord());
        assertEquals("Bonjour, Anna !", lines.get(0).getContentMean());
        assertEquals("Anna", lines.get(1).getPerson());
        assertEquals(6, lines.get(5).getId());
    }

    @Test
    public void favouriteAddedAndRemoved() {
        Conversation line = lines(1).get(2);
        // addFavorite and deleteFavorite each reply true through the callback. The flag then shows
        // on the line as reread, and in the favourites query for "fr", which carries the French
        // meaning.
        session.addFavorite(line, callback);
        assertEquals(true, answer());
        assertTrue(lines(1).get(2).isFavorite());
        List<Conversation> favourites = read(session.repository.getFavoriteConversations("fr"));
        assertEquals(1, favourites.size());
        assertEquals("Je vais bien, merci. Et toi ?", favourites.get(0).getContentMean());
        session.deleteFavorite(line, callback);
        assertEquals(true, answer());
        assertTrue(read(session.repository.getFavoriteConversations("fr")).isEmpty());
    }

    @Test
    public void eachMarkIsStoredAndCounted() {
        // markRead, markLearned and updateCollection reply through no callback, so the loop below
        // waits until lesson 1 shows both flags. The two repository calls mark lesson 2 and are
        // waited for directly.
        session.markRead(1);
        session.markLearned(1);
        session.updateCollection(1);
        read(session.repository.markCategoryPracticed(2));
        read(session.repository.markCategoryTested(2));
        for (int i = 0; i < 250 && !(lessons(1).get(0).getIsLearn() && lessons(1).get(0).getIsRead()); i++) StartApp.idle(20);
        List<Category> lessons = lessons(1);
        assertTrue(lessons.get(0).getIsRead() && lessons.get(0).getIsLearn());
        assertFalse(lessons.get(0).getIsPractive() || lessons.get(0).getIsTest());
        assertTrue(lessons.get(1).getIsPractive() && lessons.get(1).getIsTest());
        // updateCollection(1) makes collection 1 the first studied one. The counts then see one
        // read lesson (1) and one practiced lesson (2).
        assertEquals(1, read(session.repository.getStudiedCollections()).get(0).get_id());
        assertEquals(1, (int) read(session.repository.countReadCategories()));
        assertEquals(1, (int) read(session.repository.countPracticedCategories()));
        // The statistics tab's counts may be a new session's first queries: they open the database.
        assertEquals(1, (int) read(new AppSession(RuntimeEnvironment.getApplication()).repository.countReadCategories()));
        assertEquals(1, (int) read(new AppSession(RuntimeEnvironment.getApplication()).repository.countPracticedCategories()));
    }

    @Test
    public void searchByTitleTakesTheTextAsItIs() {
        // The English title is matched without regard to case, so "hello" finds "Saying Hello".
        // The apostrophe in "What's" is taken as typed and finds lesson 4.
        List<Category> found = read(session.repository.searchCategories("hello", "fr"));
        assertEquals(1, found.size());
        assertEquals("Dire bonjour", found.get(0).getMean());
        assertEquals(4, read(session.repository.searchCategories("What's", "fr")).get(0).getId());
    }

    @Test
    public void meaningIsRequestedOnceThenAnsweredFromTheCache() {
        // The translation is stored in preferences under the language code, a bar, then the id
        // given: "fr|96".
        session.requestContentMean("96", "I prefer playing football.", 2, callback);
        // The stand-in server answers with the text it was sent.
        assertEquals("I prefer playing football.", answer());
        assertEquals("I prefer playing football.", session.preferences.sharedPreferences.getString("fr|96", null));
        // Answered at once, before any reply could arrive; a request would echo the new text.
        session.requestContentMean("96", "other", 2, callback);
        // result is read directly, without answer(), so the cached text must already be there when
        // the call returns.
        assertEquals("I prefer playing football.", result);
    }
}
