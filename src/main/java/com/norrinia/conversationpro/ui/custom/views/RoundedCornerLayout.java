package com.norrinia.conversationpro.ui.custom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Renders its children into an offscreen bitmap, then erases everything outside a rounded
 * rectangle of radius cornerRadius before drawing the result.
 */
public class RoundedCornerLayout extends FrameLayout {

    public float cornerRadius;
    public Paint bitmapPaint;
    public Paint clearPaint;
    public Bitmap maskBitmap;


    public Paint backgroundPaint;
    public Paint borderPaint;

    public RoundedCornerLayout(Context context) {
        super(context);

        init(context);
    }

    public final void init(Context context) {
        borderPaint = new Paint();
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(10f);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);

        // The radius is 100dp in pixels. For example, at display density 3.0 this is 300px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        // This is used to draw the masked view bitmap onto the canvas
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This is used to ERASE the source (the mask) out of the destination (the view)
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // CLEAR wipes the destination wherever the drawn mask has alpha, so only the corner pixels
        // of the view bitmap are erased.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A FrameLayout skips its own drawing by default. Without this the draw override may be
        // bypassed and no corners are cut.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Don't draw anything if the canvas has no size
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }

        // Performing the clipping on a separate bitmap
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        // Creating the source canvas
        Canvas bitmapCanvas = new Canvas(bitmap);

        // Drawing the view onto the destination bitmap
        super.draw(bitmapCanvas);

        // The mask is built at the first canvas size and rebuilt whenever that size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            // Creating the bitmap
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            // Creating the canvas
            Canvas maskCanvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Filling the entire bitmap with a color
            paint.setColor(Color.WHITE);
            maskCanvas.drawRect(0, 0, width, height, paint);

            // Erasing the rounded rectangle from that color, so only the corners remain
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            maskCanvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

            maskBitmap = mask;
        }

        canvas.drawCircle(maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2, maskBitmap.getWidth() / 2, backgroundPaint);

        // Placing a mask unto the destination bitmap
        bitmapCanvas.drawBitmap(maskBitmap, 0, 0, clearPaint);

        // Drawing the result bitmap to the canvas
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        // Integer division sets the border radius. For example, a 200px-wide mask gives (200 - 6)
        // / 2 = 97. The paint is transparent unless changed.
        canvas.drawCircle(maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2, (maskBitmap.getWidth() - 6) / 2, borderPaint);

    }

    /**
     * Every constructor calls init, so the paints and radius exist before the first draw.
     */
    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
