/*
 * Loads every image path from the media store into mPaths once, in initView, and then shows them
 * in a grid whose cells decode a scaled thumbnail each time they are bound. The list is filled
 * before the adapter is set and is not changed afterwards, so the adapter's count and positions
 * stay valid. A tap ends the screen with the chosen path; backing out sets no result data.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.util.StringUtils;

/**
 * 选择图片, in place of the MultiImageSelector library screen: a grid of the device's images,
 * newest first. Only the single mode that MyIngormationAty asks for (select_count_mode 0) is
 * done: a tap returns RESULT_OK with "select_result", a list holding that image's path.
 */
public class MultiImageSelectorActivity extends BaseActivity {
    /**
     * Filled once; a grid position is an index into it.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        setTitle("选择图片", "", false, 0, null);
        // "show_camera" is ignored: this host has no camera.
        initView();
    }

    @Override
    public void initView() {
        // Only the DATA column is asked for, so getString(0) below is the file path; DATE_ADDED
        // DESC puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver gives null when there is no media provider.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // With no images, the empty view shows over an empty grid.
        findViewById(R.id.multi_image_empty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);

        // 120 dp in pixels, used both as the cell height and as the target size for thumbnails.
        final int size = StringUtils.dp2px(this, 120);
        GridView grid = (GridView) findViewById(R.id.multi_image_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its layout params and scale type; only a new one
                // needs them set.
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(MultiImageSelectorActivity.this);
                    iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Decoding runs on every bind, recycled cells included; a null bitmap leaves the
                // cell blank.
                iv.setImageBitmap(decodeThumb(mPaths.get(position), size));
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path is wrapped in a list because the result key carries a string list, even
                // in single mode.
                ArrayList<String> result = new ArrayList<>();
                result.add(mPaths.get(position));
                Intent data = new Intent();
                data.putStringArrayListExtra("select_result", result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Decodes the file scaled down by a power of two to about size pixels; null when it cannot be
     * read.
     */
    private static Bitmap decodeThumb(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while both halved sides stay at least size. For a 4000x3000 image and size 360,
        // the sample goes 2, 4, 8 (500x375), then stops because 250 < 360. An unreadable file
        // leaves the outsides at -1, so the sample stays 1 and the second decode returns null.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * No view is registered with this listener, so there is nothing to handle.
     */
    @Override
    public void viewClick(View v) {

    }
}
