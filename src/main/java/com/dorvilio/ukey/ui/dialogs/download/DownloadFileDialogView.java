/*
 * Operations the download presenter calls on its dialog. The dialog dismisses itself in
 * dismissDialog, openFile, showErrorAndDismiss and closeAfterDownload.
 */
package com.dorvilio.ukey.ui.dialogs.download;

import com.dorvilio.ukey.data.model.file.RemoteFileData;
import com.dorvilio.ukey.ui.dialogs.base.BaseDialogMvpView;

import java.io.File;

public interface DownloadFileDialogView extends BaseDialogMvpView {
    void dismissDialog();
    void updateProgress(double progress);
    void showFileInfo(RemoteFileData remoteFile);
    void openFile(File file);
    /**
     * message is a string resource id.
     */
    void showErrorAndDismiss(int message);
    void closeAfterDownload();
}
