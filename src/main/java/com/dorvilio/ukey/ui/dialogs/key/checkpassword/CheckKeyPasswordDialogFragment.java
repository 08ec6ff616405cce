/*
 * Dialog that asks for a key's password and passes it to the callback only after the presenter has
 * initialized the key with it. The factory methods store the key and an optional token key in the
 * arguments. onCreateView binds the views and wires the buttons, then onViewCreated hands the keys
 * to the presenter, which needs them before OK can do its work. The presenter then drives the
 * dialog through showLoadingView, showPasswordView, showError and onPasswordVerified.
 */
package com.dorvilio.ukey.ui.dialogs.key.checkpassword;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.dialogs.base.BaseDialogFragmentWithCallback;
import com.dorvilio.ukey.ui.dialogs.listeners.CheckKeyPasswordListener;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.watchers.ErrorTextLayoutWatcher;

public class CheckKeyPasswordDialogFragment extends
    BaseDialogFragmentWithCallback<CheckKeyPasswordListener, CheckKeyPasswordDialogView, CheckKeyPasswordDialogPresenter>
    implements CheckKeyPasswordDialogView {

  /**
   * Package-private so the view binding can assign this field and the other view fields directly;
   * they stay null until binding runs.
   */
  EditText keyPasswordEditText;

  TextInputLayout keyPasswordInputLayout;

  Button cancelButton;

  Button okButton;

  LinearLayout passwordView;

  LinearLayout loadingView;

  private View rootView;

  /**
   * Both factories go through here, so the argument names key and token_key are written in one
   * place and must match the names read back in loadKeysFromArguments.
   */
  private static CheckKeyPasswordDialogFragment buildWithArguments(final Key key,
                                                                   final TokenKey tokenKey) {
    Bundle arguments = new Bundle();
    arguments.putParcelable("key", key);
    arguments.putParcelable("token_key", tokenKey);

    CheckKeyPasswordDialogFragment fragment = new CheckKeyPasswordDialogFragment();
    fragment.setArguments(arguments);

    return fragment;
  }

  public static CheckKeyPasswordDialogFragment newInstanceWithToken(final Key key,
                                                                    final TokenKey tokenKey) {
    return buildWithArguments(key, tokenKey);
  }

  public static CheckKeyPasswordDialogFragment newInstance(final Key key) {
    // Passes a null token key, which setKeys stores as it is; in the presenter only the token
    // category uses it.
    return buildWithArguments(key, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dialog_check_key_password, container, false);
    ButterKnife.bind(this, rootView);

    // Must come after ButterKnife.bind, because the listeners are set on fields that the binding
    // fills.
    setupListeners();

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadKeysFromArguments();

  }

  private void loadKeysFromArguments() {
    // Only the key is required; the token key is optional
    Util.withExtras(getArguments(), b -> {

      final Key key = b.getParcelable("key");
      final TokenKey tokenKey = b.getParcelable("token_key");
      getPresenter().setKeys(key, tokenKey);

    }, "key");
  }

  private void setupListeners() {
    keyPasswordEditText.addTextChangedListener(new ErrorTextLayoutWatcher(keyPasswordInputLayout));

    okButton.setOnClickListener((v) -> {
      ViewUtil.hideKeyboardForView(v);

      String password = keyPasswordEditText.getText().toString();
      // An empty field never reaches the presenter; it only puts the empty-field error on the
      // input layout.
      if (password.length() > 0) {
        getPresenter().checkPassword(password);
      } else {
        keyPasswordInputLayout.setError(getString(R.string.error_filed_empty));
      }
    });

    // Cancel only dismisses; the callback is not called on this path.
    cancelButton.setOnClickListener((v) -> dismiss());

  }

  @Override
  public CheckKeyPasswordDialogPresenter createPresenter() {
    return new CheckKeyPasswordDialogPresenter();
  }

  @Override
  public CheckKeyPasswordDialogView getMvpView() {
    return this;
  }

  @Override
  public void showLoadingView() {
    // The two panels are switched together, so exactly one of the password form and the loading
    // indicator is visible at a time.
    passwordView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPasswordView() {
    passwordView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
  }

  @Override
  public void showError(int errorRes) {
    keyPasswordInputLayout.setError(getString(errorRes));
  }

  /**
   * The callback must implement CheckKeyPasswordListener, or this call throws ClassCastException.
   * The callback is notified before the dialog is dismissed.
   */
  @Override
  public void onPasswordVerified(final String password) {
    callback.onPasswordEntered(password);
    dismiss();

  }

}
