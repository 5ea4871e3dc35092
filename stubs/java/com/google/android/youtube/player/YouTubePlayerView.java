/*
 * Stand-in for the YouTube Android Player API's player view (the player API is not served here).
 * It always initializes, and its player shows the id of the video it plays inside the view
 * instead of playing it.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> {
            TextView playing = new TextView(getContext());
            playing.setText(videoId);
            removeAllViews();
            addView(playing);
        }, false);
    }
}
