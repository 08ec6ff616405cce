/*
 * Connects ProfileActivity's layout to its fields and click handlers. Nine views are found by id
 * and written into the activity, and two buttons get listeners that call onChangePhotoClick and
 * onSignOutClick. unbind reverses this by nulling the fields and removing both listeners. A
 * missing id, or a view of the wrong type, makes the constructor throw.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

/**
 * Binds the profile screen's views, plus click handlers for changing the photo and signing out.
 * unbind may run only once.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * Kept only so that unbind can remove the listeners set on these two buttons.
     */
    private View changePhotoButton;
    private View signOutButton;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profilePhoto, "field 'profilePhoto'", ImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'profileName'", TextView.class);
        target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'profileEmail'", TextView.class);
        target.keysCount = Utils.findRequiredViewAsType(source, R.id.keysCount, "field 'keysCount'", TextView.class);
        target.signaturesCount = Utils.findRequiredViewAsType(source, R.id.signaturesCount, "field 'signaturesCount'", TextView.class);
        target.requestsCount = Utils.findRequiredViewAsType(source, R.id.requestsCount, "field 'requestsCount'", TextView.class);
        target.devicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.devicesRecyclerView, "field 'devicesRecyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.changePhotoButton, "method 'onChangePhotoClick'");
        changePhotoButton = view;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has
        // handled this one, so a quick double tap does not start the camera twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.signOutButton, "method 'onSignOutClick'");
        signOutButton = view;
        // The same debouncing keeps a double tap from stacking two sign-out dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignOutClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.profilePhoto = null;
        target.profileName = null;
        target.profileEmail = null;
        target.keysCount = null;
        target.signaturesCount = null;
        target.requestsCount = null;
        target.devicesRecyclerView = null;
        target.progressBar = null;

        // Removing the listeners drops their captured reference to the activity along with the
        // button references.
        changePhotoButton.setOnClickListener(null);
        changePhotoButton = null;
        signOutButton.setOnClickListener(null);
        signOutButton = null;
    }
}
