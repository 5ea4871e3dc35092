/*
 * Robolectric tests of the schedule screen fed from the local feed that Host serves for each test.
 * Each test fixes the default time zone to Asia/Qatar, so kick-off times format the same on any
 * machine, and restores the machine's zone afterwards. schedule() builds the screen and waits
 * until the feed's answer has given the list an adapter; tests then read rows through Host.row.
 * Some tests change the feed first, through Host.answer or Host.offline, before building the
 * screen.
 */
package com.jalbevan.footballnews;

import static com.jalbevan.footballnews.Host.image;
import static com.jalbevan.footballnews.Host.row;
import static com.jalbevan.footballnews.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.activities.ScheduleListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Taken when the test instance is created, before setZone runs, so restoreZone puts back the
     * machine's own zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @Rule
    public final ExternalResource feed = Host.feed();

    @Before
    public void setZone() {
        // Qatar stays at UTC+3 all year, so times shift by exactly three hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Qatar"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    private RecyclerView schedule() throws InterruptedException {
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSchedule);
        // The adapter is set only after the answer arrives and parses, so waiting for it means the
        // fixtures are in place.
        Host.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void scheduleShowsTheFeedFixtures() throws Exception {
        RecyclerView list = schedule();

        // Eight fixtures, matching the stub feed's schedule.json.
        assertEquals(8, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Qatar", text(first, R.id.tvTeam1));
        assertEquals("Ecuador", text(first, R.id.tvTeam2));
        assertEquals("Group A", text(first, R.id.tvGroup));
        // A played match shows the two scores as home - away and "Full-Time" in place of its date.
        assertEquals("0 - 2", text(first, R.id.tvScore));
        assertEquals("Full-Time", text(first, R.id.tvDate));
        assertEquals("team_qatar", image(first, R.id.ivTeam1));
        assertEquals("team_equador", image(first, R.id.ivTeam2));
    }

    @Test
    public void anUnplayedFixtureShowsVsAndTheLocalKickOff() throws Exception {
        View unplayed = row(schedule(), 1);

        assertEquals("vs", text(unplayed, R.id.tvScore));
        // 16:00 UTC is 19:00 in Qatar
        assertEquals("Mon, Nov 21 07:00 PM", text(unplayed, R.id.tvDate));
    }

    @Test
    public void aKickOffLaterTodayShowsToday() throws Exception {
        // The kick-off is now, written in UTC in the feed's DateUtc format, so the screen's own
        // conversion must bring it back to today's local time.
        Date now = new Date();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // This body replaces stubs/feed/schedule.json for this test only; the next test's feed
        // starts with no answers.
        Host.answer("/schedule.json", "[{\"MatchNumber\": 5, \"RoundNumber\": 1, \"DateUtc\": \"" + utc.format(now)
                + "\", \"Location\": \"Stadium 974\", \"HomeTeam\": \"Mexico\", \"AwayTeam\": \"Poland\","
                + " \"Group\": \"Group C\", \"HomeTeamScore\": null, \"AwayTeamScore\": null}]");

        View today = row(schedule(), 0);

        // The expected text uses the default zone, Qatar, in 12-hour form, for example "Today,
        // 07:00 PM".
        assertEquals("Today, " + new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now), text(today, R.id.tvDate));
    }

    @Test
    public void roundLabelsComeFromTheRoundThenTheMatchNumber() throws Exception {
        RecyclerView list = schedule();

        // Row 1 shows its Group field; the later rows, from the knockout rounds, show the round
        // labels checked below.
        assertEquals("Group A", text(row(list, 1), R.id.tvGroup));
        assertEquals("Round of 16", text(row(list, 2), R.id.tvGroup));
        assertEquals("Quarter-Finals", text(row(list, 4), R.id.tvGroup));
        assertEquals("Semi-Finals", text(row(list, 5), R.id.tvGroup));
        assertEquals("Third place-play off", text(row(list, 6), R.id.tvGroup));
        assertEquals("Final", text(row(list, 7), R.id.tvGroup));
    }

    @Test
    public void aTeamWithNoFlagGetsTheDefaultFlag() throws Exception {
        RecyclerView list = schedule();

        // Row 3's home team has no flag drawable, so it falls back to team_default while its away
        // team keeps its own flag.
        assertEquals("team_default", image(row(list, 3), R.id.ivTeam1));
        assertEquals("team_australia", image(row(list, 3), R.id.ivTeam2));
        assertEquals("team_unitedstates", image(row(list, 2), R.id.ivTeam2));
    }

    @Test
    public void aFailedRequestHidesTheProgressBarAndSaysSo() throws Exception {
        // The feed stops before the screen is built, so its request fails to connect.
        Host.offline();
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class).setup().get();
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        // The progress bar goes away on failure too, so waiting for it is enough before checking
        // the toast.
        Host.idleUntil(() -> progressBar.getVisibility() == View.GONE);

        assertEquals("Please check your connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEntryMissingAKeyLeavesTheListUnshown() throws Exception {
        // The entry has every key of a fixture but Location, as the full entry in
        // aKickOffLaterTodayShowsToday shows.
        Host.answer("/schedule.json", "[{\"MatchNumber\": 1, \"RoundNumber\": 1, \"DateUtc\": \"2022-11-20 16:00:00\","
                + " \"HomeTeam\": \"Qatar\", \"AwayTeam\": \"Ecuador\", \"Group\": \"Group A\","
                + " \"HomeTeamScore\": 0, \"AwayTeamScore\": 2}]");
        ScheduleListActivity activity = Robolectric.buildActivity(ScheduleListActivity.class).setup().get();
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        Host.idleUntil(() -> progressBar.getVisibility() == View.GONE);

        // A missing key leaves the list with no adapter, not an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.rvSchedule)).getAdapter());
    }
}
