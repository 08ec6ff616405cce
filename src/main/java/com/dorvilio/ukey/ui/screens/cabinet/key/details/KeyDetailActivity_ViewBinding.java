/*
 * Binds KeyDetailActivity's view fields to views found by id inside a source view, wires the
 * signatures count row to the activity's onSignaturesCountClick, and clears all of it again in
 * unbind. The constructor looks up every id through ButterKnife's Utils, which throws when a
 * required view is missing or has the wrong type, so the layout must contain each listed id. The
 * row view is also kept in a field of this class, so unbind can remove its click listener after
 * the activity field is nulled. unbind works once per binding; a second call finds no target and
 * throws.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.CustomSwitchCompat;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;

public class KeyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields this binding fills; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private KeyDetailActivity activity;

  /**
   * Raw signatures count row view, held apart from target.signaturesCountButton so unbind can
   * still reach it and detach its listener after that field has been nulled.
   */
  private View signaturesCountView;

  public KeyDetailActivity_ViewBinding(final KeyDetailActivity target, View source) {
    this.activity = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", LinearLayout.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyIdentifier = Utils.findRequiredViewAsType(source, R.id.keyIdentifier, "field 'keyIdentifier'", TextView.class);
    // Some field names differ from their ids: keyDate comes from R.id.date, keyContainerType from
    // R.id.containerType and, further down, keyCategoryIcon from R.id.categoryIcon.
    target.keyDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'keyDate'", TextView.class);
    target.keyContainerType = Utils.findRequiredViewAsType(source, R.id.containerType, "field 'keyContainerType'", TextView.class);
    target.fingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprintSwitch, "field 'fingerprintSwitch'", CustomSwitchCompat.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.keyStatus = Utils.findRequiredViewAsType(source, R.id.keyStatus, "field 'keyStatus'", KeyStatusView.class);
    target.deviceDescription = Utils.findRequiredViewAsType(source, R.id.deviceDescription, "field 'deviceDescription'", TextView.class);
    target.availabilityWarningWrapper = Utils.findRequiredViewAsType(source, R.id.availabilityWarningWrapper, "field 'availabilityWarningWrapper'", CardView.class);
    target.expirationWarningWrapper = Utils.findRequiredViewAsType(source, R.id.expirationWarningWrapper, "field 'expirationWarningWrapper'", CardView.class);
    target.fingerprintWrapper = Utils.findRequiredViewAsType(source, R.id.fingerprintWrapper, "field 'fingerprintWrapper'", LinearLayout.class);
    target.certificatesCount = Utils.findRequiredViewAsType(source, R.id.certificatesCount, "field 'certificatesCount'", TextView.class);
    target.certificatesList = Utils.findRequiredViewAsType(source, R.id.certificatesList, "field 'certificatesList'", RecyclerView.class);
    target.certificatesTitleWrapper = Utils.findRequiredViewAsType(source, R.id.certificatesTitleWrapper, "field 'certificatesTitleWrapper'", LinearLayout.class);
    target.keySignaturesCount = Utils.findRequiredViewAsType(source, R.id.keySignaturesCount, "field 'keySignaturesCount'", TextView.class);
    // Looked up as a plain View first, so one instance serves both the cast field and the click
    // listener; the description names both so a lookup failure points at each use.
    View view = Utils.findRequiredView(source, R.id.signaturesCountButton, "field 'signaturesCountButton' and method 'onSignaturesCountClick'");
    target.signaturesCountButton = Utils.castView(view, R.id.signaturesCountButton, "field 'signaturesCountButton'", LinearLayout.class);
    signaturesCountView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so one burst of taps does not
    // start onSignaturesCountClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignaturesCountClick();
      }
    });
    target.keyNameEditText = Utils.findRequiredViewAsType(source, R.id.keyNameEditText, "field 'keyNameEditText'", EditText.class);
    target.keyNameInputLayout = Utils.findRequiredViewAsType(source, R.id.keyNameInputLayout, "field 'keyNameInputLayout'", TextInputLayout.class);
    target.keyCategoryIcon = Utils.findRequiredViewAsType(source, R.id.categoryIcon, "field 'keyCategoryIcon'", ImageView.class);
    target.keyCategory = Utils.findRequiredViewAsType(source, R.id.keyCategory, "field 'keyCategory'", TextView.class);
    target.keyCategoryWrapper = Utils.findRequiredViewAsType(source, R.id.keyCategoryWrapper, "field 'keyCategoryWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before any fields are cleared, so a second call throws
    // IllegalStateException and does not silently repeat the clearing.
    KeyDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rootLayout = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.viewContainer = null;
    target.keyIcon = null;
    target.keyName = null;
    target.keyIdentifier = null;
    target.keyDate = null;
    target.keyContainerType = null;
    target.fingerprintSwitch = null;
    target.refreshLayout = null;
    target.keyStatus = null;
    target.deviceDescription = null;
    target.availabilityWarningWrapper = null;
    target.expirationWarningWrapper = null;
    target.fingerprintWrapper = null;
    target.certificatesCount = null;
    target.certificatesList = null;
    target.certificatesTitleWrapper = null;
    target.keySignaturesCount = null;
    target.signaturesCountButton = null;
    target.keyNameEditText = null;
    target.keyNameInputLayout = null;
    target.keyCategoryIcon = null;
    target.keyCategory = null;
    target.keyCategoryWrapper = null;

    // The anonymous listener captured the final target, so removing it stops the row view from
    // keeping a reference to the activity after unbind.
    signaturesCountView.setOnClickListener(null);
    signaturesCountView = null;
  }
}
