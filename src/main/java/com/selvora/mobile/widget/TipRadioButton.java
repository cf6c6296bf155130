/*
 * A RadioButton that, once enabled, paints a small filled dot near its top-right corner on top of
 * the normal button drawing, optionally with a coloured ring and a short text such as a count.
 * Sizes start as density-scaled defaults set at construction. The public setters change the fields
 * that onDraw reads and then request a redraw. When text is set, onDraw recomputes the dot size
 * from the text width on every frame.
 */
package com.selvora.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TipRadioButton extends RadioButton {

    private boolean showTip = false;
    private String text;
    private int textSize;
    private int textColor;
    private int color = Color.RED;
    /**
     * Used as the circle's radius in drawCircle, in pixels; onDraw overwrites it with the text
     * width plus 2 whenever text is non-empty.
     */
    private int diam;
    /**
     * Pixel offset of the dot from the top edge; with no border the circle's top edge sits at this
     * value.
     */
    private int top;
    /**
     * Pixel gap between the circle's right edge and the view's right edge, unless a top drawable
     * moves the dot.
     */
    private int right;
    /**
     * Ring stroke width in pixels; zero or negative selects the plain fill branch in onDraw.
     */
    private int border;
    private int borderColor = Color.WHITE;
    // The tip is drawn with this copy of the text paint, so its size, style, stroke and xfermode
    // never reach the button's label.
    private final Paint tipPaint = new Paint();

    public TipRadioButton(Context context) {
        this(context, null);
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set before init so every constructor path starts with white tip text.
        textColor = Color.WHITE;
        init();
    }

    private void init() {
        // Converts dp defaults to pixels; at density 2 the radius is 10px, both offsets are 20px
        // and the text size is 24px.
        final float density = getContext().getResources().getDisplayMetrics().density;
        diam = (int) (5 * density);
        top = (int) (10 * density);
        right = (int) (10 * density);
        textSize = (int) (12 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The label and button are painted first so the dot lands on top of them.
        super.onDraw(canvas);
        if (!showTip) {
            return;
        }
        Paint p = tipPaint;
        // Copying the current text paint every frame resets the style, stroke and colour changes
        // left by the previous frame's tip drawing.
        p.set(getPaint());

        int padding = 2;
        if (!TextUtils.isEmpty(text)) {
            // Measured with the label's copied text size, not textSize, which is applied only at
            // step 93; a 20px-wide text gives a radius of 22.
            diam = (int) (p.measureText(text) + padding);
        }
        // Centre sits one radius in from both offsets: width 200, right 20 and radius 10 give x =
        // 170, so the right edge is at 180, and top 20 gives y = 30.
        float circleCentreX = getWidth() - right - diam;
        float circleCentreY = top + diam;
        // Index 1 of the compound drawables is the top drawable.
        Drawable topDrawable = getCompoundDrawables()[1];
        if (topDrawable != null) {
            final int drawableWidth = topDrawable
                    .getIntrinsicWidth();
            if (drawableWidth > 0) {
                // Puts the dot just right of a horizontally centred top drawable using integer
                // division: width 200, drawable 48 and radius 10 give 100 + 24 + 10 = 134.
                circleCentreX = getWidth() / 2 + drawableWidth / 2 + diam;
            }
        }
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        // A stroke is centred on its radius, so the fill of radius diam - border/2 meets the
        // ring's inner edge; with radius 10 and border 4 the fill is 8 and the ring spans 8 to 12.
        if (border > 0) {
            // with a border too wide for the dot nothing is drawn
            if (diam - border / 2 > 0) {
                canvas.drawCircle(circleCentreX, circleCentreY, diam - border / 2, p);
                p.setStyle(Paint.Style.STROKE);
                p.setAntiAlias(true);
                p.setColor(borderColor);
                p.setStrokeWidth(border);
                canvas.drawCircle(circleCentreX, circleCentreY, diam, p);
            }
        } else {
            canvas.drawCircle(circleCentreX, circleCentreY, diam, p);
        }

        if (!TextUtils.isEmpty(text)) {
            p.setTextSize(textSize);
            p.setColor(textColor);
            // SRC_OVER replaces any transfer mode copied from the label paint, so the text blends
            // normally over the dot.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            Paint.FontMetrics fontMetrics = p.getFontMetrics();
            // Centres the text on the circle horizontally, using its width at textSize, with a
            // one-pixel shift to the right.
            int startX = (int) (circleCentreX - p.measureText(text) / 2 + 1);
            // descent - ascent is the full text height because ascent is negative; subtracting
            // bottom turns that into a baseline just below the top offset and the padding.
            int startY = (int) (top + padding + (fontMetrics.descent - fontMetrics.ascent) - fontMetrics.bottom);
            canvas.drawText(text, startX, startY, p);
        }

    }

    public boolean isShowTip() {
        return showTip;
    }

    /**
     * postInvalidate lets this be called from a non-UI thread; the change appears on the next
     * redraw.
     */
    public void changeTipStatus(boolean showTip) {
        this.showTip = showTip;
        postInvalidate();
    }

    public void updateTipsSize(int diam, int top, int right) {
        // Negative values are clamped to 0, and this radius lasts only until onDraw runs with text
        // set.
        this.diam = diam < 0 ? 0 : diam;
        this.top = top < 0 ? 0 : top;
        this.right = right < 0 ? 0 : right;
        postInvalidate();
    }

    /**
     * 
     * @param number
     *            数值,大于99按99+显示
     * @param textSize
     *            文字大小
     * @param textColor
     *            文字颜色
     * @param top
     *            到顶部的距离
     * @param right
     *            到右边的距离
     */
    public void setTipNumberText(int number, int textSize, int textColor, int top, int right) {
        // Values above 99 show "99+", and negative numbers show as written, for example "-5".
        this.text = number > 99 ? "99+" : String.valueOf(number);
        if (textSize > 0) {
            this.textSize = textSize;
        }
        // 0 keeps the previous colour, so fully transparent black (0) cannot be chosen here.
        if (textColor != 0) {
            this.textColor = textColor;
        }
        // Negative offsets are clamped to 0, as in updateTipsSize.
        this.top = top < 0 ? 0 : top;
        this.right = right < 0 ? 0 : right;
        postInvalidate();
    }

    public void setBorderSize(int border) {
        this.border = border;
        postInvalidate();
    }

    /**
     * Sets the ring width and colour together; a width of 0 or less still skips the ring.
     */
    public void setBorder(int border, int borderColor) {
        this.border = border;
        this.borderColor = borderColor;
        postInvalidate();
    }

}
