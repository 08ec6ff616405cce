/*
 * Connects JksImportFragment's annotated fields and click handlers to views in its inflated layout
 * and detaches them again in unbind. The constructor looks up each id in the source view and
 * assigns the view to the fragment, throwing if a required view is missing or has another type;
 * the descriptive strings are used in that error message. Three views also get click listeners
 * that call the fragment's handlers, and they are kept here so unbind can remove those listeners.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.multikeys.jks;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class JksImportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private JksImportFragment target;

  /**
   * Views with click listeners are held only so that unbind can remove their listeners.
   */
  private View selectKeyFileView;

  private View importButtonView;

  private View selectCertificateView;

  public JksImportFragment_ViewBinding(final JksImportFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.caProvidersSpinner = Utils.findRequiredViewAsType(source, R.id.caProvidersSpinner, "field 'caProvidersSpinner'", AppCompatSpinner.class);
    target.keyFileName = Utils.findRequiredViewAsType(source, R.id.keyFileName, "field 'keyFileName'", TextView.class);
    target.keyFilePasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyFilePasswordEditText, "field 'keyFilePasswordEditText'", EditText.class);
    target.keyFilePasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyFilePasswordInputLayout, "field 'keyFilePasswordInputLayout'", TextInputLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same view needs both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.selectKeyFileButton, "field 'selectKeyFileButton' and method 'onSelectKeyFileClick'");
    target.selectKeyFileButton = Utils.castView(view, R.id.selectKeyFileButton, "field 'selectKeyFileButton'", Button.class);
    selectKeyFileView = view;
    // DebouncingOnClickListener ignores repeated clicks until the main thread has finished
    // handling the first, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectKeyFileClick();
      }
    });
    target.aliasesNote = Utils.findRequiredViewAsType(source, R.id.aliasesNote, "field 'aliasesNote'", TextView.class);
    target.keyAliasesSpinner = Utils.findRequiredViewAsType(source, R.id.keyAliasesSpinner, "field 'keyAliasesSpinner'", AppCompatSpinner.class);
    target.keyAliasPasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyAliasPasswordEditText, "field 'keyAliasPasswordEditText'", EditText.class);
    target.keyAliasPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyAliasPasswordInputLayout, "field 'keyAliasPasswordInputLayout'", TextInputLayout.class);
    target.keyAliasWrapper = Utils.findRequiredViewAsType(source, R.id.keyAliasWrapper, "field 'keyAliasWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.importButton, "field 'importButton' and method 'onImportClick'");
    target.importButton = Utils.castView(view, R.id.importButton, "field 'importButton'", FloatingActionButton.class);
    importButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportClick();
      }
    });
    target.formWrapper = Utils.findRequiredViewAsType(source, R.id.formWrapper, "field 'formWrapper'", NestedScrollView.class);
    target.selectedCertificatesWrapper = Utils.findRequiredViewAsType(source, R.id.selectedCertificatesWrapper, "field 'selectedCertificatesWrapper'", LinearLayout.class);
    // The certificate button has no field in the fragment, only a click handler.
    view = Utils.findRequiredView(source, R.id.selectCertificateButton, "method 'onSelectCertificateClick'");
    selectCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCertificateClick();
      }
    });
  }

  @Override
  public void unbind() {
    JksImportFragment target = this.target;
    // Calling unbind twice fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the view hierarchy; any later
    // access to them yields null.
    target.rootView = null;
    target.loader = null;
    target.caProvidersSpinner = null;
    target.keyFileName = null;
    target.keyFilePasswordEditText = null;
    target.keyFilePasswordInputLayout = null;
    target.selectKeyFileButton = null;
    target.aliasesNote = null;
    target.keyAliasesSpinner = null;
    target.keyAliasPasswordEditText = null;
    target.keyAliasPasswordInputLayout = null;
    target.keyAliasWrapper = null;
    target.importButton = null;
    target.formWrapper = null;
    target.selectedCertificatesWrapper = null;

    // Listeners are removed so these views stop referring to the fragment through their anonymous
    // listeners.
    selectKeyFileView.setOnClickListener(null);
    selectKeyFileView = null;
    importButtonView.setOnClickListener(null);
    importButtonView = null;
    selectCertificateView.setOnClickListener(null);
    selectCertificateView = null;
  }
}
