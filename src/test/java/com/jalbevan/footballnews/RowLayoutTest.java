/*
 * Robolectric tests, run with native graphics so text is measured with real fonts, that check how
 * the first row of each table lays out in its window. Each test builds a screen, waits on the main
 * looper until its list has a row, then checks that given text views fit on one line, or that a
 * row lines up with its header. The feed rule serves the local feed for screens that fetch their
 * rows.
 */
package com.jalbevan.footballnews;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.PointTableActivity;
import com.jalbevan.footballnews.activities.ScheduleListActivity;
import com.jalbevan.footballnews.activities.StatDetailsActivity;
import com.jalbevan.footballnews.activities.TeamsActivity;
import com.jalbevan.footballnews.activities.WinnersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The first row of each table as the window lays it out, with text measured as a phone does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowLayoutTest {

    /**
     * Starts the local feed before each test and stops it after, freeing its port for the next
     * test.
     */
    @Rule
    public final ExternalResource feed = Host.feed();

    @Test
    public void namesInTheFirstRowsStayOnOneLine() throws Exception {
        // Each call names a screen, its list and the text views in its first row that must not
        // wrap.
        assertOneLine(firstRow(Robolectric.buildActivity(ScheduleListActivity.class).setup().get(), R.id.rvSchedule),
                R.id.tvTeam1, R.id.tvTeam2);
        assertOneLine(firstRow(Robolectric.buildActivity(TeamsActivity.class).setup().get(), R.id.rvTeams),
                R.id.tvTeam1, R.id.tvTeam2, R.id.tvTeam3, R.id.tvTeam4);
        assertOneLine(firstRow(Robolectric.buildActivity(PointTableActivity.class).setup().get(), R.id.rvPoints),
                R.id.tvTeam);
        assertOneLine(firstRow(Robolectric.buildActivity(WinnersActivity.class).setup().get(), R.id.rvWinners),
                R.id.tvTeam, R.id.tvFirst);
    }

    @Test
    public void statDetailsRowsStandUnderTheirHeader() throws Exception {
        // The stat details screen takes its title and feed URL from the intent; the URL comes from
        // the link_goal_stat string, like the app's own.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("TITLE", "Goals")
                .putExtra("LINK", RuntimeEnvironment.getApplication().getString(R.string.link_goal_stat));
        StatDetailsActivity activity = Robolectric.buildActivity(StatDetailsActivity.class, intent).setup().get();
        View row = firstRow(activity, R.id.rvGoalStats);

        assertOneLine(row, R.id.tvPlayerName);
        // activity.findViewById returns the first tvMatch in the window, here the header's; the
        // row's must start at the same x.
        assertEquals(left(activity.findViewById(R.id.tvMatch)), left(row.findViewById(R.id.tvMatch)));
    }

    private static View firstRow(Activity activity, int listId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // Waits until the window itself has laid out a row, unlike Host.row, so widths are those a
        // phone would give.
        Host.idleUntil(() -> list.getChildCount() > 0);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void assertOneLine(View row, int... ids) {
        for (int id : ids) {
            TextView text = row.findViewById(id);
            // getLineCount reflects real measurement only under native graphics; the text is the
            // failure message, so a wrapped name names itself.
            assertEquals(text.getText().toString(), 1, text.getLineCount());
        }
    }

    private static int left(View view) {
        int[] location = new int[2];
        // Screen coordinates let views in different parents, the header and a row, be compared.
        view.getLocationOnScreen(location);
        return location[0];
    }
}
