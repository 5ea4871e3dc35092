/*
 * Robolectric tests that build the teams, venues and winners screens and check the rows they show.
 * None of them uses the local feed rule, so these screens must fill from data in the app itself
 * during setup(). Rows are read through Host.row, which lays each list out tall enough that every
 * position has a view, and through Host.text and Host.image, which read a text view and the name
 * of the drawable an image view shows.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.image;
import static com.jalbevan.footballnews.Host.row;
import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.TeamsActivity;
import com.jalbevan.footballnews.activities.VenuesActivity;
import com.jalbevan.footballnews.activities.WinnersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetScreensTest {

    @Test
    public void teamsShowsEachGroupWithItsFourTeamsAndFlags() {
        TeamsActivity activity = Robolectric.buildActivity(TeamsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTeams);
        // Groups in adapter order; groups[g][t] is the team expected in slot t of row g.
        String[][] groups = {
                {"Qatar", "Ecuador", "Senegal", "Netherlands"}, {"England", "Iran", "United States", "Wales"},
                {"Argentina", "Saudi Arabia", "Mexico", "Poland"}, {"France", "Australia", "Denmark", "Tunisia"},
                {"Spain", "Costa Rica", "Germany", "Japan"}, {"Belgium", "Canada", "Morocco", "Croatia"},
                {"Brazil", "Serbia", "Switzerland", "Cameroon"}, {"Portugal", "Ghana", "Uruguay", "South Korea"}};
        // names[t] and flags[t] are the view ids of slot t, so both index the same team.
        int[] names = {R.id.tvTeam1, R.id.tvTeam2, R.id.tvTeam3, R.id.tvTeam4};
        int[] flags = {R.id.ivTeam1, R.id.ivTeam2, R.id.ivTeam3, R.id.ivTeam4};

        // One row per group, eight in all.
        assertEquals(groups.length, list.getAdapter().getItemCount());
        for (int g = 0; g < groups.length; g++) {
            View row = row(list, g);
            // The group letter comes from the row index: g = 0 gives 'A', g = 2 gives 'C', g = 7
            // gives 'H'.
            assertEquals("Group " + (char) ('A' + g), text(row, R.id.tvGroup));
            for (int t = 0; t < 4; t++) {
                assertEquals(groups[g][t], text(row, names[t]));
                // A flag passes only if it is a team drawable other than the fallback; the team
                // name is the failure message, so a missing flag names its team.
                assertTrue(groups[g][t], image(row, flags[t]).startsWith("team_") && !image(row, flags[t]).equals("team_default"));
            }
        }
        // Drawable names need not be spelt like the shown team names, so this slot, row 7, team 4,
        // is checked by its exact resource name.
        assertEquals("team_southcorea", image(row(list, 7), R.id.ivTeam4));
    }

    @Test
    public void venuesShowsNameCityAndCapacity() {
        VenuesActivity activity = Robolectric.buildActivity(VenuesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvVenues);

        // Besides the count, only the first row's three fields and the "Capacity: " format with
        // its thousands separator are checked.
        assertEquals(8, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Lusail Stadium", text(first, R.id.tvName));
        assertEquals("Lusail", text(first, R.id.tvCity));
        assertEquals("Capacity: 88,966", text(first, R.id.tvCapacity));
    }

    @Test
    public void winnersShowsTitlesRunnersUpAndFlag() {
        WinnersActivity activity = Robolectric.buildActivity(WinnersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvWinners);

        // Thirteen rows, of which the first and the eleventh, position 10, are checked for their
        // flags.
        assertEquals(13, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Brazil", text(first, R.id.tvTeam));
        assertEquals("Winners: 5", text(first, R.id.tvFirst));
        assertEquals("Runners_up: 2", text(first, R.id.tvSecond));
        assertEquals("team_brazil", image(first, R.id.ivTeam));
        assertEquals("team_czech", image(row(list, 10), R.id.ivTeam));
    }

    @Test
    public void theBackImageClosesTheScreen() {
        WinnersActivity activity = Robolectric.buildActivity(WinnersActivity.class).setup().get();

        // performClick runs the back image's listener synchronously, so isFinishing is already
        // true on the next line.
        activity.findViewById(R.id.ivBack).performClick();

        assertTrue(activity.isFinishing());
    }
}
