/*
 * Shows the tournament's groups as an animated vertical list, each row holding a group label and
 * four teams with their flags, below an AdMob banner. onCreate binds the views, starts the ad
 * request and calls loadGroupData, which reads "json/fifa_teams.json" from the app assets through
 * loadJSONGroups. It parses each group into a TeamsData and appends it to the activity-wide
 * TeamsArrayList. runAnimation then hands that same list to a TeamsAdapter and plays a fall-down
 * layout animation. The adapter picks each flag drawable by matching the exact team-name string,
 * and uses a default drawable for any name it does not know.
 */
package com.jalbevan.footballnews.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.AppController;
import com.jalbevan.footballnews.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamsActivity extends AppCompatActivity {

  /**
   * List that shows one row per group; it is read by loadGroupData, runAnimation and the ad
   * listener's margin change.
   */
  private RecyclerView rvTeams;
  /**
   * Loading indicator that loadGroupData shows before parsing and hides only after the adapter has
   * been attached.
   */
  private ProgressBar progressBar;

  /**
   * Backing list for the adapter, filled once by loadGroupData; runAnimation passes this same
   * object to TeamsAdapter, so the adapter reads exactly what was appended here.
   */
  private ArrayList<TeamsData> TeamsArrayList = new ArrayList<>();

  /**
   * Order matters: views are bound before the ad listener and loadGroupData use them, and
   * loadGroupData runs last so that rvTeams and progressBar are already set when it touches them.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teams);

    // These lookups must run before the ad listener is attached, because onAdLoaded reads rvTeams
    // and loadGroupData reads both fields.
    rvTeams = findViewById(R.id.rvTeams);
    progressBar = findViewById(R.id.progressBar);

    ImageView ivBack = findViewById(R.id.ivBack);
    // The back arrow just closes this activity, returning to whatever activity started it.
    ivBack.setOnClickListener(clickedView -> {
      finish();
    });

    // Builds a default ad request with no targeting extras and asks the banner in the layout to
    // load it.
    AdView mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    // Callbacks only log ad lifecycle events, except onAdLoaded, which also changes the list's
    // margins so the banner has room.
    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        Log.e(AppController.TAG, "Google onAdLoaded");

        // Applies left and right margins of 8 and a bottom margin of 150; MarginLayoutParams takes
        // raw pixels, so on a 3x screen the 150 bottom margin covers 50 dp.
        setMargins(rvTeams, 8, 0, 8, 150);
      }

      @Override
      public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        Log.e(AppController.TAG, "Google onAdOpened");
      }

      @Override
      public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        Log.e(AppController.TAG, "Google onAdClosed");
      }
    });

    // Parses the bundled JSON synchronously on the UI thread and attaches the adapter before
    // onCreate returns.
    loadGroupData();
  }

  /**
   * Holds one group: its label and its team names in display order, where index 0 to 3 fill rows
   * tvTeam1 to tvTeam4.
   */
  private class TeamsData {

    String group;
    /**
     * Keeps the JSON order of the "teams" array; the adapter reads indexes 0 to 3 directly, so
     * each group must have at least four entries.
     */
    ArrayList<String> teamList;

    public TeamsData(String group, ArrayList<String> teamList) {
      this.group = group;
      this.teamList = teamList;
    }

    public String getGroup() {
      return group;
    }

    public ArrayList<String> getTeamList() {
      return teamList;
    }

  }

  /**
   * Binds each TeamsData to a row view, setting the group label, four team names and four flag
   * images.
   */
  private class TeamsAdapter extends RecyclerView.Adapter<TeamsViewHolder> {

    /**
     * The adapter keeps a reference to the list it was given, not a copy, so item count and
     * content always reflect that list.
     */
    private ArrayList<TeamsData> teamsList;

    public TeamsAdapter(ArrayList<TeamsData> teamsList) {
      this.teamsList = teamsList;
    }

    /**
     * Each call inflates a fresh row from adapter_teams; the holder it returns caches the row's
     * child views for later binds.
     */
    @Override
    public TeamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Inflates through the application context rather than the parent's context, with no parent
      // passed in.
      View v = LayoutInflater.from(getApplicationContext())
          .inflate(R.layout.adapter_teams, null);
      return new TeamsViewHolder(v);
    }

    /**
     * Every bind sets all nine views, so a recycled holder never keeps the text or flag of the
     * group it showed before.
     */
    @Override
    public void onBindViewHolder(TeamsViewHolder holder, int position) {

      // position ranges over 0 to getItemCount() - 1, so it always indexes a valid entry of
      // teamsList.
      TeamsData data = teamsList.get(position);

      holder.tvGroup.setText(data.getGroup());

      // A group with fewer than four names makes one of these get calls throw
      // IndexOutOfBoundsException; names past index 3 are never shown.
      holder.tvTeam1.setText(data.getTeamList().get(0));
      holder.tvTeam2.setText(data.getTeamList().get(1));
      holder.tvTeam3.setText(data.getTeamList().get(2));
      holder.tvTeam4.setText(data.getTeamList().get(3));

      // Matching is exact and case-sensitive, so "Qatar" gets its flag while "qatar" or "Qatar "
      // falls through to team_default.
      switch (data.getTeamList().get(0)) {
        case "Qatar":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_qatar, null));
          break;
        case "Ecuador":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_equador, null));
          break;
        case "England":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_england, null));
          break;
        case "Iran":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_iran, null));
          break;
        case "Senegal":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_senegal, null));
          break;
        case "United States":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_unitedstates, null));
          break;
        case "Netherlands":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_netherland, null));
          break;
        case "Wales":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_wales, null));
          break;
        case "Argentina":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_argentina, null));
          break;
        case "Saudi Arabia":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_saudi, null));
          break;
        case "Mexico":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_mexico, null));
          break;
        case "Poland":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_poland, null));
          break;
        case "France":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_france, null));
          break;
        case "Australia":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_australia, null));
          break;
        case "Denmark":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_denmark, null));
          break;
        case "Tunisia":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_tunisia, null));
          break;
        case "Spain":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_spain, null));
          break;
        case "Costa Rica":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_costarica, null));
          break;
        case "Germany":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_germany, null));
          break;
        case "Japan":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_japan, null));
          break;
        case "Belgium":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_belgium, null));
          break;
        case "Canada":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_canada, null));
          break;
        case "Morocco":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_morocco, null));
          break;
        case "Croatia":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_croatia, null));
          break;
        case "Brazil":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_brazil, null));
          break;
        case "Serbia":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_serbia, null));
          break;
        case "Switzerland":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_switzerland, null));
          break;
        case "Cameroon":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_cameroon, null));
          break;
        case "Portugal":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_portugal, null));
          break;
        case "Ghana":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_ghana, null));
          break;
        case "Uruguay":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_uruguay, null));
          break;
        case "South Korea":
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_southcorea, null));
          break;
        // Reached for any name not listed above, for example "Korea Republic", which does not
        // match the "South Korea" case; it still resets the image so a recycled row drops the
        // previous flag.
        default:
          holder.ivTeam1.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_default, null));
      }

      // Uses the same name-to-drawable mapping as the first switch, applied to the second team and
      // ivTeam2.
      switch (data.getTeamList().get(1)) {
        case "Qatar":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_qatar, null));
          break;
        case "Ecuador":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_equador, null));
          break;
        case "England":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_england, null));
          break;
        case "Iran":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_iran, null));
          break;
        case "Senegal":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_senegal, null));
          break;
        case "United States":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_unitedstates, null));
          break;
        case "Netherlands":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_netherland, null));
          break;
        case "Wales":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_wales, null));
          break;
        case "Argentina":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_argentina, null));
          break;
        case "Saudi Arabia":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_saudi, null));
          break;
        case "Mexico":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_mexico, null));
          break;
        case "Poland":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_poland, null));
          break;
        case "France":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_france, null));
          break;
        case "Australia":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_australia, null));
          break;
        case "Denmark":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_denmark, null));
          break;
        case "Tunisia":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_tunisia, null));
          break;
        case "Spain":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_spain, null));
          break;
        case "Costa Rica":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_costarica, null));
          break;
        case "Germany":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_germany, null));
          break;
        case "Japan":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_japan, null));
          break;
        case "Belgium":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_belgium, null));
          break;
        case "Canada":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_canada, null));
          break;
        case "Morocco":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_morocco, null));
          break;
        case "Croatia":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_croatia, null));
          break;
        case "Brazil":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_brazil, null));
          break;
        case "Serbia":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_serbia, null));
          break;
        case "Switzerland":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_switzerland, null));
          break;
        case "Cameroon":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_cameroon, null));
          break;
        case "Portugal":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_portugal, null));
          break;
        case "Ghana":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_ghana, null));
          break;
        case "Uruguay":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_uruguay, null));
          break;
        case "South Korea":
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_southcorea, null));
          break;
        default:
          holder.ivTeam2.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_default, null));
      }

      // Same mapping again, for the third team and ivTeam3.
      switch (data.getTeamList().get(2)) {
        case "Qatar":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_qatar, null));
          break;
        case "Ecuador":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_equador, null));
          break;
        case "England":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_england, null));
          break;
        case "Iran":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_iran, null));
          break;
        case "Senegal":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_senegal, null));
          break;
        case "United States":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_unitedstates, null));
          break;
        case "Netherlands":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_netherland, null));
          break;
        case "Wales":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_wales, null));
          break;
        case "Argentina":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_argentina, null));
          break;
        case "Saudi Arabia":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_saudi, null));
          break;
        case "Mexico":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_mexico, null));
          break;
        case "Poland":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_poland, null));
          break;
        case "France":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_france, null));
          break;
        case "Australia":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_australia, null));
          break;
        case "Denmark":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_denmark, null));
          break;
        case "Tunisia":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_tunisia, null));
          break;
        case "Spain":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_spain, null));
          break;
        case "Costa Rica":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_costarica, null));
          break;
        case "Germany":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_germany, null));
          break;
        case "Japan":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_japan, null));
          break;
        case "Belgium":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_belgium, null));
          break;
        case "Canada":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_canada, null));
          break;
        case "Morocco":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_morocco, null));
          break;
        case "Croatia":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_croatia, null));
          break;
        case "Brazil":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_brazil, null));
          break;
        case "Serbia":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_serbia, null));
          break;
        case "Switzerland":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_switzerland, null));
          break;
        case "Cameroon":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_cameroon, null));
          break;
        case "Portugal":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_portugal, null));
          break;
        case "Ghana":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_ghana, null));
          break;
        case "Uruguay":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_uruguay, null));
          break;
        case "South Korea":
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_southcorea, null));
          break;
        default:
          holder.ivTeam3.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_default, null));
      }

      // Same mapping again, for the fourth team and ivTeam4.
      switch (data.getTeamList().get(3)) {
        case "Qatar":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_qatar, null));
          break;
        case "Ecuador":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_equador, null));
          break;
        case "England":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_england, null));
          break;
        case "Iran":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_iran, null));
          break;
        case "Senegal":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_senegal, null));
          break;
        case "United States":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_unitedstates, null));
          break;
        case "Netherlands":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_netherland, null));
          break;
        case "Wales":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_wales, null));
          break;
        case "Argentina":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_argentina, null));
          break;
        case "Saudi Arabia":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_saudi, null));
          break;
        case "Mexico":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_mexico, null));
          break;
        case "Poland":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_poland, null));
          break;
        case "France":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_france, null));
          break;
        case "Australia":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_australia, null));
          break;
        case "Denmark":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_denmark, null));
          break;
        case "Tunisia":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_tunisia, null));
          break;
        case "Spain":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_spain, null));
          break;
        case "Costa Rica":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_costarica, null));
          break;
        case "Germany":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_germany, null));
          break;
        case "Japan":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_japan, null));
          break;
        case "Belgium":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_belgium, null));
          break;
        case "Canada":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_canada, null));
          break;
        case "Morocco":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_morocco, null));
          break;
        case "Croatia":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_croatia, null));
          break;
        case "Brazil":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_brazil, null));
          break;
        case "Serbia":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_serbia, null));
          break;
        case "Switzerland":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_switzerland, null));
          break;
        case "Cameroon":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_cameroon, null));
          break;
        case "Portugal":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_portugal, null));
          break;
        case "Ghana":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_ghana, null));
          break;
        case "Uruguay":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_uruguay, null));
          break;
        case "South Korea":
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_southcorea, null));
          break;
        default:
          holder.ivTeam4.setImageDrawable(ResourcesCompat
              .getDrawable(getResources(), R.drawable.team_default, null));
      }
    }

    /**
     * One row per group, so a file with eight groups yields eight rows and an empty "groups" array
     * yields none.
     */
    @Override
    public int getItemCount() {
      return teamsList.size();
    }
  }

  /**
   * Looks up the group label, the four name views and the four flag views once per inflated row,
   * so onBindViewHolder can set them without repeated findViewById calls.
   */
  private class TeamsViewHolder extends RecyclerView.ViewHolder {

    TextView tvGroup, tvTeam1, tvTeam2, tvTeam3, tvTeam4;
    ImageView ivTeam1, ivTeam2, ivTeam3, ivTeam4;

    public TeamsViewHolder(View itemView) {
      super(itemView);
      tvGroup = itemView.findViewById(R.id.tvGroup);

      tvTeam1 = itemView.findViewById(R.id.tvTeam1);
      tvTeam2 = itemView.findViewById(R.id.tvTeam2);
      tvTeam3 = itemView.findViewById(R.id.tvTeam3);
      tvTeam4 = itemView.findViewById(R.id.tvTeam4);

      ivTeam1 = itemView.findViewById(R.id.ivTeam1);
      ivTeam2 = itemView.findViewById(R.id.ivTeam2);
      ivTeam3 = itemView.findViewById(R.id.ivTeam3);
      ivTeam4 = itemView.findViewById(R.id.ivTeam4);
    }
  }

  /**
   * Turns the asset JSON into TeamsData entries, then sets up the layout manager and the adapter
   * via runAnimation. The input is expected to look like
   * {"groups":[{"group":"A","teams":["Qatar","Ecuador","Senegal","Netherlands"]}]}.
   */
  private void loadGroupData() {
    progressBar.setVisibility(View.VISIBLE);

    try {
      // If loadJSONGroups returned null after an IOException, requireNonNull throws
      // NullPointerException here; that exception is not a JSONException, so the catch below does
      // not handle it.
      JSONObject obj = new JSONObject(Objects.requireNonNull(loadJSONGroups()));
      // getJSONArray throws JSONException when "groups" is missing or is not an array, which skips
      // everything below, including hiding the progress bar.
      JSONArray groups_array = obj.getJSONArray("groups");

      // Groups are appended in file order, and that order becomes the row order on screen.
      for (int i = 0; i < groups_array.length(); i++) {
        JSONObject group_data = groups_array.getJSONObject(i);
        String group = group_data.getString("group");
        JSONArray teams_array = group_data.getJSONArray("teams");
        // A new list for every group, so each TeamsData owns its own names and no two groups share
        // a list.
        ArrayList<String> teamList = new ArrayList<String>();
        for (int j = 0; j < teams_array.length(); j++) {
          String team = teams_array.getString(j);
          teamList.add(team);
        }

        TeamsData data = new TeamsData(group, teamList);
        // Entries are appended to the existing list without clearing it first, so calling this
        // method again would show every group twice.
        TeamsArrayList.add(data);
      }

      // Vertical and not reversed, so the first group in the file appears at the top.
      LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
      rvTeams.setLayoutManager(manager);

      // The adapter is created and attached inside runAnimation, which means rows exist only after
      // this call.
      runAnimation(rvTeams);

      // Hidden only after a full successful parse; any earlier exception leaves the bar in
      // whatever state it had.
      progressBar.setVisibility(View.GONE);
    } catch (JSONException e) {
      // Parse errors only print the stack trace; the list is left holding whatever groups were
      // appended before the failure.
      e.printStackTrace();
    }
  }

  /**
   * Returns the whole asset file as a UTF-8 string, or null if opening or reading it throws
   * IOException.
   */
  private String loadJSONGroups() {
    String json;
    try {
      // Asset paths are relative to the APK's assets folder, so this opens
      // assets/json/fifa_teams.json.
      InputStream is = getApplicationContext().getAssets().open("json/fifa_teams.json");

      // The buffer is sized from available() and filled by a single read call, so the string holds
      // whatever bytes that one read returned.
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();

      // Decodes the bytes explicitly as UTF-8, so names with non-ASCII characters do not depend on
      // the device's default charset.
      json = new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException ex) {
      ex.printStackTrace();
      // Null tells the caller that reading failed; loadGroupData passes this straight to
      // requireNonNull.
      return null;
    }

    return json;
  }

  /**
   * Attaches a new adapter over TeamsArrayList and plays the layout_fall_down animation on the
   * first layout of its rows.
   */
  private void runAnimation(RecyclerView recyclerView) {
    LayoutAnimationController animationController = AnimationUtils
        .loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down);

    // Wraps the activity's list directly, so the rows shown are exactly the groups parsed just
    // before.
    TeamsAdapter teamAdapter = new TeamsAdapter(TeamsArrayList);
    rvTeams.setAdapter(teamAdapter);

    // The controller must be set before the layout pass that scheduleLayoutAnimation triggers,
    // because that pass reads it.
    recyclerView.setLayoutAnimation(animationController);
    // requireNonNull cannot fail here because the adapter was set two lines earlier; the notify
    // makes sure a layout pass runs that can carry the animation.
    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    // Marks the next layout as animated, so each row runs the fall-down animation as it is laid
    // out.
    recyclerView.scheduleLayoutAnimation();
  }

  /**
   * Sets all four margins of view in pixels and asks for a new layout; only onAdLoaded calls it.
   */
  public void setMargins(View view, int left, int top, int right, int bottom) {
    // The check skips the change when the parent's layout params carry no margins, so in that case
    // the call does nothing.
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      p.setMargins(left, top, right, bottom);
      // Changing the params object in place does not re-measure the view on its own; requestLayout
      // makes the new margins take effect.
      view.requestLayout();
    }
  }

}
