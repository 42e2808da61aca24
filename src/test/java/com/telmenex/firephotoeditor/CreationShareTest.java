/*
 * Robolectric tests of the creations grid and the share screen. A photo written into the Fire
 * Photo Editor folder shows up in the grid, and tapping it puts its path and bitmap into the
 * static SharedImage fields that the share screen reads. The share, WhatsApp, Facebook and Hike
 * buttons each send ACTION_SEND with the image path; when no app can handle the intent, the app
 * buttons show a not-installed toast. Back on either screen broadcasts ACTION_CLOSE and finishes
 * the screen.
 */
package com.telmenex.firephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.telmenex.firephotoeditor.photo.editor.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.SharedImage;

@RunWith(RobolectricTestRunner.class)
public class CreationShareTest {
    /**
     * Each call runs a new screen through setup(), so the grid reflects the folder as it is at
     * that moment.
     */
    private static Activity_PhotoCreation_fire creations() {
        return Robolectric.buildActivity(Activity_PhotoCreation_fire.class).setup().get();
    }

    @Test
    public void creationsListsTheSavedPhotosAndATapOpensTheShareScreenWithIt() throws Exception {
        // No photo exists yet, so the first screen shows its empty view.
        assertEquals(View.VISIBLE, creations().emptyView.getVisibility());

        File photo = new File(Environment.getExternalStorageDirectory(), "Fire Photo Editor/Cake 1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file is named .jpg but holds a 4x4 PNG; PNG compression ignores the quality
            // value of 10.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 10, out);
        }
        // A second screen is built so that it reads the folder now that it holds the photo.
        Activity_PhotoCreation_fire creations = creations();
        assertEquals(View.GONE, creations.emptyView.getVisibility());
        assertEquals(1, creations.photoGrid.getAdapter().getCount());

        // getView with a null convertView builds the first cell, and performClick runs its tap
        // handling.
        creations.photoAdapter.getView(0, null, creations.photoGrid).performClick();
        // Robolectric records the started intent instead of launching the screen.
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Activity_PhotoShare_fire.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), SharedImage.imagePath);
        // The share screen is built from the intent that was recorded.
        Activity_PhotoShare_fire shareScreen = Robolectric.buildActivity(Activity_PhotoShare_fire.class, share).setup().get();
        // assertSame requires the share screen to display the very Bitmap object held in
        // SharedImage.image.
        assertSame(SharedImage.image, ((BitmapDrawable) shareScreen.fullViewImage.getDrawable()).getBitmap());
    }

    @Test
    public void eachAppButtonSendsTheImageToItsAppOrSaysItIsNotInstalled() {
        // The path is set before the screen is built, because the share intents take their stream
        // from it.
        SharedImage.imagePath = "/storage/Fire Photo Editor/Cake 1.jpg";
        Activity_PhotoShare_fire share = Robolectric.buildActivity(Activity_PhotoShare_fire.class).setup().get();
        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The stream is Uri.parse of the raw path, with no file scheme added.
        assertEquals(Uri.parse(SharedImage.imagePath), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // These are parallel arrays, so index i ties one button to its package and to the app name
        // in its toast.
        int[] buttons = {R.id.photo_wtsapp_fire, R.id.photo_fb_fire, R.id.photo_Hik_fire};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.bsb.hike"};
        String[] names = {"WhatsApp", "Facebook", "Hike"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Uri.parse(SharedImage.imagePath), sent.getParcelableExtra(Intent.EXTRA_STREAM));

            // With activity checking on, Robolectric's startActivity throws
            // ActivityNotFoundException when nothing resolves the intent. This makes the second
            // click take the not-installed path, as with the names array, for example "Hike not
            // installed".
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            share.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " not installed", ShadowToast.getTextOfLatestToast());
            // Checking is turned off again so that the next button's first click starts normally.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void backOnCreationsAndShareBroadcastsCloseAndFinishes() {
        SharedImage.imagePath = "/storage/Fire Photo Editor/Cake 1.jpg";
        // The share screen needs imagePath, which was set above, before it is built.
        Activity[] screens = {creations(), Robolectric.buildActivity(Activity_PhotoShare_fire.class).setup().get()};
        for (Activity screen : screens) {
            // Broadcasts sent during setup are cleared, so get(0) is the one sent by the back
            // press.
            shadowOf(screen.getApplication()).clearBroadcastIntents();
            screen.onBackPressed();
            assertEquals("ACTION_CLOSE", shadowOf(screen.getApplication()).getBroadcastIntents().get(0).getAction());
            assertTrue(screen.isFinishing());
        }
    }
}
