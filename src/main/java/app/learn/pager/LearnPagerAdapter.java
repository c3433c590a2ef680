/*
 * Builds the pages of the learning flow in a ViewPager: one LearnView per conversation page and a
 * FinishView as the last page. instantiateItem creates and adds each page's view and returns that
 * same view as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes it. Events from each LearnView pass through a wrapper that looks up the page's
 * conversation and forwards the event to callbackListener if one is set.
 */
package app.learn.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.speech.SpeechPlayer;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.learn.viewhodel.FinishView;
import com.norrinia.conversationpro.ui.learn.viewhodel.LearnView;

import java.util.List;

public class LearnPagerAdapter extends PagerAdapter {

    public Category category;
    public BaseActivity context;
    public List<Conversation> conversations;
    public LearnView.LearnListener callbackListener;
    public FinishView.FinishListener finishListener;
    /**
     * Read when a page is created, so it must be set before the pager builds pages for those pages
     * to use it.
     */
    public SpeechPlayer speechPlayer;

    public LearnPagerAdapter(BaseActivity context, List<Conversation> conversations, Category category) {
        this.context = context;
        this.conversations = conversations;
        this.category = category;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return conversations == null ? 0 : conversations.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // the last page is the finish screen
        if (position == getCount() - 1) {
            // With 5 conversations, pages 0 to 3 are LearnViews and page 4 is this FinishView, so
            // the fifth list entry is never shown as a LearnView. finishListener is read at this
            // point, so it must be set before the last page is created.
            FinishView view = new FinishView(context);
            view.listener = finishListener;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
            return view;
        }

        LearnView view = new LearnView(context, conversations.get(position), speechPlayer, category);
        view.setPosition(position);
        view.setListener(new LearnView.LearnListener() {
            @Override
            public void onTranslate(Conversation conversation) {
                if (callbackListener != null) {
                    // The forwarded conversation is the list entry at this page's position, not
                    // the argument passed in by the view.
                    callbackListener.onTranslate(conversations.get(position));
                }
            }

            @Override
            public void onLoveClick(Conversation conversation) {
                // setFavorite is called on the list entry before that entry is forwarded to the
                // listener.
                conversations.get(position).setFavorite();
                if (callbackListener != null) {
                    callbackListener.onLoveClick(conversations.get(position));
                }
            }

            @Override
            public void onSpeakDenied() {
                if (callbackListener != null) {
                    callbackListener.onSpeakDenied();
                }
            }

            @Override
            public boolean canShowSpeakDialog() {
                if (callbackListener != null) {
                    return callbackListener.canShowSpeakDialog();
                }
                // Without a listener, the speak dialog is not allowed.
                return false;
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
        return view;
    }
}
