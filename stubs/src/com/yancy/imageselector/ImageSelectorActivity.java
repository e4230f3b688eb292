// Stand-in for the yancy image selector's picker screen (com.yancy.imageselector.ImageSelectorActivity).
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures (MediaStore, newest first) in a grid, built in code. A tap selects or
 * unselects a picture, up to the configured number; 确定 returns RESULT_OK with the chosen paths
 * as a String ArrayList under EXTRA_RESULT.
 */
public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";

    static ImageConfig config;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private ImageConfig shown;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = config;
        if (shown == null) {
            finish();
            return;
        }
        // Only MediaStore's picture list is read, newest first, with no folder list and no camera
        // cell, unlike the yancy picker, which lets the user switch folders and can offer a camera
        // cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            if (cursor.getString(0) != null) {
                images.add(cursor.getString(0));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "选择图片（没有图片）" : "选择图片");
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen.isEmpty()) {
                    Toast.makeText(ImageSelectorActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, chosen));
                    finish();
                }
            }
        });
        bar.addView(confirm);
        root.addView(bar);

        final int side = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(ImageSelectorActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
                    ImageView image = new ImageView(ImageSelectorActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(side, side));
                    TextView mark = new TextView(ImageSelectorActivity.this);
                    mark.setText("✓");
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0xff2e7d32);
                    mark.setPadding(12, 4, 12, 4);
                    cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                String path = images.get(position);
                shown.getImageLoader().displayImage(ImageSelectorActivity.this, path, (ImageView) cell.getChildAt(0));
                cell.getChildAt(1).setVisibility(chosen.contains(path) ? View.VISIBLE : View.GONE);
                cell.getChildAt(0).setAlpha(chosen.contains(path) ? 0.6f : 1f);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() >= shown.getMaxSize()) {
                    Toast.makeText(ImageSelectorActivity.this, "最多只能选择" + shown.getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    chosen.add(path);
                }
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showCount();
        setContentView(root);
    }

    private void showCount() {
        confirm.setText("确定(" + chosen.size() + "/" + shown.getMaxSize() + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && config == shown) {
            config = null;
        }
    }
}
