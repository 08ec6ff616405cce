// Stand-in for MaterialFilePicker's com.nbsp.materialfilepicker.ui.FilePickerActivity (the library is
// not served here). Its layout is built in code.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lists a folder: ".." (the parent folder) first, then its folders, then the files the filter
 * lets through; hidden ones are left out. Tapping a folder opens it; tapping a file returns its
 * path in RESULT_FILE_PATH. Back returns to the folder shown before, and cancels in the folder the
 * picker opened in; the close action (when enabled) cancels at once.
 */
public class FilePickerActivity extends Activity {

    public static final String ARG_FILE_FILTER = "arg_filter";
    public static final String ARG_CURRENT_PATH = "arg_current_path";
    public static final String ARG_CLOSEABLE = "arg_closeable";
    public static final String ARG_TITLE = "arg_title";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private static final String STATE_PATHS = "state_paths";
    private static final String PARENT = "..";

    private Pattern fileFilter;
    private boolean closeable;
    /** The folders shown so far, the current one last. */
    private final ArrayList<String> history = new ArrayList<>();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The filter arrives as a bare Pattern, whereas the library's activity receives its own
        // serializable filter object, which also decides on folders and hidden files.
        fileFilter = (Pattern) intent.getSerializableExtra(ARG_FILE_FILTER);
        closeable = intent.getBooleanExtra(ARG_CLOSEABLE, true);
        CharSequence title = intent.getCharSequenceExtra(ARG_TITLE);
        if (title != null) {
            setTitle(title);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        pathView.setPadding(padding, padding / 2, padding, padding / 2);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries.get(position)));
        root.addView(pathView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (savedInstanceState != null) {
            history.addAll(savedInstanceState.getStringArrayList(STATE_PATHS));
        } else {
            String path = intent.getStringExtra(ARG_CURRENT_PATH);
            File start = path != null ? new File(path) : null;
            history.add((start != null && start.isDirectory() ? start : Environment.getExternalStorageDirectory()).getPath());
        }
        showDirectory(new File(history.get(history.size() - 1)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_PATHS, history);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (closeable) {
            menu.add(Menu.NONE, android.R.id.closeButton, Menu.NONE, android.R.string.cancel)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.closeButton) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (history.size() > 1) {
            history.remove(history.size() - 1);
            showDirectory(new File(history.get(history.size() - 1)));
        } else {
            super.onBackPressed();
        }
    }

    private void onEntryClick(File entry) {
        if (entry.isDirectory()) {
            history.add(entry.getPath());
            showDirectory(entry);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, entry.getPath()));
            finish();
        }
    }

    private void showDirectory(File directory) {
        pathView.setText(directory.getPath());
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = directory.getParentFile();
        // The readable parent is listed as a ".." row, whereas the library's picker lists no such
        // row and goes up with Back instead.
        if (parent != null && parent.canRead()) {
            entries.add(parent);
            names.add(PARENT);
        }
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory())
                    .thenComparing(f -> f.getName().toLowerCase()));
            for (File file : files) {
                if (file.isHidden()) {
                    continue;
                }
                if (file.isDirectory()) {
                    entries.add(file);
                    names.add(file.getName() + "/");
                } else if (fileFilter == null || fileFilter.matcher(file.getName()).matches()) {
                    entries.add(file);
                    names.add(file.getName());
                }
            }
        }
        // An empty or unreadable folder leaves the list blank, whereas the library shows an
        // empty-folder message.
        adapter.clear();
        adapter.addAll(names);
    }
}
