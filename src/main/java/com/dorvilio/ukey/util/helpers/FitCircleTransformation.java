/*
 * Picasso transformation that turns an image into a circle without cropping it. The image is
 * centered on a transparent square canvas whose side is the longer edge, and a circle of that
 * diameter is painted with the image as its shader.
 */
package com.dorvilio.ukey.util.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class FitCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.max(source.getWidth(), source.getHeight());

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // For a 200x100 source, size is 200, left is 0 and top is 50, which centers it vertically.
        int left = (size - source.getWidth()) / 2;
        int top = (size - source.getHeight()) / 2;

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // CLAMP repeats the source's edge pixels into the padding, so the circle has no
        // transparent gaps inside it.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (left != 0 || top != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(left, top);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Picasso requires the input to be recycled when a new bitmap is returned.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        // Picasso uses this as the cache key, so it must change if the output ever does.
        return "FitCircleTransformation";
    }
}
