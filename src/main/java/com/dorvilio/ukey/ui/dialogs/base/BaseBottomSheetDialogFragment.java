/*
 * Base for bottom sheet dialogs. It adds two ways to show the sheet through a fragment
 * transaction, and a helper that sizes the sheet to its content. adjustBottomSheetHeight does
 * nothing without a dialog. Without a fragment view it only switches the sheet to wrap content.
 * Otherwise it also posts a step that sets the peek height once layout is done.
 */
package com.dorvilio.ukey.ui.dialogs.base;

import android.app.Dialog;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.dorvilio.ukey.R;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public void showDialog(FragmentManager manager) {
        showDialogWithTag(manager, null);
    }

    public void showDialogWithTag(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Added with no container id, so the fragment shows as a dialog. commit is asynchronous
        // and throws if the manager has already saved its state.
        transaction.add(this, tag);
        transaction.commit();
    }

    protected void adjustBottomSheetHeight() {
        Dialog dialog = getDialog();

        if (dialog != null) {
            final View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Wrap content lets the sheet be only as tall as its content.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(layoutParams);

            final View fragmentView = getView();
            if (fragmentView != null) {
                // the peek height can only be taken once the view has been measured
                fragmentView.post(() -> {
                    // The fragment view's parent must have CoordinatorLayout params for this cast
                    // to succeed. Its behavior is the BottomSheetBehavior, whose peek height is
                    // set to the content's measured height so the collapsed sheet shows all of it.
                    View v = (View) fragmentView.getParent();
                    CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) v.getLayoutParams();
                    BottomSheetBehavior behavior = (BottomSheetBehavior) p.getBehavior();

                    if (behavior != null) {
                        behavior.setPeekHeight(fragmentView.getMeasuredHeight());
                    }

                    ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
                });
            }
        }
    }
}
