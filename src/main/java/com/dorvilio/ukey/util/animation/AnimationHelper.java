/*
 * Animates a view's height to reveal or hide it. expand measures the view's natural height, grows
 * it from 1 pixel to that height and then hands sizing back to WRAP_CONTENT. collapse shrinks it
 * from its last measured height to zero and then marks it GONE.
 */
package com.dorvilio.ukey.util.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationHelper {
    public static void expand(final View view, int duration) {
        // Passing UNSPECIFIED as both specs measures the height the content wants with no limit
        // from the parent.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame WRAP_CONTENT replaces the fixed height so later content
                // changes still resize the view; before that, e.g. target 300 at time 0.5 gives
                // 150.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        view.startAnimation(a);
    }

    public static void collapse(final View view, int duration) {
        // Relies on the last measure pass, so the view should already be laid out; e.g. 200 at
        // time 0.25 sets 200 - 50 = 150.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    view.setVisibility(View.GONE);
                }else{
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        view.startAnimation(a);
    }
}
