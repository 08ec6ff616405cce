/*
 * Connects PgpFileImportFragment's view fields and click handlers to views of the inflated layout
 * by id. The constructor fills the seven fields and installs click listeners that call
 * onSelectKeyFileClick and onImportClick; unbind nulls the fields and removes both listeners, and
 * may run only once.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.pgp;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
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

public class PgpFileImportFragment_ViewBinding implements Unbinder {
	private PgpFileImportFragment target;

	/**
	 * Button views are kept only so unbind can remove their listeners.
	 */
	private View importButtonView;

	private View selectKeyFileButtonView;

	public PgpFileImportFragment_ViewBinding(final PgpFileImportFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup fails if the id is missing or has another type; the quoted text names the
		// field in that error.
		target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
		target.keyFileName = Utils.findRequiredViewAsType(source, R.id.keyFileName, "field 'keyFileName'", TextView.class);
		target.keyFilePasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyFilePasswordEditText, "field 'keyFilePasswordEditText'", EditText.class);
		target.keyFilePasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyFilePasswordInputLayout, "field 'keyFilePasswordInputLayout'", TextInputLayout.class);
		target.formWrapper = Utils.findRequiredViewAsType(source, R.id.formWrapper, "field 'formWrapper'", NestedScrollView.class);
		target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.selectKeyFileButton, "method 'onSelectKeyFileClick'");
		selectKeyFileButtonView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot open the picker
		// or start an import twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
			  target.onSelectKeyFileClick();
      }
    });
		view = Utils.findRequiredView(source, R.id.importButton, "method 'onImportClick'");
		importButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
			  target.onImportClick();
      }
    });
	}

	@Override
	public void unbind() {
		PgpFileImportFragment target = this.target;
		// A second unbind throws, because target was already set to null by the first.
		if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
		// Nulling target first marks the bindings as cleared before the fields are released.
		this.target = null;

		target.loader = null;
		target.root = null;
		target.keyFileName = null;
		target.keyFilePasswordEditText = null;
		target.keyFilePasswordInputLayout = null;
		target.formWrapper = null;
		target.rootView = null;

		// Removing the listeners stops the views from keeping a reference to the fragment.
		selectKeyFileButtonView.setOnClickListener(null);
		selectKeyFileButtonView = null;
		importButtonView.setOnClickListener(null);
		importButtonView = null;
	}
}
