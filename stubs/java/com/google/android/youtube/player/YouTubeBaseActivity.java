/*
 * Stand-in for the YouTube Android Player API's base activity (the player API is not served
 * here). It is a plain activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
