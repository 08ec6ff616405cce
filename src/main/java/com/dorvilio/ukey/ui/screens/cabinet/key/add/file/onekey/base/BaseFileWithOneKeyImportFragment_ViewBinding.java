/*
 * Connects the one-key import fragment's fields to views in its layout and routes the select-key,
 * select-certificate and import buttons to its handlers, then undoes all of it on unbind. Each
 * view is looked up by id as required and of the stated type, so a layout missing one fails when
 * binding instead of later. Clicks go through ButterKnife's debouncing listener, which drops
 * repeat clicks arriving in quick succession, so one tap does not start two pickers or two
 * imports.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class BaseFileWithOneKeyImportFragment_ViewBinding implements Unbinder {
  private BaseFileWithOneKeyImportFragment target;

  /**
   * Button views are kept only so unbind can detach their listeners.
   */
  private View selectKeyFileButtonView;

  private View selectCertificateButtonView;

  private View importButtonView;

  public BaseFileWithOneKeyImportFragment_ViewBinding(final BaseFileWithOneKeyImportFragment target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.caProvidersSpinner = Utils.findRequiredViewAsType(source, R.id.caProvidersSpinner, "field 'caProvidersSpinner'", AppCompatSpinner.class);
    target.keyFileName = Utils.findRequiredViewAsType(source, R.id.keyFileName, "field 'keyFileName'", TextView.class);
    target.keyFilePasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyFilePasswordEditText, "field 'keyFilePasswordEditText'", EditText.class);
    target.keyFilePasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyFilePasswordInputLayout, "field 'keyFilePasswordInputLayout'", TextInputLayout.class);
    target.selectedCertificatesWrapper = Utils.findRequiredViewAsType(source, R.id.selectedCertificatesWrapper, "field 'selectedCertificatesWrapper'", LinearLayout.class);
    target.formWrapper = Utils.findRequiredViewAsType(source, R.id.formWrapper, "field 'formWrapper'", NestedScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.selectKeyFileButton, "method 'onSelectKeyFileClick'");
    selectKeyFileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectKeyFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCertificateButton, "method 'onSelectCertificateClick'");
    selectCertificateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCertificateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.importButton, "method 'onImportClick'");
    importButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseFileWithOneKeyImportFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views after its layout is gone.
    target.rootView = null;
    target.caProvidersSpinner = null;
    target.keyFileName = null;
    target.keyFilePasswordEditText = null;
    target.keyFilePasswordInputLayout = null;
    target.selectedCertificatesWrapper = null;
    target.formWrapper = null;
    target.loader = null;

    // Removing listeners breaks the link from the views back to the fragment.
    selectKeyFileButtonView.setOnClickListener(null);
    selectKeyFileButtonView = null;
    selectCertificateButtonView.setOnClickListener(null);
    selectCertificateButtonView = null;
    importButtonView.setOnClickListener(null);
    importButtonView = null;
  }
}
