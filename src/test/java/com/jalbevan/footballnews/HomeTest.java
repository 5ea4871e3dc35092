/*
 * Robolectric tests of the launcher's menu grid: how many tiles it shows and how they are laid
 * out, which screen each tile starts, and the empty grid when there is no network. TILES lists the
 * tile names in adapter order, and every test indexes it by adapter position. Tile clicks are read
 * back from the activity's shadow, which queues each started intent until it is taken, and Toast
 * text from ShadowToast.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.row;
import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.HighlightsActivity;
import com.jalbevan.footballnews.activities.MainActivity;
import com.jalbevan.footballnews.activities.PointTableActivity;
import com.jalbevan.footballnews.activities.RankingActivity;
import com.jalbevan.footballnews.activities.ScheduleListActivity;
import com.jalbevan.footballnews.activities.StatsActivity;
import com.jalbevan.footballnews.activities.TeamsActivity;
import com.jalbevan.footballnews.activities.VenuesActivity;
import com.jalbevan.footballnews.activities.WebViewActivity;
import com.jalbevan.footballnews.activities.WinnersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Position i in the grid must show TILES[i]; the tenth, "Live TV", has no screen behind it.
     */
    private static final String[] TILES = {"Schedule", "Teams", "Point Table", "Stats", "Highlights",
            "Live Score", "Venues", "Winners", "Ranking", "Live TV"};

    @Test
    public void launcherShowsTenNamedTilesInThreeColumns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvChannel);
        // Idling the main looper runs the posted layout passes, so the grid's height and children
        // below are those the window gave it.
        shadowOf(Looper.getMainLooper()).idle();

        // As the window lays it out: the banner, holding no ad, leaves the grid its room.
        assertTrue(grid.getHeight() > 0);
        // The first child is position 0, so the grid starts unscrolled.
        assertEquals(0, grid.getChildAdapterPosition(grid.getChildAt(0)));
        assertTrue(grid.getChildCount() >= 3);
        // Three spans: ten tiles fill four rows, the last holding only "Live TV".
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(TILES.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(TILES[i], text(row(grid, i), R.id.tvMenuName));
            // The icon must be set as the view's background; an image set any other way would
            // leave this null.
            assertNotNull(row(grid, i).findViewById(R.id.ivMenuIcon).getBackground());
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvChannel);
        // The screens of the first nine tiles, in TILES order; screens[i] belongs to TILES[i].
        Class<?>[] screens = {ScheduleListActivity.class, TeamsActivity.class, PointTableActivity.class,
                StatsActivity.class, HighlightsActivity.class, WebViewActivity.class, VenuesActivity.class,
                WinnersActivity.class, RankingActivity.class};

        for (int i = 0; i < screens.length; i++) {
            row(grid, i).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start made by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The tile name is the failure message, so a wrong route names its tile.
            assertEquals(TILES[i], screens[i].getName(), started.getComponent().getClassName());
            // The sixth tile reuses WebViewActivity and must pass a title and a page link as
            // extras.
            if (TILES[i].equals("Live Score")) {
                assertEquals("Live Score", started.getStringExtra("TITLE"));
                assertNotNull(started.getStringExtra("P_LINK"));
            }
        }

        // Position 9 is "Live TV": it shows a toast, and the null below proves it started nothing,
        // since the loop has already taken every earlier intent.
        row(grid, 9).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTheGridStaysEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        // The network must be gone before the activity is built, as the grid's content is decided
        // during setup().
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvChannel);

        // Offline the grid gets no adapter at all, not an empty one.
        assertNull(grid.getAdapter());
    }
}
