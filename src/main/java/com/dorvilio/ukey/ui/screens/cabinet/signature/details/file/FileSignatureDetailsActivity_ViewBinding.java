/*
 * Connects FileSignatureDetailsActivity's view fields to the inflated layout. The constructor
 * looks up each view by id and expected type and writes it into the activity, and unbind clears
 * those fields again. findRequiredViewAsType throws an exception naming the field when a view is
 * missing or of another type, so a layout that drops one of these ids fails at bind time. unbind
 * may run only once per binding.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.file;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;

/**
 * Holds the activity only until unbind, which is how a second unbind is detected.
 */
public class FileSignatureDetailsActivity_ViewBinding implements Unbinder {
  private FileSignatureDetailsActivity target;

  public FileSignatureDetailsActivity_ViewBinding(FileSignatureDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup searches under source; the quoted description is used only in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyStatus = Utils.findRequiredViewAsType(source, R.id.keyStatus, "field 'keyStatus'", TextView.class);
    target.keyId = Utils.findRequiredViewAsType(source, R.id.keyId, "field 'keyId'", TextView.class);
    target.certificateSerialNumber =
        Utils.findRequiredViewAsType(source, R.id.certificateSerialNumber, "field 'certificateSerialNumber'",
            TextView.class);
    target.certificateSerialNumberWrapper =
        Utils.findRequiredViewAsType(source, R.id.certificateSerialNumberWrapper, "field 'certificateSerialNumberWrapper'",
            LinearLayout.class);
    target.keyWrapper = Utils.findRequiredViewAsType(source, R.id.keyWrapper, "field 'keyWrapper'", LinearLayout.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", NestedScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.rootLayout =
        Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.signatureFilesRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.signatureFilesRecyclerView, "field 'signatureFilesRecyclerView'",
            RecyclerView.class);
    target.requestFilesRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.requestFilesRecyclerView, "field 'requestFilesRecyclerView'",
            RecyclerView.class);
    target.requestInitiatorView =
        Utils.findRequiredViewAsType(source, R.id.requestInitiatorView, "field 'requestInitiatorView'",
            RequestInitiatorView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before the fields are touched, so a second call finds null
    // and throws IllegalStateException.
    FileSignatureDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls all fourteen fields the constructor set.
    target.toolbar = null;
    target.keyIcon = null;
    target.keyName = null;
    target.keyStatus = null;
    target.keyId = null;
    target.certificateSerialNumber = null;
    target.certificateSerialNumberWrapper = null;
    target.keyWrapper = null;
    target.wrapper = null;
    target.loader = null;
    target.rootLayout = null;
    target.signatureFilesRecyclerView = null;
    target.requestFilesRecyclerView = null;
    target.requestInitiatorView = null;
  }
}
