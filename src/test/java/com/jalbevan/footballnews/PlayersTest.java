/*
 * Robolectric tests of the highlights list's routing and of the two player screens it starts. The
 * highlights test reads the rows of the bundled list and checks that a bare id goes to the video
 * player and a URL to the stream player. The player tests build each screen from an intent
 * carrying the same V_ID and V_NAME extras the list sends, made by play, and check the title, what
 * each player was given, and the offline toast.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.row;
import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.HighlightsActivity;
import com.jalbevan.footballnews.activities.MediaPlayerActivity;
import com.jalbevan.footballnews.activities.YoutubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * An http URL, so the highlights list routes it to MediaPlayerActivity; it names the local
     * feed's host and port, but no test here plays it, so no feed rule is needed.
     */
    private static final String STREAM = "http://127.0.0.1:8090/video/opening_match.mp4";

    @Test
    public void highlightsListsTheTitlesAndATapOpensTheRightPlayer() {
        HighlightsActivity activity = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHighlights);

        // Three highlights: row 0 holds a bare id and row 2 holds the stream URL.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Final: Argentina v France", text(row(list, 0), R.id.tvTitle));
        assertEquals("Opening match: Qatar v Ecuador", text(row(list, 2), R.id.tvTitle));

        row(list, 0).performClick();
        // Each getNextStartedActivity call takes the intent it returns, so the later call sees
        // only row 2's start.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("final_arg_fra", video.getStringExtra("V_ID"));
        assertEquals("Final: Argentina v France", video.getStringExtra("V_NAME"));

        row(list, 2).performClick();
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals(STREAM, stream.getStringExtra("V_ID"));
        assertEquals("Opening match: Qatar v Ecuador", stream.getStringExtra("V_NAME"));
    }

    /**
     * Builds the intent a highlights row would send: the video in "V_ID" and the title in
     * "V_NAME".
     */
    private static Intent play(String id, String name) {
        return new Intent(Intent.ACTION_VIEW).putExtra("V_ID", id).putExtra("V_NAME", name);
    }

    @Test
    public void theVideoPlayerShowsTheTitleAndLoadsTheId() {
        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class,
                play("final_arg_fra", "Final")).setup().get();
        ViewGroup player = activity.findViewById(R.id.youtube_view);

        assertEquals("Final", text(activity.getWindow().getDecorView(), R.id.tvChannelName));
        // The id reaches the player view as the text of its first child.
        assertEquals("final_arg_fra", ((TextView) player.getChildAt(0)).getText().toString());
    }

    @Test
    public void offlineTheVideoPlayerAsksForAConnection() {
        Context app = RuntimeEnvironment.getApplication();
        // The network is removed before the activity is built, so the player meets it during
        // setup().
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        YoutubePlayerActivity activity = Robolectric.buildActivity(YoutubePlayerActivity.class,
                play("final_arg_fra", "Final")).setup().get();

        assertEquals("Please check your connection", ShadowToast.getTextOfLatestToast());
        // Offline the player view is given no child, so no id is loaded.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.youtube_view)).getChildCount());
    }

    @Test
    public void theStreamPlayerShowsTheTitleAndPlaysTheUrl() {
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class,
                play(STREAM, "Opening match")).setup().get();
        VideoView videoView = activity.findViewById(R.id.vid_view);

        assertEquals("Opening match", text(activity.getWindow().getDecorView(), R.id.tvChannelName));
        // The shadow records the URI the VideoView was given, so this checks that the URL passed
        // through unchanged.
        assertEquals(STREAM, shadowOf(videoView).getVideoURIString());
    }
}
