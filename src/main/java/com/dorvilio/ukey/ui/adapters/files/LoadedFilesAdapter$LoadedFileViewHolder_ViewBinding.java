/*
 * Copies the views of one loaded-file row into a LoadedFilesAdapter.LoadedFileViewHolder and later
 * clears them. The constructor looks up each view by id in the row and stores it in the holder's
 * package-private field, and unbind nulls the same five fields. ButterKnife.bind finds this class
 * by the holder's binary name plus "_ViewBinding".
 */
package com.dorvilio.ukey.ui.adapters.files;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class LoadedFilesAdapter$LoadedFileViewHolder_ViewBinding implements Unbinder {
  private LoadedFilesAdapter.LoadedFileViewHolder target;

  public LoadedFilesAdapter$LoadedFileViewHolder_ViewBinding(
      LoadedFilesAdapter.LoadedFileViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception that names the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
    target.fileDescription = Utils.findRequiredViewAsType(source, R.id.fileDescription, "field 'fileDescription'", TextView.class);
    target.openButton = Utils.findRequiredViewAsType(source, R.id.openButton, "field 'openButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    LoadedFilesAdapter.LoadedFileViewHolder target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.fileName = null;
    target.fileSize = null;
    target.fileDescription = null;
    target.openButton = null;
  }
}
