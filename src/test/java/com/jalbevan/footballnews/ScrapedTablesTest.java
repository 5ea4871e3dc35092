/*
 * Drives the point table and ranking screens under Robolectric and checks the rows they build,
 * with the Host feed rule applied around each test. The point table tests share pointTable, which
 * builds PointTableActivity and waits until its list has an adapter. The ranking tests build
 * RankingActivity themselves. One waits for the progress bar to hide. The other holds AsyncTask's
 * serial executor so it can see the state after the background load ends but before the main
 * thread has run.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.image;
import static com.jalbevan.footballnews.Host.row;
import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.PointTableActivity;
import com.jalbevan.footballnews.activities.RankingActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrapedTablesTest {

    /**
     * The rule runs before and after every test, so each activity built here reads the feed that
     * Host sets up.
     */
    @Rule
    public final ExternalResource feed = Host.feed();

    /**
     * The tests treat a non-null adapter as the table being filled; returning before that would
     * make getAdapter().getItemCount() throw on null.
     */
    private RecyclerView pointTable() throws InterruptedException {
        PointTableActivity activity = Robolectric.buildActivity(PointTableActivity.class).setup().get();
        RecyclerView table = activity.findViewById(R.id.rvPoints);
        Host.idleUntil(() -> table.getAdapter() != null);
        return table;
    }

    @Test
    public void pointTableShowsTheStandingsOfTheEightGroups() throws Exception {
        RecyclerView table = pointTable();

        // 32 rows means one row per team, 8 groups of 4, with no separate header rows; the next
        // test checks that headers live inside the rows.
        assertEquals(32, table.getAdapter().getItemCount());
        View first = row(table, 0);
        assertEquals("Netherlands", text(first, R.id.tvTeam));
        assertEquals("team_netherland", image(first, R.id.ivTeam));
        // cells[i] is the expected text of view ids[i], so both arrays must stay the same length
        // and in the same order.
        String[] cells = {"3", "2", "1", "0", "5", "1", "+4", "7"};
        int[] ids = {R.id.tvMP, R.id.tvW, R.id.tvD, R.id.tvL, R.id.tvGF, R.id.tvGA, R.id.tvGD, R.id.tvPts};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(cells[i], text(first, ids[i]));
        }
    }

    @Test
    public void eachGroupHasItsLabelAHeaderOnItsFirstRowAndAGapAfterItsFourth() throws Exception {
        RecyclerView table = pointTable();

        // Row index is group * 4 + place, e.g. group 2, place 3 gives row 11 with label 'A' + 2 =
        // "Group C". Only place 0 shows the header and only place 3 shows the gap.
        for (int group = 0; group < 8; group++) {
            for (int place = 0; place < 4; place++) {
                View row = row(table, group * 4 + place);
                assertEquals("Group " + (char) ('A' + group), text(row, R.id.tvGroup));
                assertEquals(place == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.linHead).getVisibility());
                assertEquals(place == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.viewGap).getVisibility());
            }
        }
    }

    @Test
    public void theFootnoteMarkerIsRemovedFromPoints() throws Exception {
        // Row 9 is group 1 (B), place 1 (9 = 1 * 4 + 1); the points must read exactly "4" with no
        // marker left beside it.
        View poland = row(pointTable(), 9);

        assertEquals("Poland", text(poland, R.id.tvTeam));
        assertEquals("4", text(poland, R.id.tvPts));
    }

    @Test
    public void rankingRowsReachTheListOnlyOnTheMainThread() throws Exception {
        // The loader task waits behind this one on AsyncTask's serial executor, and the latch's
        // count-down runs once its background step is done.
        CountDownLatch start = new CountDownLatch(1);
        CountDownLatch loaded = new CountDownLatch(1);
        // Queued before the activity exists, this task holds the serial executor until start
        // counts down, so the loader task queued during setup cannot run yet.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                start.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        RecyclerView table = activity.findViewById(R.id.rvRanking);
        // The activity is built and the list is looked up first, so releasing the executor now
        // lets the loader run while the main looper stays idle.
        start.countDown();
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        // The 10-second limit makes a loader that never finishes fail the test instead of hanging
        // it.
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        // The background step is done, but the main looper has not been idled since setup, so an
        // empty list shows the rows are not handed over from the worker thread.
        assertEquals(0, table.getAdapter().getItemCount());
        // Idling the main thread is what lets the 5 rows arrive.
        Host.idleUntil(() -> table.getAdapter().getItemCount() == 5);
    }

    @Test
    public void rankingShowsPositionNamePointsAndChangePerRow() throws Exception {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        // The test treats the progress bar going GONE as the sign that loading has ended, before
        // it reads the list.
        Host.idleUntil(() -> progressBar.getVisibility() == View.GONE);
        RecyclerView table = activity.findViewById(R.id.rvRanking);

        assertEquals(5, table.getAdapter().getItemCount());
        // Only the first two of the five rows are checked; the change column keeps its sign, as in
        // "-1" and "+1".
        String[][] rows = {{"1", "Brazil", "1840.77", "-1"}, {"2", "Argentina", "1838.38", "+1"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(table, i);
            assertEquals(rows[i][0], text(row, R.id.position));
            assertEquals(rows[i][1], text(row, R.id.teamName));
            assertEquals(rows[i][2], text(row, R.id.teamPoints));
            assertEquals(rows[i][3], text(row, R.id.plusPoints));
        }
    }
}
