/*
 * Connects AddTokenKeyActivity's annotated fields and click methods to the inflated layout. The
 * constructor looks up each view by id in the source view, checks its type and assigns it to the
 * activity. It also installs click listeners on the refresh and OK buttons that call
 * onUpdateTokensClick and onImportClick. unbind reverses this: it clears the fields and listeners
 * and the reference to the activity.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.token;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

/**
 * Keeps the two clicked views in fields of its own so unbind can remove their listeners, even
 * though the OK button has no field on the activity.
 */
public class AddTokenKeyActivity_ViewBinding implements Unbinder {
  private AddTokenKeyActivity target;

  private View okButtonView;

  private View refreshTokensButtonView;

  /**
   * ButterKnife's findRequiredView and findRequiredViewAsType throw IllegalStateException when the
   * id is missing or the view is of another type. A layout without one of these views fails here
   * rather than later with a null field.
   */
  @UiThread
  public AddTokenKeyActivity_ViewBinding(final AddTokenKeyActivity target, View source) {
    this.target = target;

    View view;
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.keyNameEditText = Utils.findRequiredViewAsType(source, R.id.keyNameEditText, "field 'keyNameEditText'", EditText.class);
    target.keyNameInputLayout = Utils.findRequiredViewAsType(source, R.id.keyNameInputLayout, "field 'keyNameInputLayout'", TextInputLayout.class);
    target.caProvidersSpinner = Utils.findRequiredViewAsType(source, R.id.caProvidersSpinner, "field 'caProvidersSpinner'", AppCompatSpinner.class);
    target.tokensSpinner = Utils.findRequiredViewAsType(source, R.id.tokensSpinner, "field 'tokensSpinner'", Spinner.class);
    target.tokenLoader = Utils.findRequiredViewAsType(source, R.id.tokenLoader, "field 'tokenLoader'", ProgressBar.class);
    // This one view serves both as the activity's refreshTokensButton field and as a click target,
    // so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.refreshTokensButton, "field 'refreshTokensButton' and method 'onUpdateTokensClick'");
    target.refreshTokensButton = Utils.castView(view, R.id.refreshTokensButton, "field 'refreshTokensButton'", ImageButton.class);
    refreshTokensButtonView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first one has
    // finished being handled, so one tap can't trigger two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateTokensClick();
      }
    });
    target.keyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyPasswordEditText, "field 'keyPasswordEditText'", EditText.class);
    target.keyPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyPasswordInputLayout, "field 'keyPasswordInputLayout'", TextInputLayout.class);
    target.fingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprintSwitch, "field 'fingerprintSwitch'", SwitchCompat.class);
    target.fingerprintWrapper = Utils.findRequiredViewAsType(source, R.id.fingerprintWrapper, "field 'fingerprintWrapper'", LinearLayout.class);
    target.formWrapper = Utils.findRequiredViewAsType(source, R.id.formWrapper, "field 'formWrapper'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    // Only the click handler is wired for the OK button. The debouncing listener keeps a quick
    // double tap from calling onImportClick twice.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onImportClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTokenKeyActivity target = this.target;
    // A second unbind fails loudly, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds views after unbinding, so any later
    // use of them fails with a null reference.
    target.loader = null;
    target.keyNameEditText = null;
    target.keyNameInputLayout = null;
    target.caProvidersSpinner = null;
    target.tokensSpinner = null;
    target.tokenLoader = null;
    target.refreshTokensButton = null;
    target.keyPasswordEditText = null;
    target.keyPasswordInputLayout = null;
    target.fingerprintSwitch = null;
    target.fingerprintWrapper = null;
    target.formWrapper = null;
    target.scrollView = null;
    target.keyName = null;
    target.keyIcon = null;
    target.toolbar = null;
    target.rootLayout = null;

    // Removing the listeners stops the buttons from calling back into the activity after
    // unbinding.
    refreshTokensButtonView.setOnClickListener(null);
    refreshTokensButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
