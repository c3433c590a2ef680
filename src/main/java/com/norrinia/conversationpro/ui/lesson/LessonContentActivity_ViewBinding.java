/*
 * Binds the lesson hub's views for ButterKnife on top of BaseActivity_ViewBinding. The constructor
 * lets the base class bind first, then looks up every required view of this screen and stores
 * seventeen of them on the activity. It attaches check-change listeners that call onChange to the
 * three panel boxes, and debounced click listeners to the four entry buttons. The views that have
 * listeners are kept in fields so unbind can detach them. unbind clears this class's work before
 * calling the base unbind.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class LessonContentActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set after super and nulled first in unbind, where a null value marks the bindings as
     * cleared.
     */
    public LessonContentActivity target;

    public View viewCbDialog;

    public View viewCbExam;

    public View viewCbPractice;

    public View viewBtnGoConversation;

    public View viewBtnGoExam;

    public View viewBtnGoLearn;

    public View viewBtnGoPractice;

    @UiThread
    public LessonContentActivity_ViewBinding(final LessonContentActivity target, View source) {
        // The base binding runs before any field of this screen is set.
        super(target, source);
        this.target = target;

        View view;
        target.viewDialog = Utils.findRequiredView(source, R.id.viewDialog, "field 'viewDialog'");
        target.viewExam = Utils.findRequiredView(source, R.id.viewExam, "field 'viewExam'");
        // The layout id is viewPratice while the field is viewPractice. The lookup uses the id as
        // it is spelled in the layout.
        target.viewPractice = Utils.findRequiredView(source, R.id.viewPratice, "field 'viewPractice'");
        target.rootHeader = Utils.findRequiredView(source, R.id.rootHeader, "field 'rootHeader'");
        target.icCheckConversation = Utils.findRequiredViewAsType(source, R.id.ic_check_conversation, "field 'icCheckConversation'", ImageView.class);
        target.icCheckLearn = Utils.findRequiredViewAsType(source, R.id.ic_check_learn, "field 'icCheckLearn'", ImageView.class);
        target.icCheckExam = Utils.findRequiredViewAsType(source, R.id.ic_check_exam, "field 'icCheckExam'", ImageView.class);
        target.icCheckPractice = Utils.findRequiredViewAsType(source, R.id.ic_check_practice, "field 'icCheckPractice'", ImageView.class);
        target.imgPractice = Utils.findRequiredViewAsType(source, R.id.imgPractice, "field 'imgPractice'", ImageView.class);
        target.imgDialog = Utils.findRequiredViewAsType(source, R.id.imgDialog, "field 'imgDialog'", ImageView.class);
        target.imgLearn = Utils.findRequiredViewAsType(source, R.id.imgLearn, "field 'imgLearn'", ImageView.class);
        target.imgExam = Utils.findRequiredViewAsType(source, R.id.imgExam, "field 'imgExam'", ImageView.class);
        target.backgroundHeader = Utils.findRequiredViewAsType(source, R.id.backgroundHeader, "field 'backgroundHeader'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
        target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnColor, "field 'btnColor'", ImageView.class);
        target.titleColor = Utils.findRequiredViewAsType(source, R.id.titleColor, "field 'titleColor'", TextView.class);
        // findRequiredView throws if a box is missing, and the CompoundButton casts below also
        // throw if the view is not one.
        view = Utils.findRequiredView(source, R.id.cb_dialog, "method 'onChange'");
        viewCbDialog = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Unlike the buttons, these listeners are not debounced. Every change, checked or
                // unchecked and including setChecked from code, reaches onChange, which ignores
                // the unchecked ones.
                target.onChange(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_exam, "method 'onChange'");
        viewCbExam = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onChange(button, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_practice, "method 'onChange'");
        viewCbPractice = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onChange(button, checked);
            }
        });
        // The four entry buttons use DebouncingOnClickListener, so a second click that arrives
        // before the first has been dispatched is dropped.
        view = Utils.findRequiredView(source, R.id.btnGoConversation, "method 'onCLickBtnGoConversation'");
        viewBtnGoConversation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickBtnGoConversation();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoLearn, "method 'onCLickBtnGoLearn'");
        viewBtnGoLearn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickBtnGoLearn();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoExam, "method 'onCLickBtnGoExam'");
        viewBtnGoExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickBtnGoExam();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoPractice, "method 'onCLickBtnGoPractice'");
        viewBtnGoPractice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickBtnGoPractice();
            }
        });
    }

    /**
     * A second call throws, because target is nulled before anything is released. Release then
     * goes in order: this screen's fields, then its listeners, then the base class.
     */
    @Override
    public void unbind() {
        LessonContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled here, so the two lists must stay in step
        // whenever a binding is added.
        target.viewDialog = null;
        target.viewExam = null;
        target.viewPractice = null;
        target.rootHeader = null;
        target.icCheckConversation = null;
        target.icCheckLearn = null;
        target.icCheckExam = null;
        target.icCheckPractice = null;
        target.imgPractice = null;
        target.imgDialog = null;
        target.imgLearn = null;
        target.imgExam = null;
        target.backgroundHeader = null;
        target.txtTitle = null;
        target.txtMean = null;
        target.btnColor = null;
        target.titleColor = null;

        ((CompoundButton) viewCbDialog).setOnCheckedChangeListener(null);
        // The check-change listeners are removed through the same CompoundButton cast that was
        // used to set them.
        viewCbDialog = null;
        ((CompoundButton) viewCbExam).setOnCheckedChangeListener(null);
        viewCbExam = null;
        ((CompoundButton) viewCbPractice).setOnCheckedChangeListener(null);
        viewCbPractice = null;
        // Each click listener is removed before its field is nulled, because the field is this
        // class's only reference to the view.
        viewBtnGoConversation.setOnClickListener(null);
        viewBtnGoConversation = null;
        viewBtnGoLearn.setOnClickListener(null);
        viewBtnGoLearn = null;
        viewBtnGoExam.setOnClickListener(null);
        viewBtnGoExam = null;
        viewBtnGoPractice.setOnClickListener(null);
        viewBtnGoPractice = null;

        // Runs last, so the base binding releases its views after this screen's views are cleared.
        super.unbind();
    }
}
