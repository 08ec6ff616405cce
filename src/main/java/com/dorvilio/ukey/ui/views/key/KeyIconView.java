/*
 * Draws a key's icon on a coloured circle. The key type picks the icon drawable, and the key name
 * picks the circle colour through ColorGenerator, with a grey default when the name is empty.
 * Name, type and icon size come from XML attributes or from setters. Every change goes through
 * updateView, which recomputes the colour and resizes the icon. A view built in code updates right
 * away; one inflated from XML waits until inflation finishes.
 */
package com.dorvilio.ukey.ui.views.key;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.views.CircleView;
import com.dorvilio.ukey.util.ColorGenerator;
import com.dorvilio.ukey.util.ViewUtil;

public class KeyIconView extends RelativeLayout {

    private ImageView iconView;
    private CircleView circleView;

    private String keyName;
    private KeyType keyType = KeyType.BASE;
    private int iconWidth = ViewUtil.dpToPx(24);
    private int iconHeight = ViewUtil.dpToPx(24);
    /**
     * Read during field initialisation, which runs after the superclass constructor, so getContext
     * is already set.
     */
    private final int defaultColor = getContext().getResources().getColor(R.color.greyTextColor);
    private int color = defaultColor;

    public KeyIconView(Context context) {
        super(context);
        init(context, null);
        updateView();
    }

    public KeyIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void updateView() {
        // Reset on every update so that clearing the name brings back the grey default rather than
        // the previous name's colour.
        color = defaultColor;
        if (keyName != null && keyName.length() > 0)
            color = ColorGenerator.DEFAULT.getColor(keyName);
        iconView.setImageResource(keyType.iconRes);
        circleView.setCircleColor(color);
        // The cast needs the icon's layout params to be RelativeLayout.LayoutParams.
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        iconView.setLayoutParams(params);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.key_icon_view, this);
        circleView = findViewById(R.id.circleView);
        iconView = findViewById(R.id.icon);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeyIconView, 0, 0);
        try {
            // Styleable indexes are used directly: 2 is the name, 1 the width, 0 the height and 3
            // the type code.
            keyName = attributes.getString(2);
            // When a size attribute is absent the fallback is 24 raw pixels, which replaces the
            // 24dp field values.
            iconWidth = attributes.getDimensionPixelSize(1, 24);
            iconHeight = attributes.getDimensionPixelSize(0, 24);
            // An unknown type code falls back to BASE through fromCode.
            keyType = KeyType.fromCode(attributes.getInt(3, 0));
        } finally {
            attributes.recycle();
        }
    }

    public String getKeyName() {
        return keyName;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    /**
     * A view inflated from XML shows its attributes once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        updateView();
    }

    public void setFromKey(Key key) {
        // The key's category decides the icon and its name decides the colour.
        keyType = KeyType.fromCategory(key.getKeyCategory());
        keyName = key.getName();

        updateView();
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
        updateView();
    }

    public void setKeyType(KeyType keyType) {
        // Null is treated as BASE so updateView always has an icon resource.
        this.keyType = keyType == null ? KeyType.BASE : keyType;
        updateView();
    }

    public enum KeyType{
        BASE(0, R.drawable.ic_key),
        CLOUD(1, R.drawable.ic_key_in_cloud),
        TOKEN(2, R.drawable.ic_usb);

        private int code;
        private int iconRes;

        KeyType(int code, int iconRes) {
            this.code = code;
            this.iconRes = iconRes;
        }

        public static KeyType fromCode(int code) {
            for(KeyType item : KeyType.values()) {
                if(item.code == code)
                    return item;
            }
            return BASE;
        }

        public static KeyType fromCategory(KeyCategory category) {
            // Categories other than CLOUD and TOKEN map to BASE; a null category throws
            // NullPointerException from the switch.
            switch (category) {
                case CLOUD:
                    return CLOUD;
                case TOKEN:
                    return TOKEN;
                default:
                    return BASE;
            }
        }
    }
}
