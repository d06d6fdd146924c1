/*
 * Lists one folder, dropping dot-named entries unless the HIDDEN_FILES extra is true. Folders sort
 * first and names compare case-insensitively. files and the adapter share positions.
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the MaterialFilePicker library's picker screen: lists one folder (external storage
 * at first), folders first; a tap on a folder lists it, a tap on a file returns its path.
 */
public class FilePickerActivity extends Activity implements AdapterView.OnItemClickListener {

    static final String HIDDEN_FILES = "hidden_files";

    private final List<File> files = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        showFolder(Environment.getExternalStorageDirectory());
    }

    void showFolder(File folder) {
        boolean hiddenFiles = getIntent().getBooleanExtra(HIDDEN_FILES, false);
        files.clear();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (hiddenFiles || !child.getName().startsWith(".")) {
                    files.add(child);
                }
            }
        }
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        setTitle(folder.getPath());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            showFolder(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getAbsolutePath()));
            finish();
        }
    }
}
