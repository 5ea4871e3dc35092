/*
 * Downloads a match schedule as a JSON array and shows one row per match in a RecyclerView, while
 * also loading a banner ad and an interstitial ad. onCreate binds the views, starts both ad loads
 * and then calls displayScheduleList. That method's Volley response handler turns each JSON object
 * into a ScheduleData, appends it to ScheduleArrayList, and then runAnimation attaches a
 * ScheduleAdapter built over that same list. When binding a row, the adapter chooses between a
 * final score and a kickoff time, picks a round or group label, and maps each team name to a flag
 * drawable. getLocalTime turns the UTC kickoff text into device-local text.
 */
package com.jalbevan.footballnews.activities;

import static android.content.ContentValues.TAG;

import android.content.Context;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.jalbevan.footballnews.AppController;
import com.jalbevan.footballnews.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class ScheduleListActivity extends AppCompatActivity {

    private RecyclerView rvSchedule;
    private ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    /**
     * Set when an interstitial finishes loading and set back to null when loading fails; the only
     * read is the show call inside the load callback.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Shared by the response handler, which appends one entry per JSON object, and
     * ScheduleAdapter, which holds this same list object. It starts empty and is filled only by
     * displayScheduleList, which is called once from onCreate.
     */
    private ArrayList<ScheduleData> ScheduleArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById lookups below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_schedule_list);

        rvSchedule = findViewById(R.id.rvSchedule);
        progressBar = findViewById(R.id.progressBar);
        ImageView ivBack = findViewById(R.id.ivBack);

        // The back icon closes this screen and returns to the one below it on the stack.
        ivBack.setOnClickListener(v -> finish());

        // The interstitial request starts before the schedule request, and the ad shows itself as
        // soon as it loads, so it can appear while the list is still loading.
        showAds();

        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads asynchronously; the listener attached next receives its load callbacks.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e(TAG, "Google onAdLoaded");
                // Runs once the banner has content: the list gets 8 on the left and right and 150
                // at the bottom. setMargins passes these to MarginLayoutParams as raw pixels, not
                // dp.
                setMargins(rvSchedule, 8, 0, 8, 150);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e(TAG, "Google onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the ad is closed.
                Log.e(TAG, "Google onAdClosed");
            }
        });

        // Called after rvSchedule and progressBar are assigned, because both the success and the
        // error handlers use them.
        displayScheduleList();

    }

    /**
     * Makes a single GET request. It fills ScheduleArrayList and attaches the adapter when the
     * response arrives. A network error hides the progress bar and shows a toast.
     */
    private void displayScheduleList()
    {

        // Stays visible until either the response handler or the error handler hides it.
        progressBar.setVisibility(View.VISIBLE);

        // The URL comes from the link_schedule string resource. Volley delivers both the response
        // and the error callback on the main thread, so they can touch the views and
        // ScheduleArrayList directly.
        StringRequest request = new StringRequest(Request.Method.GET,getResources().getString(R.string.link_schedule), response -> {
            Log.d("ScheduleList-->", response);
            // Hidden before parsing starts, so it is gone even when parsing then fails.
            progressBar.setVisibility(View.GONE);

            try
            {
                // scheduleList response have iterator start from index: 0 so we don't need to get JSONObject ..Since,we get list of array

                // DataResponse getting JSONArray from the scheduleList result
                JSONArray jsonScheduleArray = new JSONArray(response);

                //Scheduleing with iteration
                for (int i = 0; i < jsonScheduleArray.length(); i++) {

                    // Each element must be an object holding all nine keys; a missing key makes
                    // getString throw JSONException, which ends the loop and skips the adapter
                    // setup. Android's org.json getString turns numbers into text (a match number
                    // 63 becomes "63") and a JSON null into the text "null", which the bind code
                    // compares against.
                    String MatchNumber = jsonScheduleArray.getJSONObject(i).getString("MatchNumber");
                    String RoundNumber = jsonScheduleArray.getJSONObject(i).getString("RoundNumber");
                    String DateUtc = jsonScheduleArray.getJSONObject(i).getString("DateUtc");
                    String Location = jsonScheduleArray.getJSONObject(i).getString("Location");
                    String HomeTeam = jsonScheduleArray.getJSONObject(i).getString("HomeTeam");
                    String AwayTeam = jsonScheduleArray.getJSONObject(i).getString("AwayTeam");
                    String Group = jsonScheduleArray.getJSONObject(i).getString("Group");
                    String HomeTeamScore = jsonScheduleArray.getJSONObject(i).getString("HomeTeamScore");
                    String AwayTeamScore = jsonScheduleArray.getJSONObject(i).getString("AwayTeamScore");

                    // Defining data from the JSONObject response
                    ScheduleData itemList = new ScheduleData(MatchNumber,RoundNumber,DateUtc,Location,HomeTeam,AwayTeam, Group,HomeTeamScore, AwayTeamScore);
                    //adding data to the list
                    ScheduleArrayList.add(itemList);

                }
                // The layout manager and adapter are attached only after the whole array parsed.
                // An empty array still gets here and shows a list with zero rows.
                layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
                rvSchedule.setLayoutManager(layoutManager);
                runAnimation(rvSchedule);

            }

            catch (JSONException e)
            {
                // Entries added before the failing element stay in ScheduleArrayList, but no
                // adapter is attached, so nothing is shown and the progress bar is already hidden.
                e.printStackTrace();
                Log.d("JSONException",e.toString());
            }
            catch (NullPointerException e)
            {
                Log.d("NullExceptionLogin",e.toString());
                e.printStackTrace();
            }
        }, error -> {
            // Every Volley error, whether a timeout, an error status or no network, gets the same
            // connection toast.
            Log.v("ScheduleList-->", error.toString());
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Please check your connection", Toast.LENGTH_SHORT).show();
        })
        {
        };

        //For accessing the request respose into  app controller call
        AppController.getInstance().addToRequestQueue(request, "jobj_reqProList");

    }

    /**
     * Reads time as yyyy-MM-dd HH:mm:ss in UTC and returns it in the device zone as weekday,
     * month, day and 12-hour time, or as "Today, " plus the time when the local day text matches
     * the current one. Example: on a device at UTC+3, a value ending 16:00:00 becomes 19:00 local,
     * so the result is "Today, 07:00 PM" on the same local day and otherwise a weekday, month and
     * day followed by 07:00 PM. Throws ParseException when the text does not fit the input
     * pattern.
     */
    private String getLocalTime(String time) throws ParseException {

        //initialising the date time formatters for getting UTC date difference
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The output formatters keep the device's default time zone, which is what turns the UTC
        // instant into local wall-clock text. All of them use Locale.ENGLISH, so weekday names,
        // month names and AM/PM stay in English whatever the device language.
        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("EEE, MMM dd hh:mm a", Locale.ENGLISH);
        SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, MMM dd", Locale.ENGLISH);
        // Must be set before parse so that the input digits are read as UTC and not as device
        // time.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date givenDate = formatter.parse(time);  //Passing the TimeDate to the formatter for setting format
        // Only the parse above uses formatter, so this reset changes none of the text built below.
        formatter.setTimeZone(TimeZone.getDefault());
        String localTime = dateTimeFormatter.format(givenDate);
        // The current instant, formatted with the same pattern and zone as the match time, so the
        // two strings can be compared.
        Date currentTime = Calendar.getInstance().getTime();
        String currentDateTime = dateTimeFormatter.format(currentTime);

        //comparing the date as with year or day and setting string accordingly
        System.out.println("Date1--> "+localTime+" / Date2--> "+currentDateTime);

        // Both day strings hold weekday, month and day of month in the local zone; equal text
        // means the match falls on today's local date.
        String showdate = dateFormatter.format(givenDate);
        String currentDate = dateFormatter.format(currentTime);

        if(showdate.equals(currentDate)){

            // Replaces the full weekday and date form with the shorter "Today, hh:mm a", for
            // example "Today, 07:00 PM".
            localTime = "Today, "+timeFormatter.format(givenDate);
        }

        return localTime;
    }

    /**
     * Creates the adapter over ScheduleArrayList itself and attaches it. The layout animation is
     * set, the data change is announced, and scheduleLayoutAnimation then runs the loaded
     * animation on the rows in the next layout pass. The parameter shares its name with the field,
     * so every use here refers to the view passed in.
     */
    private void runAnimation(RecyclerView rvSchedule) {
        final Context context = rvSchedule.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down);
        ScheduleAdapter sheduleAdapter = new ScheduleAdapter(ScheduleArrayList);
        rvSchedule.setAdapter(sheduleAdapter);

        rvSchedule.setLayoutAnimation(controller);
        rvSchedule.getAdapter().notifyDataSetChanged();
        rvSchedule.scheduleLayoutAnimation();
    }

    /**
     * Binds one ScheduleData per row; its size and items are read live from the list it was given.
     */
    private class ScheduleAdapter extends RecyclerView.Adapter<ScheduleViewHolder> {

        private ArrayList<ScheduleData> sheduleList;

        public ScheduleAdapter(ArrayList<ScheduleData> sheduleList) {
            this.sheduleList = sheduleList;
        }

        /**
         * attachToRoot is false because RecyclerView adds the returned row view to parent itself.
         */
        @Override
        public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            //inflating and returning the my view holder class view
            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_schedule, parent, false);
            return new ScheduleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ScheduleViewHolder holder, int position) {

            // position indexes straight into the shared list, so list order is the order of the
            // JSON array.
            ScheduleData scheduleItem = sheduleList.get(position);

            holder.tvTeam1.setText(scheduleItem.getHomeTeam());
            holder.tvTeam2.setText(scheduleItem.getAwayTeam());


            // A match counts as unplayed only when both scores are the text "null" (a JSON null).
            // It then shows "vs" with the local kickoff time; otherwise it shows both scores, for
            // example "2 - 1", and "Full-Time".
            if(scheduleItem.getHomeTeamScore().equals("null") && scheduleItem.getAwayTeamScore().equals("null"))
            {
                holder.tvScore.setText("vs");

                try {
                    // A DateUtc that does not fit the input pattern throws here; the exception is
                    // only printed, and tvDate keeps whatever text it already had.
                    holder.tvDate.setText(getLocalTime(scheduleItem.getDateUtc()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            else
            {
                holder.tvScore.setText(scheduleItem.getHomeTeamScore()+" - "+scheduleItem.getAwayTeamScore());
                holder.tvDate.setText("Full-Time");

            }

            // Round numbers are checked before match numbers. A round "4" match shows "Round of
            // 16" whatever its match number, and match "64" shows "Final" only when its round is
            // not 4, 5 or 6. Every other row shows its Group text, which is the word "null" when
            // the JSON value is null.
            if (scheduleItem.getRoundNumber().equals("4")) {
                holder.tvGroup.setText("Round of 16");
            }
            else if (scheduleItem.getRoundNumber().equals("5")) {
                holder.tvGroup.setText("Quarter-Finals");
            }
            else if (scheduleItem.getRoundNumber().equals("6")) {
                holder.tvGroup.setText("Semi-Finals");
            }
            else if (scheduleItem.getMatchNumber().equals("63")) {
                holder.tvGroup.setText("Third place-play off");
            }
            else if (scheduleItem.getMatchNumber().equals("64")) {
                holder.tvGroup.setText("Final");
            }
            else {
                holder.tvGroup.setText(scheduleItem.getGroup());
            }



            // Matching is exact and case-sensitive on the home team name. Any name not listed,
            // including the text "null", falls to team_default. Every branch sets an image, so a
            // recycled row never keeps an earlier flag.
            switch (scheduleItem.getHomeTeam()) {
                case "Qatar":
                        holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_qatar, null));
                        break;
                case "Ecuador":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_equador, null));
                    break;

                case "Uruguay":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_uruguay, null));
                    break;

                case "Brazil":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_brazil, null));
                    break;

                case "Iran":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_iran, null));
                    break;

                case "Senegal":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_senegal, null));
                    break;

                case "USA":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_unitedstates, null));
                    break;

                case "Wales":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_wales, null));
                    break;

                case "Argentina":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_argentina, null));
                    break;

                case "Saudi Arabia":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_saudi, null));
                    break;

                case "Denmark":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_denmark, null));
                    break;

                case "Tunisia":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_tunisia, null));
                    break;

                case "Mexico":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_mexico, null));
                    break;

                case "Poland":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_poland, null));
                    break;

                case "France":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_france, null));
                    break;

                case "Australia":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_australia, null));
                    break;

                case "Spain":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_spain, null));
                    break;

                case "Costa Rica":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_costarica, null));
                    break;

                case "Germany":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_germany, null));
                    break;

                case "Japan":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_japan, null));
                    break;

                case "Belgium":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_belgium, null));
                    break;

                case "Canada":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_canada, null));
                    break;

                case "Morocco":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_morocco, null));
                    break;

                case "Croatia":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_croatia, null));
                    break;

                case "Serbia":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_serbia, null));
                    break;

                case "Switzerland":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_switzerland, null));
                    break;

                case "Cameroon":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_cameroon, null));
                    break;

                case "Portugal":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_portugal, null));
                    break;

                case "Ghana":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_ghana, null));
                    break;

                case "Korea Republic":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_southcorea, null));
                    break;

                case "Netherlands":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_netherland, null));
                    break;

                case "England":
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_england, null));
                    break;

                default:
                    holder.ivTeam1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_default, null));
                    break;
            }
            // The same name-to-flag table, applied to the away team and ivTeam2. A new team needs
            // a case in both switches, or one side shows team_default.
            switch (scheduleItem.getAwayTeam()) {
                case "Qatar":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_qatar, null));
                    break;
                case "Ecuador":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_equador, null));
                    break;

                case "Uruguay":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_uruguay, null));
                    break;

                case "Brazil":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_brazil, null));
                    break;

                case "Iran":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_iran, null));
                    break;

                case "Senegal":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_senegal, null));
                    break;

                case "USA":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_unitedstates, null));
                    break;

                case "Wales":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_wales, null));
                    break;

                case "Argentina":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_argentina, null));
                    break;

                case "Saudi Arabia":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_saudi, null));
                    break;

                case "Denmark":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_denmark, null));
                    break;

                case "Tunisia":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_tunisia, null));
                    break;

                case "Mexico":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_mexico, null));
                    break;

                case "Poland":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_poland, null));
                    break;

                case "France":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_france, null));
                    break;

                case "Australia":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_australia, null));
                    break;

                case "Spain":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_spain, null));
                    break;

                case "Costa Rica":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_costarica, null));
                    break;

                case "Germany":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_germany, null));
                    break;

                case "Japan":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_japan, null));
                    break;

                case "Belgium":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_belgium, null));
                    break;

                case "Canada":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_canada, null));
                    break;

                case "Morocco":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_morocco, null));
                    break;

                case "Croatia":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_croatia, null));
                    break;

                case "Serbia":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_serbia, null));
                    break;

                case "Switzerland":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_switzerland, null));
                    break;

                case "Cameroon":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_cameroon, null));
                    break;

                case "Portugal":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_portugal, null));
                    break;

                case "Ghana":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_ghana, null));
                    break;

                case "Korea Republic":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_southcorea, null));
                    break;

                case "Netherlands":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_netherland, null));
                    break;

                case "England":
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_england, null));
                    break;

                default:
                    holder.ivTeam2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_default, null));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Read from the shared list each time, so it counts every entry added before
            // notifyDataSetChanged was called.
            return sheduleList.size();
        }
    }

    /**
     * Looks up the row's seven views once per inflated layout, so onBindViewHolder can set text
     * and images without searching the view tree again.
     */
    private class ScheduleViewHolder extends RecyclerView.ViewHolder{

        ImageView ivTeam1, ivTeam2;
        TextView tvGroup, tvScore, tvDate, tvTeam1, tvTeam2;

        public ScheduleViewHolder(View itemView) {
            super(itemView);

            ivTeam1 = itemView.findViewById(R.id.ivTeam1);
            ivTeam2 = itemView.findViewById(R.id.ivTeam2);
            tvGroup = itemView.findViewById(R.id.tvGroup);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTeam1 = itemView.findViewById(R.id.tvTeam1);
            tvTeam2 = itemView.findViewById(R.id.tvTeam2);

        }
    }

    /**
     * Holds one match's nine values exactly as getString returned them, including the literal
     * "null" for JSON nulls; the bind code compares them only as strings.
     */
    private class ScheduleData {

        String MatchNumber,RoundNumber,DateUtc,Location,HomeTeam,AwayTeam, Group,HomeTeamScore,AwayTeamScore;

        public ScheduleData(String matchNumber, String roundNumber, String dateUtc, String location, String homeTeam, String awayTeam, String group, String homeTeamScore, String awayTeamScore) {
            MatchNumber = matchNumber;
            RoundNumber = roundNumber;
            DateUtc = dateUtc;
            Location = location;
            HomeTeam = homeTeam;
            AwayTeam = awayTeam;
            Group = group;
            HomeTeamScore = homeTeamScore;
            AwayTeamScore = awayTeamScore;
        }

        public String getMatchNumber() {
            return MatchNumber;
        }

        public String getRoundNumber() {
            return RoundNumber;
        }

        public String getDateUtc() {
            return DateUtc;
        }

        public String getLocation() {
            return Location;
        }

        public String getHomeTeam() {
            return HomeTeam;
        }

        public String getAwayTeam() {
            return AwayTeam;
        }

        public String getGroup() { return Group;   }

        public String getHomeTeamScore() { return HomeTeamScore;  }

        public String getAwayTeamScore() { return AwayTeamScore;   }

    }

    /**
     * Changes nothing unless the view's layout params support margins. requestLayout is needed
     * because editing the params object alone does not trigger a new layout pass.
     */
    public void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Loads the interstitial for the inter_ad_unit_id04 unit and shows it as soon as it arrives.
     * On failure the message is only logged and no ad appears.
     */
    private void showAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id04), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // show needs an Activity to draw over, so the outer activity is passed
                        // rather than the callback object.
                        mInterstitialAd.show(ScheduleListActivity.this);
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Cleared so that a failed load leaves no ad reference behind.
                        mInterstitialAd = null;
                    }
                });

    }
}
