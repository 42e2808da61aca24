/*
 * Robolectric tests of the home screen. Setting up the screen requests the camera and storage
 * permissions, and requests them again when they are denied. A camera capture that returns OK
 * opens the editor with a fixed file path, and a gallery pick opens it with the path found through
 * a media-store provider that the test supplies; unreadable picks show a toast instead. The rate
 * button opens the store page, and the creations button opens the creations screen.
 */
package com.telmenex.firephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.telmenex.firephotoeditor.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs the screen through onCreate to onResume, which is when the first permission
     * request is made.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /** Stands in for the media store: image 7 lies at /pictures/picked.jpg, image 8 has no path, others are unknown. */
    public static class MediaStoreProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The cursor takes the caller's columns, but each row holds one value, so the query must
         * ask for exactly one column; otherwise addRow throws.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The id is the last path segment, for example "7" for .../media/7.
            String id = uri.getLastPathSegment();
            // Id 8 gives one row with a null path. Any other id gives an empty cursor.
            if (id.equals("7") || id.equals("8")) cursor.addRow(new Object[]{id.equals("7") ? "/pictures/picked.jpg" : null});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The queue is cleared so that the intent returned is the one started by this click.
     */
    private Intent click(int buttonId) {
        shadow.clearNextStartedActivities();
        activity.findViewById(buttonId).performClick();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void asksForCameraAndStorageAndAsksAgainWhenDenied() {
        // The request was made during setup, with no click.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});
        // assertNotSame proves that the denial led to a new permission request.
        assertNotSame(request, shadow.getLastRequestedPermission());
    }

    @Test
    public void cameraCaptureOpensTheEditorWithTheImageAndACancelOpensNothing() {
        Intent capture = click(R.id.btnCamera_fire);
        String image = Environment.getExternalStorageDirectory() + File.separator + "image.jpg";
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(image, ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

        // receiveResult calls onActivityResult with the request code of the capture intent. A
        // cancel must open nothing.
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // The result carries no data, so the editor is opened from the fixed output path, not from
        // the returned intent.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(Activity_EditPhoto_fire.class.getName(), editor.getComponent().getClassName());
        assertEquals(image, editor.getData().getPath());
    }

    @Test
    public void galleryPickOpensTheEditorWithThePickedImagesPath() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent pick = click(R.id.btnGallery_fire);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(Activity_EditPhoto_fire.class.getName(), editor.getComponent().getClassName());
        assertEquals("/pictures/picked.jpg", editor.getData().getPath());

        // A null path, an empty cursor and a missing provider each open nothing and say so.
        for (String unreadable : new String[]{"content://media/external/images/media/8", "content://media/external/images/media/9", "content://nowhere/7"}) {
            // Toasts are reset so that the latest toast belongs to this iteration.
            ShadowToast.reset();
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(unreadable)));
            assertNull(shadow.getNextStartedActivity());
            assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rateAppOpensTheStorePage() {
        Intent store = click(R.id.btnRateApp_fire);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent views the Play Store details page of the app id com.example.photoapp.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoapp", store.getDataString());
    }

    @Test
    public void myCreationOpensTheCreationsScreen() {
        assertEquals(Activity_PhotoCreation_fire.class.getName(), click(R.id.btncreation_fire).getComponent().getClassName());
    }
}
