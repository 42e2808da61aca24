/*
 * Splash screen that shows a banner ad and, after 2500 ms, opens MainActivity and finishes itself.
 */
package com.telmenex.firephotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.telmenex.firephotoeditor.photo.editor.frame.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import unnamed.BaseActivity;

public class Splash extends BaseActivity {
    public AdView bannerAd;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_fi);

        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        handler = new Handler();
        // Finishing after starting MainActivity keeps the splash out of the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(Splash.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 2500);

    }

    @Override
    public void onDestroy() {
        // Clears the pending delayed start, so a splash closed before 2500 ms does not launch
        // MainActivity afterward.
        handler.removeCallbacksAndMessages(null);
        // Releases the banner created in onCreate before the activity is destroyed.
        bannerAd.destroy();
        super.onDestroy();
    }
}
