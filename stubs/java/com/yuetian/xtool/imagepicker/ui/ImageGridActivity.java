package com.yuetian.xtool.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yuetian.xtool.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image picker's gallery (the device's pictures, not rebuilt here): it lists the
 * files in the Pictures folder; a tap returns that picture as "extra_result_items" with result
 * code 1004, as the picker does.
 */
public class ImageGridActivity extends Activity {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    public final List<File> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<String> names = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    pictures.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(pictures.get(position));
            }
        });
        setContentView(list);
    }

    public void pick(File file) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
