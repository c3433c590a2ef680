/*
 * Shrinks and shifts each ViewPager page by how far its centre is from the pager's centre, and
 * raises centred pages above the rest.
 */
package app.util;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public int pageOffset;
    public ViewPager pager;

    public ScalePageTransformer(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 180 dp in pixels, rounded: at density 2 this is 360.5, so 360.
        pageOffset = (int) (180 * scale + 0.5f);
    }

    @Override
    public void transformPage(View view, float position) {
        if (pager == null) {
            pager = (ViewPager) view.getParent();
        }
        int x = view.getLeft() - pager.getScrollX();
        // With pager and page widths 1000 and 600 and x 1000, offset is 800*0.38/1000 = 0.304, so
        // scale 0.696 and a leftward shift.
        float offset = (x + view.getMeasuredWidth() / 2 - pager.getMeasuredWidth() / 2) * 0.38f / pager.getMeasuredWidth();
        float scale = 1f - Math.abs(offset);
        if (scale > 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(-pageOffset * offset);
        }
        ViewCompat.setElevation(view, scale);
    }
}
