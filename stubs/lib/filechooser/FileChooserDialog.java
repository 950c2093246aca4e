/*
 * Set the start file, the resources and the chosen listener before build, because build creates
 * the dialog and lists the start folder at once; show works only after build. Each listing puts
 * ".." first when the folder has a parent, then folders before files, each group sorted by name
 * ignoring case, and hidden entries are left out unless they are allowed. In folder-only mode
 * files are not listed, and the choose button reports the folder on screen.
 */
package lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the file chooser library (served by no registry here): a dialog listing the
 * folders and the files with the filter's suffixes in one folder, starting at the start file's.
 * A tap on a folder opens it; a tap on a file reports it and closes the dialog.
 */
public class FileChooserDialog {

    public interface OnChosenListener {
        void onChosen(String path, File file);
    }

    private final Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] suffixes = {};
    private File folder;
    private int titleRes, chooseRes, cancelRes;
    private OnChosenListener listener;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    public FileChooserDialog(Context context) {
        this.context = context;
    }

    public void setFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.suffixes = suffixes;
    }

    public void setStartFile(String path) {
        File file = new File(path);
        folder = file.isDirectory() ? file : file.getParentFile();
    }

    public void setResources(int titleRes, int chooseRes, int cancelRes) {
        this.titleRes = titleRes;
        this.chooseRes = chooseRes;
        this.cancelRes = cancelRes;
    }

    public void setChosenListener(OnChosenListener listener) {
        this.listener = listener;
    }

    public void build() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleRes)
                .setAdapter(adapter, null).setNegativeButton(cancelRes, null);
        if (dirOnly) {
            builder.setPositiveButton(chooseRes, (d, which) -> listener.onChosen(folder.getPath(), folder));
        }
        dialog = builder.create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                dialog.dismiss();
                listener.onChosen(file.getPath(), file);
            }
        });
        open(folder);
    }

    public void show() {
        dialog.show();
    }

    private void open(File dir) {
        folder = dir;
        entries.clear();
        adapter.clear();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : files) {
            if ((allowHidden || !file.isHidden()) && (file.isDirectory() || (!dirOnly && matches(file.getName())))) {
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }

    private boolean matches(String name) {
        for (String suffix : suffixes) {
            if (name.toLowerCase().endsWith("." + suffix.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
