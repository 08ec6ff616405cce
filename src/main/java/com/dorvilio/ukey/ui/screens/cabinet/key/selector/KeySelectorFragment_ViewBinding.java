/*
 * Connects a KeySelectorFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the matching fragment field, and attaches click listeners to four
 * buttons that all forward to the fragment's onButtonClick, which must tell the buttons apart by
 * the clicked view. unbind undoes this in the same order, clearing the fragment's fields and the
 * listeners, and may be called only once per binding.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class KeySelectorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private KeySelectorFragment target;

  /**
   * The four click targets are kept here only so unbind can remove their listeners; the fragment
   * holds no field for them.
   */
  private View keyCancelButton;
  private View okKeyPasswordButton;
  private View cancelKeyPasswordButton;
  private View useKeyPasswordButton;

  /**
   * Called with the fragment and the root of its layout; every lookup below searches within
   * source.
   */
  public KeySelectorFragment_ViewBinding(final KeySelectorFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has a different type, so the layout must contain every one of these ids.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", LinearLayout.class);
    target.keysRecyclerView = Utils.findRequiredViewAsType(source, R.id.keysRecyclerView, "field 'keysRecyclerView'", RecyclerView.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loadingContainer, "field 'loadingContainer'", LinearLayout.class);
    target.verificationContainer = Utils.findRequiredViewAsType(source, R.id.verificationContainer, "field 'verificationContainer'", RelativeLayout.class);
    target.verificationKeyIcon = Utils.findRequiredViewAsType(source, R.id.verificationKeyIcon, "field 'verificationKeyIcon'", KeyIconView.class);
    target.verificationKeyName = Utils.findRequiredViewAsType(source, R.id.verificationKeyName, "field 'verificationKeyName'", TextView.class);
    target.verificationKeyId = Utils.findRequiredViewAsType(source, R.id.verificationKeyId, "field 'verificationKeyId'", TextView.class);
    // The field name differs from the id here: the fragment's keyPasswordEditText is bound to the
    // verificationKeyPasswordEditText view.
    target.keyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.verificationKeyPasswordEditText, "field 'keyPasswordEditText'", EditText.class);
    target.verificationKeyPasswordInputLayout = Utils.findRequiredViewAsType(        source, R.id.verificationKeyPasswordInputLayout, "field 'verificationKeyPasswordInputLayout'", TextInputLayout.class);
    target.textPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.textPasswordWrapper, "field 'textPasswordWrapper'", LinearLayout.class);
    target.fingerprintPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.fingerprintPasswordWrapper, "field 'fingerprintPasswordWrapper'", LinearLayout.class);
    target.fingerprintIcon = Utils.findRequiredViewAsType(source, R.id.fingerprintIcon, "field 'fingerprintIcon'", ImageView.class);
    target.fingerprintProgressbar = Utils.findRequiredViewAsType(source, R.id.fingerprintProgressbar, "field 'fingerprintProgressbar'", ProgressBar.class);
    target.fingerprintStatus = Utils.findRequiredViewAsType(source, R.id.fingerprintStatus, "field 'fingerprintStatus'", TextView.class);
    target.keyContainer = Utils.findRequiredViewAsType(source, R.id.keyContainer, "field 'keyContainer'", RelativeLayout.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyId = Utils.findRequiredViewAsType(source, R.id.keyId, "field 'keyId'", TextView.class);
    target.noAcceptedByFilterKeys = Utils.findRequiredViewAsType(source, R.id.noAcceptedByFilterKeys, "field 'noAcceptedByFilterKeys'", TextView.class);
    View view;
    // Buttons only need a plain View, so the untyped lookup is used; the description string names
    // the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.keyCancel, "method 'onButtonClick'");
    keyCancelButton = view;
    // Debouncing listeners ignore clicks arriving in quick succession, so a double tap reaches
    // onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.okKeyPassword, "method 'onButtonClick'");
    okKeyPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelKeyPassword, "method 'onButtonClick'");
    cancelKeyPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.useKeyPasswordButton, "method 'onButtonClick'");
    useKeyPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method keep clearing the fragment,
    // while a repeated unbind sees null and throws IllegalStateException.
    KeySelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that touches them after
    // unbind gets null.
    target.rootView = null;
    target.listContainer = null;
    target.keysRecyclerView = null;
    target.loadingContainer = null;
    target.verificationContainer = null;
    target.verificationKeyIcon = null;
    target.verificationKeyName = null;
    target.verificationKeyId = null;
    target.keyPasswordEditText = null;
    target.verificationKeyPasswordInputLayout = null;
    target.textPasswordWrapper = null;
    target.fingerprintPasswordWrapper = null;
    target.fingerprintIcon = null;
    target.fingerprintProgressbar = null;
    target.fingerprintStatus = null;
    target.keyContainer = null;
    target.keyIcon = null;
    target.keyName = null;
    target.keyId = null;
    target.noAcceptedByFilterKeys = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer keep it reachable through them.
    keyCancelButton.setOnClickListener(null);
    keyCancelButton = null;
    okKeyPasswordButton.setOnClickListener(null);
    okKeyPasswordButton = null;
    cancelKeyPasswordButton.setOnClickListener(null);
    cancelKeyPasswordButton = null;
    useKeyPasswordButton.setOnClickListener(null);
    useKeyPasswordButton = null;
  }
}
