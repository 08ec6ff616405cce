/*
 * Shared base for fragments that import a key from a file. It carries the key name, the import
 * password and two option flags through fragment arguments, wraps file actions in a storage
 * permission request, and shows errors and a progress dialog for its presenter. Subclasses supply
 * the key file type and the root view that anchors snackbars. The instance is retained across
 * configuration changes, so the argument fields and the permission helper outlive the views, while
 * the progress dialog is dropped with each view.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.base.BaseMvpFragment;
import com.dorvilio.ukey.util.DialogFactory;
import com.dorvilio.ukey.util.SnackbarFactory;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.observers.base.BaseObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;

public abstract class BaseFileKeyImportFragment<V extends BaseFileKeyImportView, P extends BaseFileKeyImportPresenter<V>>
        extends BaseMvpFragment<V, P> implements BaseFileKeyImportView {

    /**
     * Argument keys written by createArguments and read back by readArguments; both sides must use
     * these same constants.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_IMPORT_PASSWORD = "key_import_password";
    public static final String USE_FINGERPRINT_AS_KEY_PASSWORD = "use_fingerprint_as_key_password";
    public static final String DELETE_ORIGINAL_KEY_FILE = "is_delete_original_key_file";

    protected String keyName;
    protected String keyImportPassword;
    protected boolean useFingerprintAsPassword;
    protected boolean deleteOriginalFile;

    protected KeyFileTypeViewHolder keyFileTypeViewHolder;

    protected RxPermissions rxPermissions;

    private ProgressDialog progressDialog;

    protected abstract KeyFileType getKeyFileType();

    protected abstract View getRootView();

    /**
     * Packs the four values under the keys above; readArguments reads the same keys back from
     * getArguments().
     */
    public static Bundle createArguments(final String keyName,
                                         final String importPassword,
                                         final boolean useFingerprintAsPassword,
                                         final boolean deleteOriginalFile) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, keyName);
        bundle.putBoolean(USE_FINGERPRINT_AS_KEY_PASSWORD, useFingerprintAsPassword);
        bundle.putString(KEY_IMPORT_PASSWORD, importPassword);
        bundle.putBoolean(DELETE_ORIGINAL_KEY_FILE, deleteOriginalFile);
        return bundle;
    }

    /**
     * Inflates one file row without attaching it, so the caller adds it to the parent. The row
     * shows the file's absolute path, and its delete button runs the caller's listener.
     */
    protected View createFileItemView(final File file, final ViewGroup viewGroup, View.OnClickListener onClickListener) {
        View itemView = getLayoutInflater().inflate(R.layout.item_certificate_file, viewGroup, false);
        TextView pathView = itemView.findViewById(R.id.certificateFilePath);
        pathView.setText(file.getAbsolutePath());
        ImageButton deleteFileButton = itemView.findViewById(R.id.deleteButton);
        deleteFileButton.setOnClickListener(onClickListener);
        return itemView;
    }

    @Override
    public void showError(int messageRes, Throwable e) {
        String message = getString(messageRes);
        showSnackbarError(message, e);
    }

    /**
     * Fills the fields when Util.withExtras invokes the callback. Absent boolean entries read as
     * false.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        Util.withExtras(arguments, (bundle -> {
            keyName = bundle.getString(KEY_NAME);
            keyImportPassword = bundle.getString(KEY_IMPORT_PASSWORD);
            useFingerprintAsPassword = bundle.getBoolean(USE_FINGERPRINT_AS_KEY_PASSWORD);
            deleteOriginalFile = bundle.getBoolean(DELETE_ORIGINAL_KEY_FILE);
        }), new String[]{KEY_NAME, KEY_IMPORT_PASSWORD});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the argument fields and the RxPermissions object across
        // configuration changes instead of rebuilding them.
        setRetainInstance(true);
        rxPermissions = new RxPermissions(requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog was built with the old view's context, so it is dismissed and dropped here;
        // the next showProgress(true) creates a fresh one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Runs the action only after read permission for external storage is granted; on denial it
     * shows a message and the action never runs.
     */
    protected void withStoragePermission(final Runnable runnable) {
        rxPermissions
                .request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(new BaseObserver<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription goes to the inherited disposable manager, which owns
                        // its disposal.
                        disposableManager.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            runnable.run();
                        } else {
                            showMessageResource(R.string.permission_denied_message);
                        }
                    }
                });
    }

    public void showSnackbarError(String message, Throwable e) {
        SnackbarFactory.makeErrorSnackbar(requireContext(), getRootView(), message, e).show();
    }

    /**
     * Creates the dialog on first show and reuses it afterwards. Hiding only dismisses it, so
     * later shows reuse the same instance until the view is destroyed.
     */
    @Override
    public void showProgress(boolean visible) {
        if (visible) {
            if (progressDialog == null) {
                progressDialog = DialogFactory.createProgressDialog(requireContext(), null, getString(R.string.key_import_loader));
            }
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Fills a key-file-type card from a KeyFileType. Its views are bound in the constructor, so
     * bind can be called again on the same holder.
     */
    public static class KeyFileTypeViewHolder {

        TextView iconName;

        RelativeLayout iconWrapper;

        TextView title;

        TextView description;

        TextView caProviders;

        TextView fileExtensions;

        public KeyFileTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(KeyFileType keyFileType) {
            Context context = title.getContext();
            // One color resource serves as both the icon background tint and the short-name text
            // color.
            int backgroundColor = context.getResources().getColor(keyFileType.getColor());

            ViewUtil.setBackgroundTint(iconWrapper, backgroundColor);
            iconName.setText(keyFileType.getShortName());
            iconName.setTextColor(backgroundColor);

            title.setText(keyFileType.getTitle());
            description.setText(keyFileType.getDescription());

            // Label and value are joined as HTML so only the label renders bold; for label text A
            // and extensions B the markup is <b>A:</b> B.
            String fileExtensionsLabel = String.format(
                    "<b>%s:</b> %s",
                    context.getString(R.string.label_file_extensions),
                    context.getString(keyFileType.getFileExtensions())
            );
            fileExtensions.setText(Html.fromHtml(fileExtensionsLabel));

            String providers = context.getString(keyFileType.getCaProviders());
            // A type with an empty providers string hides the row instead of showing a bare label.
            // Visibility is set both ways, so binding the holder again to another type shows the
            // right state.
            if (Util.isStringEmpty(providers)) {
                caProviders.setVisibility(View.GONE);
            } else {
                caProviders.setVisibility(View.VISIBLE);
                String caProvidersLabel = String.format(
                        "<b>%s:</b> %s",
                        context.getString(R.string.label_ca_providers),
                        providers
                );
                caProviders.setText(Html.fromHtml(caProvidersLabel));
            }

        }
    }
}
