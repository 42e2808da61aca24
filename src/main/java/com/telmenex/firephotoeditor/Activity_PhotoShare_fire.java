/*
 * Shows the edited picture held in SharedImage's static fields and lets the user send it on.
 * onCreate loads a banner ad, wires the three app-specific buttons to this activity's onClick and
 * gives the general share button its own listener, which opens a system chooser. Both share paths
 * build an ACTION_SEND intent whose stream is the URI parsed from SharedImage.imagePath, so that
 * path has to be set before a share is tapped.
 */
package com.telmenex.firephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmenex.firephotoeditor.photo.editor.frame.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import unnamed.SharedImage;

public class Activity_PhotoShare_fire extends Activity implements  View.OnClickListener{
  public ImageView fullViewImage,shareButton,whatsappButton,facebookButton,hikeButton;
    public AdView bannerAd;
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Broadcasts ACTION_CLOSE before finishing, so any receiver registered for that action can
        // react to the user leaving this screen.
        sendBroadcast(new Intent("ACTION_CLOSE"));
        finish();
    }
    @Override
    public void onClick(View v) {

        // Parsed on every click, so a change to SharedImage.imagePath between clicks is picked up.
        Uri imageUri = Uri.parse(SharedImage.imagePath);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);

        // Each case pins the intent to one app package. If that app is absent, startActivity
        // throws, and the catch shows a toast naming the app instead of crashing. An id with no
        // case leaves the prepared intent unused.
        switch (v.getId()) {
            case R.id.photo_wtsapp_fire:

                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(Activity_PhotoShare_fire.this, "WhatsApp not installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.photo_fb_fire:

                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(Activity_PhotoShare_fire.this, "Facebook not installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.photo_Hik_fire:
                try {
                    share.setPackage("com.bsb.hike");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(Activity_PhotoShare_fire.this, "Hike not installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_shareactivity_fire);

        // The ad unit id comes from string resources, and the view is released in onDestroy.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        whatsappButton=findViewById(R.id.photo_wtsapp_fire);
        whatsappButton.setOnClickListener(this);

        facebookButton=findViewById(R.id.photo_fb_fire);
        facebookButton.setOnClickListener(this);

        hikeButton=findViewById(R.id.photo_Hik_fire);
        hikeButton.setOnClickListener(this);

        fullViewImage = findViewById(R.id.Photo_fullview_fire);
        shareButton=findViewById(R.id.photo_Share_fire);
        // A null bitmap leaves the image view empty and only shows a toast; the share buttons stay
        // wired either way.
        Bitmap preview_bitmap = SharedImage.image;
        if (preview_bitmap != null)
        {
            fullViewImage.setImageBitmap(preview_bitmap);
        }
        else
        {
            Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT).show();
        }

        ActivityOptions.makeCustomAnimation(
                getApplicationContext(), R.anim.ani3, R.anim.ani4)
                .toBundle();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                Uri imageUri = Uri.parse(SharedImage.imagePath);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Fire Photo Editor"+" Create By : "+"https://play.google.com/store/apps/details?id=com.example.photoapp");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                Intent chooser = Intent.createChooser(shareIntent, "Share Image using");
                Toast.makeText(getApplicationContext(), "Share Photo", Toast.LENGTH_SHORT).show();
                startActivity(chooser);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreate before the activity goes away.
        bannerAd.destroy();
        super.onDestroy();
    }
}
