/*
 * Shows one icon for an EntityWithIcon: the entity's icon tinted white over a background tinted
 * with the entity's colour, or no icon when no entity is set. The layout is inflated in the
 * constructor, and the icon view is looked up once inflation finishes. Every setter then redraws
 * through updateView.
 */
package com.dorvilio.ukey.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.request.RequestInitiatorType;
import com.dorvilio.ukey.data.model.EntityWithIcon;
import com.dorvilio.ukey.lib.adapter.data.InitiatorType;
import com.dorvilio.ukey.util.ViewUtil;

public class IconEntityView extends FrameLayout {

    private ImageView iconView;
    private EntityWithIcon entity;

    public IconEntityView(Context context) {
        super(context);
        init(context);
    }

    public IconEntityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void updateView() {
        if (entity != null) {
            iconView.setVisibility(VISIBLE);
            // updateIcon reads the entity, so it is only reached from this non-null branch.
            updateIcon(Color.WHITE, getResources().getColor(entity.getColorResource()));
        } else
            iconView.setVisibility(GONE);
    }

    private void updateIcon(int tintColor, int backgroundColor) {
        iconView.setImageDrawable(ViewUtil.tintDrawable(entity.getIconResource(), tintColor, getContext()));
        ViewUtil.setBackgroundTint(iconView, backgroundColor);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.request_initiator_type_view, this);
    }

    public EntityWithIcon getIconEntity() {
        return entity;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.icon);

        FrameLayout wrapper = findViewById(R.id.wrapper);

        updateView();
    }

    public void setIconEntity(EntityWithIcon entity) {
        this.entity = entity;
        updateView();
    }

    public void setInitiatorType(InitiatorType initiatorType) {
        // Maps by enum constant name, so each InitiatorType name must exist in
        // RequestInitiatorType; otherwise valueOf throws IllegalArgumentException.
        EntityWithIcon initiatorTypeEntity = RequestInitiatorType.valueOf(initiatorType.name());
        setIconEntity(initiatorTypeEntity);
    }
}
