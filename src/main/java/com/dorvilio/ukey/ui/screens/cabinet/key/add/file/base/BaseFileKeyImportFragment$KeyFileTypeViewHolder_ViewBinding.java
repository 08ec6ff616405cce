/*
 * Binds the six view fields of a key-file-type holder to views found by id under the given root,
 * and later clears them so the holder stops referencing those views.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class BaseFileKeyImportFragment$KeyFileTypeViewHolder_ViewBinding implements Unbinder {
  private BaseFileKeyImportFragment.KeyFileTypeViewHolder target;

  public BaseFileKeyImportFragment$KeyFileTypeViewHolder_ViewBinding(
      BaseFileKeyImportFragment.KeyFileTypeViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw, so the item layout must provide
    // all six views.
    target.iconName = Utils.findRequiredViewAsType(source, R.id.iconName, "field 'iconName'", TextView.class);
    target.iconWrapper = Utils.findRequiredViewAsType(source, R.id.iconWrapper, "field 'iconWrapper'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.caProviders = Utils.findRequiredViewAsType(source, R.id.caProviders, "field 'caProviders'", TextView.class);
    target.fileExtensions = Utils.findRequiredViewAsType(source, R.id.fileExtensions, "field 'fileExtensions'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFileKeyImportFragment.KeyFileTypeViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconName = null;
    target.iconWrapper = null;
    target.title = null;
    target.description = null;
    target.caProviders = null;
    target.fileExtensions = null;
  }
}
