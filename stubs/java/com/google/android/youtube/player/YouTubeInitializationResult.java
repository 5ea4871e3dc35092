/*
 * Stand-in for the YouTube Android Player API's initialization result (the player API is not
 * served here). The stand-in player never fails to initialize, so there is no result to name.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
