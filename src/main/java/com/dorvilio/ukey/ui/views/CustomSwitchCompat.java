/*
 * A switch whose checked state can be set from code without firing the registered change listener,
 * by remembering the listener and detaching it around the change.
 */
package com.dorvilio.ukey.ui.views;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class CustomSwitchCompat extends SwitchCompat {

    private OnCheckedChangeListener listener;

    public CustomSwitchCompat(Context context) {
        super(context);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckedIgnoringListener(boolean checked) {
        // When the state already matches, setChecked would fire no change, so nothing is detached.
        if (isChecked() != checked) {
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept so setCheckedIgnoringListener can reattach it afterwards.
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
