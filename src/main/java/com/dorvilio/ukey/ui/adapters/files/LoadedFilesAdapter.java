/*
 * Shows loaded files as RecyclerView rows built from item_loaded_file. onCreateViewHolder inflates
 * a row into a LoadedFileViewHolder, whose constructor binds the views through ButterKnife and
 * hooks up the open button. onBindViewHolder fetches the LoadedFileData at the position and hands
 * it to bindLoadedFile, which fills the name, size, description and icon and sets the open
 * button's visibility. The constructor's listener is reached only by pressing the open button, and
 * it receives the row's current adapter position.
 */
package com.dorvilio.ukey.ui.adapters.files;

import android.support.design.button.MaterialButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.FileType;
import com.dorvilio.ukey.data.model.file.LoadedFileData;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.util.FormatterUtil;
import com.dorvilio.ukey.util.Util;

import java.util.List;

/**
 * Adapter for loaded files
 */
public class LoadedFilesAdapter extends BaseRecyclerViewAdapter<LoadedFileData, LoadedFilesAdapter.LoadedFileViewHolder> {

    private OnRecyclerViewItemClickListener openClickListener;

    public LoadedFilesAdapter(List<LoadedFileData> loadedFiles, OnRecyclerViewItemClickListener listener) {
        // The base class gets null as its listener, while the given listener is kept here and used
        // only by openButton.
        super(loadedFiles, null);
        openClickListener = listener;
    }

    @Override
    public void onBindViewHolder(LoadedFileViewHolder holder, int position) {
        LoadedFileData item = getItem(position);
        holder.bindLoadedFile(item);
    }

    @Override
    public LoadedFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_loaded_file, parent, false);
        return new LoadedFileViewHolder(itemView);
    }

    public class LoadedFileViewHolder extends ItemHolder {

        ImageView icon;
        TextView fileName;
        TextView fileSize;
        TextView fileDescription;
        MaterialButton openButton;

        public LoadedFileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With no listener the button gets no click handler at all, and the field is read only
            // once, when each holder is built.
            if (openClickListener != null) {
                openButton.setOnClickListener(view -> {
                    // The position is read at click time, so it follows rows that have moved.
                    // NO_POSITION, seen while a row is being removed or its layout is pending,
                    // drops the click.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        openClickListener.onItemClick(view, adapterPosition);
                    }
                });
            }
        }

        public void bindLoadedFile(LoadedFileData loadedFile) {
            fileName.setText(loadedFile.getName());

            long byteSize = loadedFile.getSize();
            // Sizes of zero or less blank the text, and the view itself stays visible either way.
            if (byteSize > 0) {
                fileSize.setText(FormatterUtil.formatByteSize(byteSize, true));
            } else {
                fileSize.setText("");
            }
            fileSize.setVisibility(View.VISIBLE);

            String description = loadedFile.getDescription();
            if (Util.isStringEmpty(description)) {
                // Visibility is set on both branches because a recycled row may still show the
                // previous file's state.
                fileDescription.setVisibility(View.GONE);
            } else {
                fileDescription.setVisibility(View.VISIBLE);
                fileDescription.setText(description);
            }

            // The open button shows only when getFile() is non-null, so rows with no file offer no
            // open action.
            openButton.setVisibility(loadedFile.getFile() == null ? View.GONE : View.VISIBLE);

            FileType fileType = loadedFile.getFileType();
            // getFileType() must not return null, or this line throws.
            icon.setImageResource(fileType.getIconResource());
        }
    }
}
