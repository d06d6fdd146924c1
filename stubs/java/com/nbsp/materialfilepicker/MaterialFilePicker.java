/*
 * start() needs withActivity to have been called first.
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the MaterialFilePicker library, which no registry here serves: opens
 * FilePickerActivity for result; the picked path comes back under "result_file_path".
 */
public class MaterialFilePicker {

    private Activity activity;
    private int requestCode;
    private boolean hiddenFiles;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean hiddenFiles) {
        this.hiddenFiles = hiddenFiles;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.HIDDEN_FILES, hiddenFiles);
        activity.startActivityForResult(intent, requestCode);
    }
}
