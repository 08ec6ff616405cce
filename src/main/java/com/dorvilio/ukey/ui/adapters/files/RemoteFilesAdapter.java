/*
 * Shows remote files as RecyclerView rows built from item_remote_file. onCreateViewHolder inflates
 * a row into a FileViewHolder, which binds its views and attaches the download listener in
 * setupDownloadClick. onBindViewHolder passes the RemoteFileData at the position to
 * bindRemoteFile. The listener sees only download-button presses, with the row's current adapter
 * position, and the button is shown only for files that have a URL.
 */
package com.dorvilio.ukey.ui.adapters.files;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.FileType;
import com.dorvilio.ukey.data.model.file.RemoteFileData;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.util.FormatterUtil;
import com.dorvilio.ukey.util.Util;

import java.util.List;

/**
 * Adapter for files
 */
public class RemoteFilesAdapter extends BaseRecyclerViewAdapter<RemoteFileData, RemoteFilesAdapter.FileViewHolder> {

    private OnRecyclerViewItemClickListener downloadClickListener;

    public RemoteFilesAdapter(List<RemoteFileData> items, OnRecyclerViewItemClickListener listener) {
        // The base class gets null as its listener, while the given listener is kept here for the
        // download button alone.
        super(items, null);
        downloadClickListener = listener;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        RemoteFileData item = getItem(position);
        holder.bindRemoteFile(item);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_remote_file, parent, false);
        return new FileViewHolder(itemView);
    }

    public class FileViewHolder extends ItemHolder {

        ImageView icon;
        TextView fileName;
        TextView fileSize;
        ImageButton downloadButton;
        TextView fileDescription;

        public FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            setupDownloadClick();
        }

        private void setupDownloadClick() {
            // Without a listener the button gets no handler, and this check runs once per holder,
            // at construction.
            if (downloadClickListener != null) {
                downloadButton.setOnClickListener(view -> {
                    // The position is read when clicked, so moved rows report their new position.
                    // NO_POSITION, seen while a row is removed or awaiting layout, drops the
                    // click.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        downloadClickListener.onItemClick(view, adapterPosition);
                    }
                });
            }
        }

        public void bindRemoteFile(RemoteFileData remoteFile) {
            fileName.setText(remoteFile.getName());

            String description = remoteFile.getDescription();
            // Both visibility branches are set because a recycled holder may still show the
            // previous row's description.
            if (Util.isStringEmpty(description)) {
                fileDescription.setVisibility(View.GONE);
            } else {
                fileDescription.setVisibility(View.VISIBLE);
                fileDescription.setText(description);
            }

            long byteSize = remoteFile.getSize();
            if (byteSize > 0) {
                fileSize.setText(FormatterUtil.formatByteSize(byteSize, true));
            } else {
                // For sizes of zero or less, setText(null) shows empty text, the same result as
                // the blank string used in LoadedFilesAdapter.
                fileSize.setText(null);
            }
            fileSize.setVisibility(View.VISIBLE);

            // When Util.isStringEmpty reports the URL empty, the download button is hidden, so a
            // row without a link offers no download.
            boolean isEmptyDownloadLink = Util.isStringEmpty(remoteFile.getUrl());
            downloadButton.setVisibility(isEmptyDownloadLink ? View.GONE : View.VISIBLE);

            // getFileType() must be non-null, or the icon line throws.
            FileType fileType = remoteFile.getFileType();
            icon.setImageResource(fileType.getIconResource());
        }
    }
}
