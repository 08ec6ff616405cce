/*
 * Shows a warning badge for a key: a circle in the wrapper colour holding a coloured circle and a
 * tinted alert icon. When the key is available the whole view hides itself instead. The status and
 * wrapper colour come from XML attributes or setters. Children are bound by ButterKnife right
 * after inflation in init, and updateView applies the current status. setStatusByKey derives the
 * status from whether the key is on this device and has active certificates.
 */
package com.dorvilio.ukey.ui.views.key;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.views.CircleView;

public class KeyStatusView extends ConstraintLayout {

    CircleView statusWrapperBackground;
    CircleView statusBackground;
    ImageView statusIcon;

    private Status status;
    private int wrapperColor;

    public KeyStatusView(Context context) {
        super(context);
        init(context, null);
    }

    public KeyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KeyStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void updateView() {
        // AVAILABLE carries zero resource ids, so it must stay on this branch and never reach the
        // resource lookups below.
        if (status == Status.AVAILABLE)
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            statusWrapperBackground.setCircleColor(wrapperColor);
            statusBackground.setCircleColorResource(status.backgroundColorResource);
            statusIcon.setImageResource(status.iconResource);
            // SRC_IN replaces the icon's own colours with the status colour while keeping its
            // shape.
            statusIcon.setColorFilter(ContextCompat.getColor(getContext(), status.iconColorResource), PorterDuff.Mode.SRC_IN);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.key_status_view, this);
        ButterKnife.bind(this);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeyStatusView, 0, 0);
        try {
            // Index 0 holds the status code and index 1 the wrapper colour, white by default; an
            // unknown code becomes AVAILABLE.
            status = Status.fromCode(attributes.getInt(0, 0));
            wrapperColor = attributes.getColor(1, Color.WHITE);
        } finally {
            attributes.recycle();
        }
    }

    public Status getStatus() {
        return status;
    }

    public int getWrapperColor() {
        return wrapperColor;
    }

    /**
     * The fields, bound in init, are read by the first update.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        updateView();
    }

    public void setStatus(Status status) {
        // Null is treated as AVAILABLE, which hides the view.
        this.status = status == null ? Status.AVAILABLE : status;
        updateView();
    }

    public void setStatusByKey(Key key) {
        Status status = null;
        if (key != null)
            status = key.isAvailableOnThisDevice() ? key.isHasActiveCertificates() ? Status.AVAILABLE : Status.EXPIRED : Status.NOT_AVAILABLE;
        setStatus(status);
    }

    public void setWrapperColor(int wrapperColor) {
        // Only stored; the new colour appears at the next setStatus or setStatusByKey call.
        this.wrapperColor = wrapperColor;
    }

    public void setWrapperColorResource(int colorRes) {
        // Resolves the colour resource first; like setWrapperColor, it does not redraw.
        wrapperColor = getContext().getResources().getColor(colorRes);
    }

    public enum Status {
        AVAILABLE(0, 0, 0, 0),
        NOT_AVAILABLE(1, R.drawable.ic_alert, R.color.yellow, R.color.black),
        EXPIRED(2, R.drawable.ic_alert, R.color.red, R.color.white);

        int code;
        int iconResource;
        int backgroundColorResource;
        int iconColorResource;

        Status(int code, int iconResource, int backgroundColorResource, int iconColorResource) {
            this.code = code;
            this.iconResource = iconResource;
            this.backgroundColorResource = backgroundColorResource;
            this.iconColorResource = iconColorResource;
        }

        public static Status fromCode(int code) {
            for (Status status : Status.values()) {
                if (status.code == code)
                    return status;
            }
            return AVAILABLE;
        }
    }
}
