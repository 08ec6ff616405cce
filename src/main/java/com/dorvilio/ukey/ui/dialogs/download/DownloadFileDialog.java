/*
 * Dialog that downloads one remote file and shows its progress. newInstance puts the file and the
 * open flag into the arguments. onCreateView binds the views, sets the bar's range, hands the
 * arguments to the presenter and starts the download. onViewCreated then asks the presenter to
 * publish the file's icon and name. The presenter drives the dialog through the view methods, and
 * each of the finishing ones dismisses it.
 */
package com.dorvilio.ukey.ui.dialogs.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.file.RemoteFileData;
import com.dorvilio.ukey.ui.dialogs.base.BaseMvpDialogFragment;
import com.dorvilio.ukey.util.IntentUtil;
import com.dorvilio.ukey.util.Util;

import java.io.File;

/**
 * Диалог с индикатором загрузки файла. Показывает информацию о закачиваемом файле,
 * отображает процесс закачки файла, после завершения закрывает диалог и, если нужно, открывает файл
 */
public class DownloadFileDialog
        extends BaseMvpDialogFragment<DownloadFileDialogView, DownloadFileDialogPresenter>
        implements DownloadFileDialogView {
    /**
     * These four fields are package-private so DownloadFileDialog_ViewBinding can set them when
     * ButterKnife.bind runs.
     */
    ImageView fileIcon;

    TextView fileName;

    ProgressBar progressBar;

    TextView loadingProgress;

    private View rootView;

    /**
     * Создает новый экземпляр диалога
     * @param remoteFile файл, который нужно закачать
     * @param openAfterLoading открыть ли файл, после того, как он загрузится
     * @return новый экземпляр диалога
     */
    public static DownloadFileDialog newInstance(RemoteFileData remoteFile, boolean openAfterLoading) {
        Bundle args = new Bundle();
        args.putParcelable("remote_file", remoteFile);
        args.putBoolean("open_after_loading", openAfterLoading);

        DownloadFileDialog fragment = new DownloadFileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        // "remote_file" is passed to Util.withExtras as the key list. The lambda hands the file
        // and the flag to the presenter, and the flag reads false when it is absent.
        Util.withExtras(getArguments(), bundle -> {
            RemoteFileData remoteFileData = bundle.getParcelable("remote_file");
            boolean openAfterLoading = bundle.getBoolean("open_after_loading");

            getPresenter().setFileParams(remoteFileData, openAfterLoading);
        }, new String[]{"remote_file"});
    }

    private void setupProgressBar() {
        // A range of 10000 gives the bar two decimal places of a percentage, because
        // updateProgress multiplies by 100.
        progressBar.setMax(10000);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void updateProgress(double progress) {
        // Values up to 0.1, including the 0.0 sent on start, show an indeterminate bar. For
        // example, 42.5 sets the text to 42 and the bar to 4250 of 10000.
        if (progress > 0.1) {
            progressBar.setIndeterminate(false);
            loadingProgress.setText(String.valueOf((int)progress));
            progressBar.setProgress((int)(progress * 100));
        } else {
            progressBar.setIndeterminate(true);
        }
    }

    @Override
    public void showFileInfo(RemoteFileData remoteFile) {
        fileIcon.setImageResource(remoteFile.getFileType().getIconResource());
        fileName.setText(remoteFile.getName());
    }

    @Override
    public void openFile(File file) {
        Intent intent = IntentUtil.createViewFileIntent(file, requireContext());

        // resolveActivity is null when no installed app can view the file. A message is shown
        // then, instead of calling startActivity, which would throw.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showMessageResource(R.string.file_type_handler_not_found);
        }

        // The dialog closes whether or not a viewer was found.
        dismiss();
    }

    @Override
    public DownloadFileDialogPresenter createPresenter() {
        return new DownloadFileDialogPresenter();
    }

    @Override
    public DownloadFileDialogView getMvpView() {
        return this;
    }

    @Override
    public void showErrorAndDismiss(int message) {
        showToastResource(message);
        dismiss();
    }

    @Override
    public void closeAfterDownload() {
        dismiss();
    }

    //region UI Events

    public void onCancelClick() {
        // Only asks the presenter to cancel; this method does not dismiss the dialog itself.
        getPresenter().cancelDownload();
    }

    //endregion

    //region Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_download_file, container, false);
        ButterKnife.bind(this, rootView);

        setupProgressBar();
        // Arguments must reach the presenter before startDownload, because the download request is
        // built from the file they hold.
        readArguments();

        // This runs each time the view is created. If the presenter's loading flag is set, it only
        // republishes progress instead of making a new request.
        getPresenter().startDownload();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called after super, so the Mosby delegate has already handled the new view.
        getPresenter().publishFileInfo();
    }

    //endregion
}
