/*
 * Plays a video stream whose address and title arrive in the launching intent's extras, and shows
 * a spinner until the player is ready. A banner ad is loaded alongside, and its callbacks only
 * write log lines. Playback is requested in onCreate. The back arrow and the system back button
 * both close the screen.
 */
package com.jalbevan.footballnews.activities;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbevan.footballnews.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MediaPlayerActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);

        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvChannelName = findViewById(R.id.tvChannelName);
        progressBar = findViewById(R.id.progressBar);

        ivBack.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // The launching intent must carry extras. Without them the bundle is null and the next
        // line throws. A missing "V_ID" extra leaves videoUrl null, and Uri.parse then fails.
        Bundle bundle = intent.getExtras();
        String videoUrl = bundle.getString("V_ID");
        tvChannelName.setText(bundle.getString("V_NAME"));
        VideoView videoView = findViewById(R.id.vid_view);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        // Playback is requested at once. Because the media is prepared asynchronously, the stream
        // starts only after preparation completes.
        videoView.start();

        // The spinner from the layout stays on screen until the player reports it is prepared. No
        // other path hides it.
        videoView.setOnPreparedListener(mp -> progressBar.setVisibility(View.GONE));

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener only logs ad events, and it does not change the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e(TAG, "Google onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that covers the screen.
                Log.e(TAG, "Google onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e(TAG, "Google onAdClosed");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
