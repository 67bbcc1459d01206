/*
 * Adapts the file chooser's result callback to the home screen's importFile, which gets only the
 * path.
 */
package listener;

import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;

/**
 * The home screen's side of the in-app file chooser (used below Android 11): a chosen file is
 * imported by its path.
 */
public interface ChooserListener extends ChooserDialog.Result {
    void importFile(String path);

    @Override
    default void onChoosePath(String path, File pathFile) {
        // The File argument is ignored; only the path string is passed on.
        importFile(path);
    }
}
