/*
 * Copies the views of one remote-file row into a RemoteFilesAdapter.FileViewHolder and clears them
 * on unbind. Views are looked up by id in the row and written to the holder's package-private
 * fields. ButterKnife.bind in the holder's constructor reaches this class by the holder's binary
 * name plus "_ViewBinding", so the two names must agree.
 */
package com.dorvilio.ukey.ui.adapters.files;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class RemoteFilesAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private RemoteFilesAdapter.FileViewHolder target;

  public RemoteFilesAdapter$FileViewHolder_ViewBinding(RemoteFilesAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.downloadButton, "field 'downloadButton'", ImageButton.class);
    target.fileDescription = Utils.findRequiredViewAsType(source, R.id.fileDescription, "field 'fileDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoteFilesAdapter.FileViewHolder target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.fileName = null;
    target.fileSize = null;
    target.downloadButton = null;
    target.fileDescription = null;
  }
}
