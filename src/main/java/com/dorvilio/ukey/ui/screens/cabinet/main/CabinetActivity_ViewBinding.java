/*
 * Looks up CabinetActivity's toolbar, tab strip and pager in the given root view and writes them
 * into the activity's fields, then clears them on unbind. Each lookup throws at construction if
 * the id is absent or the view has another type, so the layout must contain all three.
 */
package com.dorvilio.ukey.ui.screens.cabinet.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

/**
 * Binds the toolbar, the tab strip and the pager of CabinetActivity. unbind may run only once.
 */
public class CabinetActivity_ViewBinding implements Unbinder {
    private CabinetActivity target;

    public CabinetActivity_ViewBinding(CabinetActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CabinetActivity target = this.target;
        // Copying target to a local and nulling the field before clearing makes a repeat call fail
        // here rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
