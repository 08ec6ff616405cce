/*
 * Connects FullBufferActivity's view fields to the views of its layout. The constructor looks each
 * one up by ID under the given root and stores it on the activity. unbind clears the same fields
 * again, so the activity no longer holds its views.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.fullbuffer;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class FullBufferActivity_ViewBinding implements Unbinder {
    private FullBufferActivity activity;

    public FullBufferActivity_ViewBinding(FullBufferActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
        // layout must hold all six views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.buffer = Utils.findRequiredViewAsType(source, R.id.buffer, "field 'buffer'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.descriptionWrapper = Utils.findRequiredViewAsType(source, R.id.descriptionWrapper, "field 'descriptionWrapper'", ConstraintLayout.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
        target.linkWrapper = Utils.findRequiredViewAsType(source, R.id.linkWrapper, "field 'linkWrapper'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        FullBufferActivity target = this.activity;
        // unbind may run only once; the first call sets activity to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.toolbar = null;
        target.buffer = null;
        target.description = null;
        target.descriptionWrapper = null;
        target.link = null;
        target.linkWrapper = null;
    }
}
