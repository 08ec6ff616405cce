// Stand-in for MaterialFilePicker's com.nbsp.materialfilepicker.MaterialFilePicker (the library is not
// served here).
package com.nbsp.materialfilepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

/**
 * Builds and starts FilePickerActivity for a result; the chosen file's path comes back in the
 * extra FilePickerActivity.RESULT_FILE_PATH.
 */
public class MaterialFilePicker {

    private Fragment supportFragment;
    private Integer requestCode;
    private Pattern fileFilter;
    private String currentPath;
    private boolean closeable = true;
    private CharSequence title;

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        this.supportFragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Only files whose names match are listed; folders are always listed. */
    public MaterialFilePicker withFilter(Pattern pattern) {
        this.fileFilter = pattern;
        return this;
    }

    /** The folder the picker opens in. */
    public MaterialFilePicker withPath(String path) {
        this.currentPath = path;
        return this;
    }

    /** Whether the picker offers a menu action that closes it at once (it does by default). */
    public MaterialFilePicker withCloseMenu(boolean closeable) {
        this.closeable = closeable;
        return this;
    }

    public MaterialFilePicker withTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public void start() {
        if (supportFragment == null) {
            throw new RuntimeException("You must pass Activity/Fragment by calling withActivity/withFragment/withSupportFragment method");
        }
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        Intent intent = new Intent(supportFragment.requireContext(), FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_FILE_FILTER, fileFilter);
        intent.putExtra(FilePickerActivity.ARG_CURRENT_PATH, currentPath);
        intent.putExtra(FilePickerActivity.ARG_CLOSEABLE, closeable);
        intent.putExtra(FilePickerActivity.ARG_TITLE, title);
        supportFragment.startActivityForResult(intent, requestCode);
    }
}
