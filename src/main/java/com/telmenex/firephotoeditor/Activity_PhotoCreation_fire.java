/*
 * Lists the files in the "Fire Photo Editor" folder under external storage in a grid and opens the
 * share screen for a tapped image. onCreate loads a banner ad, creates the folder if it is absent,
 * and collects the absolute path of each entry into photoPaths, which PhotoAdapter reads for its
 * count and images. An empty list shows a placeholder view instead. Back broadcasts "ACTION_CLOSE"
 * before finishing.
 */
package com.telmenex.firephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmenex.firephotoeditor.photo.editor.frame.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import unnamed.PathUtils;
import unnamed.SharedImage;

public class Activity_PhotoCreation_fire extends Activity {

    /**
     * Records the last position the grid reported through its item click listener.
     */
    public int selectedPosition;
    /**
     * Absolute paths of every entry in the folder, in the order listFiles returns them, which is
     * not sorted.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public GridView photoGrid;
    public ImageView emptyView;
    public PhotoAdapter photoAdapter;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // Sends a broadcast with the "ACTION_CLOSE" action to any receivers registered for it,
        // then closes this screen.
        this.sendBroadcast(new Intent("ACTION_CLOSE"));
        this.finish();
    }

    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.photo_creationactivity_fire);

        // A 50dp banner whose placement id comes from a string resource; it is added to its
        // container before loading.
        adView = new AdView(this.getApplicationContext(), this.getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        photoGrid = findViewById(R.id.Gridview_fire);
        emptyView = findViewById(R.id.No_PhotoSave_fire);
        ActivityOptions.makeCustomAnimation(this.getApplicationContext(), R.anim.ani3, R.anim.ani4).toBundle();

        photoAdapter = new PhotoAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                selectedPosition = pos;
            }
        });


        // Logic to get data
        String filepath = Environment.getExternalStorageDirectory().toString();
        // The folder is created when absent, so the listing below normally finds an existing
        // folder.
        File dir = new File(PathUtils.concat(filepath, "/", "Fire Photo Editor"));
        dir.mkdirs();


        String folderPath = PathUtils.concat(Environment.getExternalStorageDirectory().getAbsolutePath(), "/", "Fire Photo Editor");
        File file = new File(folderPath);
        File[] files = file.listFiles();
        // listFiles() returns null when the folder cannot be read
        if (files != null) {
            for (File f : files) {
                String path = f.getAbsolutePath();
                this.photoPaths.add(path);
            }
        }

        // The placeholder is shown only when no file was found or the folder could not be read.
        if (!this.photoPaths.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity so its resources are released.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Reads photoPaths directly, so its count matches the paths collected in onCreate.
     */
    public class PhotoAdapter extends BaseAdapter {
        public Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return photoPaths.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        /**
         * Reuses a recycled ImageView when given one, otherwise builds a new one; either way the
         * file at position is decoded again on each call.
         */
        @SuppressLint("InlinedApi") public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(context);
                // The width wraps the content, and the height is fixed at 500 pixels.
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 500));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }

            // decodeFile returns null for files it cannot decode, which leaves the cell empty.
            final Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position));
            imageView.setImageBitmap(bitmap);
            // The click listener is set on every bind, so after recycling the captured position
            // and bitmap always match the cell being shown.
            imageView.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi") public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), Activity_PhotoShare_fire.class);
                    // The bitmap and path reach the share screen through static SharedImage
                    // fields, so they must be set before startActivity.
                    SharedImage.image = bitmap;
                    SharedImage.imagePath = photoPaths.get(position);
                    Bundle options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.ani1, R.anim.ani2).toBundle();
                    startActivity(intent, options);
                }
            });
            return imageView;
        }
    }
}
