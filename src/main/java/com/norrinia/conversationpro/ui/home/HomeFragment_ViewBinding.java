/*
 * Binds HomeFragment's eight view fields by id and wires two click handlers. The search button
 * opens LessonSearchActivity with the typed text, or shows a toast when the field is empty. The
 * today item opens LessonStudyingActivity with whatever todayCollection holds at click time.
 * unbind clears the fields and detaches both listeners, and calling it twice throws.
 */
package com.norrinia.conversationpro.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.lesson.LessonSearchActivity;
import com.norrinia.conversationpro.ui.lesson.LessonStudyingActivity;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    public HomeFragment target;
    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    public View todayItem;
    public View searchButton;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.liststudying = Utils.findRequiredViewAsType(source, R.id.liststudying, "field 'liststudying'", RecyclerView.class);
        target.imageToday = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageToday'", ImageView.class);
        target.viewToday = Utils.findRequiredViewAsType(source, R.id.viewToday, "field 'viewToday'", CardView.class);
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txtLevel, "field 'txtLevel'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);

        searchButton = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
        // DebouncingOnClickListener ignores clicks that come too quickly after one another, so a
        // double tap starts only one search.
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // TextUtils.isEmpty only rejects an empty string, so text made only of spaces,
                // such as "   ", is still sent as a search.
                if (!TextUtils.isEmpty(target.edtSearch.getText().toString())) {
                    target.startActivity(LessonSearchActivity.newIntent(target.activity, target.edtSearch.getText().toString()));
                } else target.showToast(R.string.label_search_empty);
            }
        });

        todayItem = Utils.findRequiredView(source, R.id.itemToday, "method 'onClickItemToday'");
        todayItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // todayCollection is read when the click happens, not when the listener is set up,
                // so it uses the latest collection the fragment holds.
                target.startActivity(LessonStudyingActivity.newIntent(target.activity, target.todayCollection));
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.liststudying = null;
        target.imageToday = null;
        target.viewToday = null;
        target.imgLoading = null;
        target.txtTitle = null;
        target.txtLevel = null;
        target.txtCount = null;
        target.edtSearch = null;

        // The listeners are removed before the references are dropped, so the views stop calling
        // into the unbound fragment.
        searchButton.setOnClickListener(null);
        searchButton = null;
        todayItem.setOnClickListener(null);
        todayItem = null;
    }
}
