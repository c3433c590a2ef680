// Stand-in for the speech library's animated "listening" bars: a plain View, so the practice row
// only shows or hides it (PracticeAdapter sets its visibility).
package net.gotev.speech.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpeechProgressView extends View {
    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
