/*
 * Stand-in for ChooserDialog of the obsez file chooser (com.obsez.android.lib.filechooser:filechooser,
 * not served here): a dialog that lists the folders and files of the device storage, filtered by
 * file suffix, opens folders on a tap and hands a tapped file to the chosen-listener. Only the
 * members the app calls.
 */
package com.obsez.android.lib.filechooser;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ChooserDialog {
    /** Receives the chosen file. */
    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private static final String PARENT = "..";

    private final Context context;
    private File currentDir;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] suffixes = new String[0];
    private Result result;
    private int titleRes = -1;
    private int cancelRes = -1;
    private DialogInterface.OnCancelListener cancelListener;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    public ChooserDialog(Context context, int themeResId) {
        this.context = new ContextThemeWrapper(context, themeResId);
    }

    /** Lists only folders when dirOnly; otherwise folders and files ending in one of the suffixes. */
    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.suffixes = suffixes == null ? new String[0] : suffixes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    /** String resources of the title and buttons; -1 keeps the default. */
    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        // okRes is ignored and there is no OK button, so even with dirOnly a folder can never be
        // chosen; in the library that button picks the current folder.
        this.titleRes = titleRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public ChooserDialog build() {
        if (currentDir == null) {
            currentDir = Environment.getExternalStorageDirectory();
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleRes != -1 ? context.getString(titleRes) : "")
                .setAdapter(adapter, null)
                .setNegativeButton(cancelRes != -1 ? context.getString(cancelRes) : context.getString(android.R.string.cancel),
                        (d, which) -> d.cancel());
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        dialog = builder.create();
        // The list's own click handler keeps the dialog open while folders are opened.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> onEntry(position));
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) {
            build();
        }
        refresh();
        dialog.show();
        return this;
    }

    private void onEntry(int position) {
        File file = entries.get(position);
        if (file == null) {
            File parent = currentDir.getParentFile();
            if (parent != null) {
                currentDir = parent;
            }
            refresh();
        } else if (file.isDirectory()) {
            currentDir = file;
            refresh();
        } else {
            dialog.dismiss();
            if (result != null) {
                result.onChoosePath(file.getAbsolutePath(), file);
            }
        }
    }

    private void refresh() {
        entries.clear();
        List<String> names = new ArrayList<>();
        if (currentDir.getParentFile() != null) {
            entries.add(null);
            names.add(PARENT);
        }
        File[] files = currentDir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if ((!allowHidden && file.isHidden()) || !accepts(file)) {
                    continue;
                }
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + File.separator : file.getName());
            }
        }
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(names);
            adapter.notifyDataSetChanged();
        }
        if (dialog != null) {
            String title = titleRes != -1 ? context.getString(titleRes) : "";
            dialog.setTitle(title.isEmpty() ? currentDir.getAbsolutePath() : title + ": " + currentDir.getAbsolutePath());
        }
    }

    private boolean accepts(File file) {
        if (file.isDirectory()) {
            return true;
        }
        if (dirOnly) {
            return false;
        }
        if (suffixes.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (name.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
