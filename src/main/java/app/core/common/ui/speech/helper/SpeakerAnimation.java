package app.core.common.ui.speech.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Draws a microphone icon in the given frame with a ring behind it. While running, the ring shows
 * and grows with the loudness passed to setLevel.
 */
public class SpeakerAnimation {
    /**
     * Ring colour; callers set it and tint iconView with it before the first start().
     */
    public int color = 0xC7DDAEFA;
    public ImageView iconView;
    public View ringView;
    public GradientDrawable ring;
    public boolean running = false;

    public SpeakerAnimation(Context context, FrameLayout frame) {
        ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ringView = new View(context);
        ringView.setBackground(ring);
        ringView.setVisibility(View.INVISIBLE);
        frame.addView(ringView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_btn_speak_now);
        frame.addView(iconView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLevel(-2);
    }

    public void start() {
        running = true;
        ring.setColor(color);
        ringView.setVisibility(View.VISIBLE);
    }

    public void stop() {
        running = false;
        ringView.setVisibility(View.INVISIBLE);
        setLevel(-2);
    }

    /**
     * level runs from about -2 (silence) to 10 (loud); the ring grows from 60% to the full frame.
     */
    public void setLevel(double level) {
        double loudness = Math.max(0, Math.min(1, (level + 2) / 12));
        float scale = (float) (0.6 + 0.4 * loudness);
        ringView.setScaleX(scale);
        ringView.setScaleY(scale);
    }
}
