/*
 * Home screen that loads a native ad and an interstitial ad, asks for camera and storage
 * permissions, and routes the user to the photo editor, the creations screen or the store page.
 * The camera button passes a fixed external-storage file as the capture target, and the gallery
 * button starts a picker. onActivityResult tells the two apart by request code 0 or 1 and opens
 * Activity_EditPhoto_fire with the resolved path as the intent data. Permission requests use code
 * 124, and onRequestPermissionsResult asks again while any of the three permissions is still
 * denied.
 */
package com.telmenex.firephotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmenex.firephotoeditor.photo.editor.frame.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.InterstitialAdCallback;
import unnamed.NativeAdCallback;

public class MainActivity extends BaseActivity {
    public Button cameraButton, galleryButton, rateAppButton, creationButton;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout bannerContainer;
    public Uri imageUri;
    public static boolean isReady = false;

    /**
     * Adds the permission to the list when it is not granted. Returns false only when the
     * permission is missing and the platform says no rationale should be shown, which happens both
     * before the first request and after the user chose not to be asked again. Below API 23 it
     * adds nothing and returns true.
     */
    @SuppressLint("WrongConstant")
    public final boolean collectMissingPermission(List<String> permissions, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Gathers every missing permission into one request with code 124, and a false result from
     * collectMissingPermission adds a readable name. Example: camera granted, read storage missing
     * without rationale, and write storage missing with rationale give the list [read, write] and
     * the names ["Read Storage"], so the message reads "You need to grant access to Read Storage".
     * Both branches send the same request, and nothing is requested when the list is empty.
     */
    public final void requestRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionNames = new ArrayList<>();
            List<String> permissions = new ArrayList<>();

            if (!collectMissingPermission(permissions, Manifest.permission.CAMERA)) {
                permissionNames.add("Camera");
            }
            if (!collectMissingPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionNames.add("Read Storage");
            }
            if (!collectMissingPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionNames.add("Write Storage");
            }

            if (permissions.size() > 0) {
                if (permissionNames.size() > 0) {
                    String message = "You need to grant access to " + permissionNames.get(0);

                    // Starts at 1 because the first name is already in the message, so each later
                    // name gets a leading comma.
                    for (int i = 1; i < permissionNames.size(); i ++) {
                        message += ", " + permissionNames.get(i);
                    }

                    // This repeats the outer M check. It is what satisfies the lint check for
                    // requestPermissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions.toArray(new String[permissions.size()]),
                                124);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions.toArray(new String[permissions.size()]),
                                124);
                    }
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // The result of the native ad load is handled by NativeAdCallback, which is given this
        // activity.
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));

        NativeAdCallback nativeAdListener = new NativeAdCallback(this);

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        // Loaded up front so the rate and creation buttons can show it if it is ready by the time
        // they are tapped.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        InterstitialAdCallback interstitialAdListenerAudience = new InterstitialAdCallback(this);

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListenerAudience).build());

        // Runs on every creation of the activity, so a recreated screen asks again for anything
        // still missing.
        requestRequiredPermissions();

        // Default VM policy, so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        cameraButton = findViewById(R.id.btnCamera_fire);
        galleryButton = findViewById(R.id.btnGallery_fire);
        rateAppButton = findViewById(R.id.btnRateApp_fire);
        creationButton = findViewById(R.id.btncreation_fire);

            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openCamera(MainActivity.this);
                }
            });

            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openGallery(MainActivity.this);
                }
            });

        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is shown only when it has loaded. The store page opens either way, so a
                // missing ad never blocks the action.
                if ( interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoapp"));
                startActivity(intent);
            }
        });

        creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

                Intent intent = new Intent(MainActivity.this, Activity_PhotoCreation_fire.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {

        // Null checks guard both ads, which are only assigned in onCreate.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Static, and takes the activity explicitly. The capture app writes the photo to image.jpg in
     * the external storage root, and onActivityResult rebuilds that same path for request code 0,
     * so the two must stay in step.
     */
    public static void openCamera(MainActivity activity) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
        activity.startActivityForResult(intent,0);

    }

    /**
     * Request code 1 marks a gallery pick in onActivityResult.
     */
    public static void openGallery(MainActivity activity) {

        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results fall through and do nothing.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1 && intent != null)
            {
                Uri pickedUri = intent.getData();
                String[] filePathColumn =
                        {MediaStore.Images.Media.DATA};
                Log.d("11", pickedUri + "");
                // Resolves the picked content URI to a filesystem path through the DATA column.
                // The query can return null or an empty cursor, and the column can hold null on
                // newer storage models; with no path the editor is not opened.
                Cursor cursor = getContentResolver()
                        .query(pickedUri, filePathColumn, null, null, null);

                String picturePath = null;
                if (cursor != null) {
                    // Only the first row is read, and the cursor is closed whether or not a row
                    // was found.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                Log.d("filePathUri", picturePath + "");
                if (picturePath == null) {
                    Toast.makeText(this, "Image Not Loaded...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file path, not the picked content URI, becomes the editor's intent data.
                imageUri = Uri.parse(picturePath);


                Intent editIntent = new Intent(this,Activity_EditPhoto_fire.class);
                editIntent.setData(imageUri);
                startActivity(editIntent);

            }
            // Rebuilds the path from the same pieces openCamera used, so the editor gets the file
            // the capture app wrote to without reading the result intent.
            if (requestCode == 0)
            {
                imageUri = Uri.parse(Environment.getExternalStorageDirectory() +
                        File.separator + "image.jpg");
                if (imageUri != null) {

                    Intent editIntent = new Intent(this, Activity_EditPhoto_fire.class);
                    editIntent.setData(imageUri);
                    startActivity(editIntent);
                    return;
                }

            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 124 is the code requestRequiredPermissions asks with; a denial asks again.
        if (requestCode == 124) {
            // Each permission starts as granted, so one missing from the result arrays, such as
            // one already granted and not requested, is not treated as denied. Empty arrays, as
            // when the request is interrupted, trigger no new request. Example: permissions [READ]
            // with grantResults [DENIED] leave READ denied and cause another request.
            HashMap<String, Integer> permissionResults = new HashMap<String, Integer>();
            permissionResults.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // Pairs each permission name with its result by index, relying on the two arrays
            // having the same length.
            for (int i = 0; i < permissions.length; i ++) {
                permissionResults.put(permissions[i], grantResults[i]);
            }

            if (permissionResults.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    permissionResults.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestRequiredPermissions();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
