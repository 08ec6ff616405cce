// Stand-in for TextDrawable's com.amulyakhare.textdrawable.TextDrawable (the library is not served here).
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape filled with a colour, with a text (usually one letter) drawn in white at its centre, half
 * as high as the shape.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Shape shape, String text, int color) {
        super(shape);
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.height() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.width() / 2f, baseline, textPaint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * This builder offers only buildRound with default styling, while the library's also builds
     * rectangles and rounded rectangles and takes a config for font, size, border and case.
     */
    public interface IShapeBuilder {
        TextDrawable buildRound(String text, int color);
    }

    public static class Builder implements IShapeBuilder {

        @Override
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(new OvalShape(), text, color);
        }
    }
}
