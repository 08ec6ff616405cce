/*
 * Binds the download dialog's icon, name, progress bar and progress text views to its fields, and
 * routes cancel button taps to onCancelClick. unbind clears the fields and the listener, and
 * throws if it is called twice.
 */
package com.dorvilio.ukey.ui.dialogs.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class DownloadFileDialog_ViewBinding implements Unbinder {
  private DownloadFileDialog target;

  /**
   * Kept so that unbind can detach the click listener from this button.
   */
  private View cancelButtonView;

  public DownloadFileDialog_ViewBinding(DownloadFileDialog target, View source) {
    this.target = target;

    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.fileIcon, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClick'");
    cancelButtonView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap cancels once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadFileDialog target = this.target;
    // target is set to null by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIcon = null;
    target.fileName = null;
    target.progressBar = null;
    target.loadingProgress = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
