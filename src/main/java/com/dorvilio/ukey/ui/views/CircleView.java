/*
 * Draws one anti-aliased filled circle, as large as fits inside the view's padded area and centred
 * in it. The colour comes from the first attribute of the CircleView styleable, black when unset.
 * It can also be changed from code, which triggers a redraw.
 */
package com.dorvilio.ukey.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvilio.ukey.R;

public class CircleView extends View {

    private int circleColor = Color.RED;
    private Paint paint;

    public CircleView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // With a null attribute set, as from the one-argument constructor, the colour falls back
        // to black, replacing the red field initializer.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CircleView, 0, 0);
        try {
            paint = new Paint();
            paint.setAntiAlias(true);
            circleColor = attributes.getColor(0, Color.BLACK);
        } finally {
            attributes.recycle();
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleColorResource(int colorRes) {
        setCircleColor(getContext().getResources().getColor(colorRes));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        int xPadding = left + right;
        int yPadding = top + bottom;
        int width = viewWidth - xPadding;
        int height = viewHeight - yPadding;

        // Integer maths on the padded box: a 100x60 view with 10px padding on every side gives an
        // 80x40 box, radius 20 and centre (50, 30).
        int radius = Math.min(width, height) / 2;
        int centerX = (width / 2) + left;
        int centerY = (height / 2) + top;

        paint.setColor(circleColor);

        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
