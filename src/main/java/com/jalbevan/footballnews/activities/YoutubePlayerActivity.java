/*
 * Plays one YouTube video whose id and title arrive as intent extras. onCreate stores the id in
 * videoId, records connectivity in CONNECTION, and starts player initialization only when a
 * network is active. On success the player callback loads videoId; on failure the result is shown
 * in a toast. A banner ad is requested only when the shared preference flag ADS_FLAG equals "1".
 */
package com.jalbevan.footballnews.activities;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbevan.footballnews.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Set in onCreate before initialize is called, so it is ready when onInitializationSuccess
     * reads it.
     */
    private String videoId = "";
    /**
     * 1 when an active network was found, 0 otherwise; written by isNetworkConnected.
     */
    private int CONNECTION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        YouTubePlayerView youtubePlayerView = findViewById(R.id.youtube_view);
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvChannelName = findViewById(R.id.tvChannelName);
        ivBack.setOnClickListener(view -> finish());

        // The launching intent must carry extras: V_ID names the video to load and V_NAME is the
        // text shown as the channel name.
        Bundle extras = getIntent().getExtras();
        videoId = extras.getString("V_ID");
        tvChannelName.setText(extras.getString("V_NAME"));
        isNetworkConnected();

        // Without a network the player is never initialized, so neither initialization callback
        // runs and only a toast appears; the key comes from string resources.
        if (CONNECTION == 1)
            youtubePlayerView.initialize(getString(R.string.G_SECRET), this);
        else
            Toast.makeText(this, "Please check your connection", Toast.LENGTH_SHORT).show();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Mode 0 opens "MyPref" as a private preferences file; a missing ADS_FLAG defaults to "0",
        // which skips the ad request.
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        String str_ad_flag = mPrefs.getString("ADS_FLAG", "0");
        if (str_ad_flag.equals("1")) {
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "Google onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "Google onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "Google onAdClosed");
            }
        });

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // Loads the id stored in onCreate and starts playback.
        youTubePlayer.loadVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Toast.makeText(this, youTubeInitializationResult.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Counts as connected whenever getActiveNetworkInfo returns a non-null value.
     */
    private void isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            CONNECTION = 0;
        } else {
            CONNECTION = 1;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
