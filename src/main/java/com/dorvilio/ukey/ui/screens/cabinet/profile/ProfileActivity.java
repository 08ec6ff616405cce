/*
 * Shows the signed-in user's profile and passes user actions to ProfilePresenter, which answers
 * through the ProfileView methods below. On creation it binds views, builds the device list and
 * asks for the profile and the three counts. showProfile then fills the header and the device
 * list. Changing the photo starts a camera app that writes to a new file, and onActivityResult
 * hands that file to the presenter for upload. Signing out and logging out a device each wait for
 * a yes/no dialog.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.adapters.profile.DevicesAdapter;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.DeviceUtil;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.helpers.FileHelper;
import com.dorvilio.ukey.util.helpers.ImageHelper;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * The user's profile: photo, name, e-mail, counts of keys, signatures and requests, the devices
 * signed in to the account (other ones can be logged out) and signing out.
 */
public class ProfileActivity extends BaseMvpActivity<ProfileView, ProfilePresenter> implements ProfileView {

    /**
     * onActivityResult matches this code to pick out the camera's result.
     */
    private static final int REQUEST_TAKE_PHOTO = 3001;
    private static final String STATE_PHOTO_PATH = "photo_path";

    /**
     * Written by ButterKnife.bind in onCreate, so they are package-private; they are null before
     * binding and after unbind.
     */
    Toolbar toolbar;
    ImageView profilePhoto;
    TextView profileName;
    TextView profileEmail;
    TextView keysCount;
    TextView signaturesCount;
    TextView requestsCount;
    RecyclerView devicesRecyclerView;
    ProgressBar progressBar;

    private DevicesAdapter devicesAdapter;
    /**
     * Where the camera writes the new photo; kept across recreation while the camera is open.
     */
    private String photoPath;

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before the setup calls below, which use the toolbar and the recycler
        // view.
        ButterKnife.bind(this);

        // On a first launch savedInstanceState is null and photoPath stays null.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
        }

        setupToolbarResource(toolbar, R.string.profile_title);
        // setupViews runs before the loads so that devicesAdapter exists when showProfile calls
        // replaceItems.
        setupViews();

        getPresenter().loadProfile();
        getPresenter().loadCounts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_PHOTO_PATH, photoPath);
        super.onSaveInstanceState(outState);
    }

    private void setupViews() {
        // Only other devices get a logout button; the current one shows its label.
        devicesAdapter = new DevicesAdapter(null, DeviceUtil.createCurrentDevice(this), null,
                (view, position) -> confirmDeviceLogout(position));
        devicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        devicesRecyclerView.setNestedScrollingEnabled(false);
        devicesRecyclerView.setAdapter(devicesAdapter);
    }

    /**
     * The device is read from the adapter only when Yes is pressed, at the position captured on
     * click, so it is whatever item sits there at that moment.
     */
    private void confirmDeviceLogout(int position) {
        DialogFactory.createYesNoDialog(this, R.string.profile_logout_device_title,
                R.string.profile_logout_device_message,
                (dialog, which) -> getPresenter().logoutDevice(devicesAdapter.getItem(position)))
                .show();
    }

    void onChangePhotoClick() {
        // The file is named after the current time in milliseconds, so each attempt gets a new
        // file.
        File photo = ImageHelper.getPhotoFile(String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.getUriForFile(photo, this));
        // The camera app writes through the content Uri, so it is granted write permission on it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // resolveActivity returns null when no installed app handles image capture; then photoPath
        // is left unchanged and only a toast is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            photoPath = photo.getAbsolutePath();
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            showToastResource(R.string.profile_photo_no_camera);
        }
    }

    void onSignOutClick() {
        DialogFactory.createYesNoDialog(this, R.string.profile_sign_out_title,
                R.string.profile_sign_out_message,
                (dialog, which) -> getPresenter().signOut())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, a cancelled capture and a missing path are ignored. The file must
        // also exist and be non-empty, so a zero-byte file is never uploaded.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && photoPath != null) {
            File photo = new File(photoPath);
            if (photo.exists() && photo.length() > 0) {
                getPresenter().uploadPhoto(photo);
            }
        }
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProfile(Profile profile) {
        profileName.setText(profile.getFullName());
        profileEmail.setText(profile.getEmail());

        Drawable placeholder = ViewUtil.tintDrawable(R.drawable.ic_account_circle_white,
                getResources().getColor(R.color.colorPrimary), this);
        // Picasso rejects an empty path string but treats null as no image and shows the
        // placeholder, so an empty URL is turned into null.
        String imageUrl = Util.isStringEmpty(profile.getProfileImageURL()) ? null : profile.getProfileImageURL();
        // The tinted placeholder shows while the image loads and also if the load fails; the crop
        // makes the photo round.
        Picasso.get().load(imageUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CropCircleTransformation())
                .into(profilePhoto);

        devicesAdapter.replaceItems(profile.getDevices());
    }

    @Override
    public void showKeysCount(long count) {
        keysCount.setText(String.valueOf(count));
    }

    @Override
    public void showSignaturesCount(long count) {
        signaturesCount.setText(String.valueOf(count));
    }

    @Override
    public void showRequestsCount(long count) {
        requestsCount.setText(String.valueOf(count));
    }

    @Override
    public void openSignIn() {
        startActivity(SignInActivity.createIntent(this, true));
        // finish removes this screen from the back stack, so pressing Back on sign-in does not
        // return here.
        finish();
    }
}
