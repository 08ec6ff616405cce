/*
 * Connects the dialog's fields and click handlers to views in its inflated layout. The constructor
 * looks up each view by id and fails on a missing or mistyped view. It stores each view in the
 * dialog's field and wires the refresh and cancel buttons to their handlers through debouncing
 * listeners. unbind reverses this and throws if called a second time.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector.token;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class TokenKeySourceSelectorDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private TokenKeySourceSelectorDialog target;

  /**
   * These click targets are kept only so that unbind can detach their listeners.
   */
  private View refreshTokensView;

  private View cancelButtonView;

  public TokenKeySourceSelectorDialog_ViewBinding(final TokenKeySourceSelectorDialog target,
      View source) {
    this.target = target;

    View view;
    target.tokensRecyclerView = Utils.findRequiredViewAsType(source, R.id.tokensRecyclerView, "field 'tokensRecyclerView'", RecyclerView.class);
    target.tokenLoader = Utils.findRequiredViewAsType(source, R.id.tokenLoader, "field 'tokenLoader'", ProgressBar.class);
    // The button is looked up once as a plain View for the listener, then cast for the field, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.refreshTokensButton, "field 'refreshTokensButton' and method 'onRefreshTokensClick'");
    target.refreshTokensButton = Utils.castView(view, R.id.refreshTokensButton, "field 'refreshTokensButton'", ImageButton.class);
    refreshTokensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshTokensClick();
      }
    });
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyId = Utils.findRequiredViewAsType(source, R.id.keyId, "field 'keyId'", TextView.class);
    target.availableTokensTitle = Utils.findRequiredViewAsType(source, R.id.availableTokensTitle, "field 'availableTokensTitle'", TextView.class);
    // The cancel button has no field in the dialog; it is found only to attach onCancelClick.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    TokenKeySourceSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokensRecyclerView = null;
    target.tokenLoader = null;
    target.refreshTokensButton = null;
    target.noDataText = null;
    target.keyIcon = null;
    target.keyName = null;
    target.keyId = null;
    target.availableTokensTitle = null;

    // The listeners hold a reference to the dialog, so removing them means these views no longer
    // keep it reachable.
    refreshTokensView.setOnClickListener(null);
    refreshTokensView = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
