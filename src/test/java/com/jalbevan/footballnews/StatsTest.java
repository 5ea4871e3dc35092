/*
 * Checks the stats menu and the stat detail screen under Robolectric, with the Host feed rule
 * applied to each test. The menu test clicks each grid cell and reads the Intent that the shadow
 * application recorded. The details helper builds StatDetailsActivity from the TITLE and LINK
 * extras that the menu puts in that Intent, so the other tests drive the detail screen directly.
 * The header helper reads a label from the whole window, not from the list.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.row;
import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.StatDetailsActivity;
import com.jalbevan.footballnews.activities.StatsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Rule
    public final ExternalResource feed = Host.feed();

    @Test
    public void statsShowsEightCategoriesEachOpeningItsDetails() {
        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvStats);
        // titles and links run in grid order: cell i should show titles[i], and its Intent should
        // carry links[i] resolved to text.
        String[] titles = {"Goals", "Assists", "Shot On Target", "Shot Off Target", "Penalties Scored",
                "Yellow Card", "Red Card", "Team Goal"};
        int[] links = {R.string.link_goal_stat, R.string.link_assist_stat, R.string.link_shoton_stat,
                R.string.link_shotoff_stat, R.string.link_penalty_stat, R.string.link_yellow_stat,
                R.string.link_red_stat, R.string.link_group_stat};

        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            row(grid, i).performClick();
            // getNextStartedActivity takes the Intent off Robolectric's queue, so each click is
            // matched with exactly the Intent it started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(titles[i], text(row(grid, i), R.id.tvMenuName));
            assertEquals(StatDetailsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(titles[i], started.getStringExtra("TITLE"));
            // Comparing against getString follows whatever the link resource holds, rather than a
            // copied URL.
            assertEquals(activity.getString(links[i]), started.getStringExtra("LINK"));
        }
    }

    @Test
    public void detailsShowTheCategoryFeedAsATable() throws Exception {
        StatDetailsActivity activity = details("Goals", R.string.link_goal_stat);
        RecyclerView table = activity.findViewById(R.id.rvGoalStats);
        // Waiting for the adapter to appear avoids reading rows before the feed has been turned
        // into the table.
        Host.idleUntil(() -> table.getAdapter() != null);

        // The title sits in the window's app bar, outside the list, so it is looked up from the
        // decor view.
        assertEquals("Goals", text(activity.getWindow().getDecorView(), R.id.appBarTitle));
        assertEquals(3, table.getAdapter().getItemCount());
        View first = row(table, 0);
        assertEquals("1", text(first, R.id.tvPosition));
        assertEquals("Kylian Mbappe", text(first, R.id.tvPlayerName));
        assertEquals("7", text(first, R.id.tvMatch));
        assertEquals("8", text(first, R.id.tvScore));
    }

    @Test
    public void detailsOfAFailedRequestHideTheProgressBarAndSaySo() throws Exception {
        // Host.offline is called before the activity is built, so the request made during setup is
        // the one that fails.
        Host.offline();
        ProgressBar progressBar = details("Goals", R.string.link_goal_stat).findViewById(R.id.progressBar);
        // Even on failure the progress bar must reach GONE; only then is the latest toast text
        // checked.
        Host.idleUntil(() -> progressBar.getVisibility() == View.GONE);

        assertEquals("Please check your connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsHeaderFollowsTheTitle() {
        // The header text follows the title: "Goals" gives "Goal", "Assists" gives "Assist", and
        // "Penalties Scored" changes both the player and score columns. No wait is needed because
        // the headers are read straight after setup.
        assertEquals("Goal", header(details("Goals", R.string.link_goal_stat), R.id.tvScore));
        assertEquals("Assist", header(details("Assists", R.string.link_assist_stat), R.id.tvScore));
        StatDetailsActivity penalties = details("Penalties Scored", R.string.link_penalty_stat);
        assertEquals("Team", header(penalties, R.id.tvPlayerName));
        assertEquals("Score", header(penalties, R.id.tvScore));
    }

    /**
     * The method is static, so the link resource is resolved through the application instead of an
     * activity.
     */
    private static StatDetailsActivity details(String title, int link) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("TITLE", title)
                .putExtra("LINK", RuntimeEnvironment.getApplication().getString(link));
        return Robolectric.buildActivity(StatDetailsActivity.class, intent).setup().get();
    }

    private static String header(StatDetailsActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
