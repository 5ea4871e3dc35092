/*
 * Shows a ranked stats list downloaded as JSON from the address in the "LINK" extra, with the
 * "TITLE" extra used as the app bar text and to pick the column headings. onCreate reads the
 * extras, sets the headings, and asks for an interstitial ad that shows itself as soon as it
 * loads. It also loads a banner that pushes the list up when an ad arrives, then sends a Volley
 * GET through AppController's request queue. The response handler parses every row into
 * GoalStatArrayList. Only after that does it attach the layout manager and a new adapter to the
 * list view, so nothing is drawn before a good response.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.jalbevan.footballnews.AppController;
import com.jalbevan.footballnews.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class StatDetailsActivity extends AppCompatActivity {

    /**
     * This is null until an interstitial loads, and it is reset to null when loading fails. The
     * loaded ad is shown straight away, not kept for later.
     */
    private InterstitialAd mInterstitialAd;

    private ProgressBar progressBar;
    /**
     * Both are read from the intent extras in onCreate. setHeader calls title.equals, so a missing
     * "TITLE" extra throws there.
     */
    private String webLink, title;

    private RecyclerView rvGoalStats;
    private LinearLayoutManager layoutManager;
    /**
     * Parsed rows are only ever appended, and the list is never cleared. A second response would
     * add its rows after the first set.
     */
    private ArrayList<GoalStatData> GoalStatArrayList = new ArrayList<>();
    private TextView tvPosition, tvPlayerName, tvMatch, tvScore, appBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_details);

        // The launching intent must carry extras. Without them this bundle is null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        webLink = bundle.getString("LINK");
        title = bundle.getString("TITLE");

        progressBar = findViewById(R.id.progressBar);
        rvGoalStats = findViewById(R.id.rvGoalStats);
        tvPosition = findViewById(R.id.tvPosition);
        tvPlayerName = findViewById(R.id.tvPlayerName);
        tvMatch = findViewById(R.id.tvMatch);
        tvScore = findViewById(R.id.tvScore);
        appBarTitle = findViewById(R.id.appBarTitle);
        ImageView ivBack = findViewById(R.id.ivBack);

        appBarTitle.setText(title);

        ivBack.setOnClickListener(view -> finish());

        // This must follow the title assignment and the findViewById calls above, since it reads
        // title and writes the header views.
        setHeader();
        showAds();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e(AppController.TAG, "Google onAdLoaded");
                setMargins(rvGoalStats, 8, 0, 8, 150);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that covers the screen.
                Log.e(AppController.TAG, "Google onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e(AppController.TAG, "Google onAdClosed");
            }
        });

        // The list stays empty until the request succeeds and its rows are parsed.
        displayGoalStat();
    }

    /**
     * An exact, case-sensitive match on the title picks the header labels. Any title not listed
     * leaves the labels from the layout. "Shot Off Target" also uses "SOT", and "Penalties Scored"
     * and "Team Goal" relabel the name column for teams.
     */
    private void setHeader() {
        if (title.equals("Goals")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Player name");
            tvMatch.setText("Match");
            tvScore.setText("Goal");
        } else if (title.equals("Assists")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Player name");
            tvMatch.setText("Match");
            tvScore.setText("Assist");
        } else if (title.equals("Shot On Target")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Player name");
            tvMatch.setText("Match");
            tvScore.setText("SOT");
        } else if (title.equals("Shot Off Target")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Player name");
            tvMatch.setText("Match");
            tvScore.setText("SOT");
        } else if (title.equals("Penalties Scored")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Team");
            tvMatch.setText("Match");
            tvScore.setText("Score");
        } else if (title.equals("Yellow Card")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Player name");
            tvMatch.setText("Match");
            tvScore.setText("Cards");
        } else if (title.equals("Red Card")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Player name");
            tvMatch.setText("Match");
            tvScore.setText("Cards");
        } else if (title.equals("Team Goal")) {
            tvPosition.setText("Pos");
            tvPlayerName.setText("Team name");
            tvMatch.setText("Match");
            tvScore.setText("Score");
        }
    }

    /**
     * Expects a JSON array of objects with string fields position, match, score, playerName and
     * playerImage. The spinner is hidden when a response arrives, and on a network error, which
     * also shows a toast.
     */
    private void displayGoalStat() {
        progressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.GET, webLink,
                response -> {
                    Log.d("GoalStatList-->", response);
                    progressBar.setVisibility(View.GONE);
                    String position;
                    String match;
                    String score;
                    String playerName;
                    String playerName_link;
                    String playerImage;

                    try {
                        // If the response is not a JSON array, or any row lacks one of the five
                        // keys, a JSONException skips the rest of this block. Rows parsed before
                        // the bad one stay in the list, but no adapter is attached, so the screen
                        // shows nothing.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            position = jsonArray.getJSONObject(i).getString("position");
                            match = jsonArray.getJSONObject(i).getString("match");
                            score = jsonArray.getJSONObject(i).getString("score");
                            playerName = jsonArray.getJSONObject(i).getString("playerName");
                            playerImage = jsonArray.getJSONObject(i).getString("playerImage");
                            // Every row gets this same fixed text as its link, and the adapter
                            // never displays it.
                            playerName_link = "playerName_url";


                            GoalStatData goalStatList = new GoalStatData(position, match, score, playerName, playerName_link, playerImage);
                            GoalStatArrayList.add(goalStatList);
                        }
                        // The layout manager is attached only after a successful parse. Until then
                        // the RecyclerView has neither a layout manager nor an adapter.
                        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        rvGoalStats.setLayoutManager(layoutManager);
                        // This creates the adapter over the filled list and plays the fall-down
                        // animation as the rows first appear.
                        runAnimation(rvGoalStats);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("JSONException", e.toString());
                    } catch (NullPointerException e) {
                        Log.d("NullExceptionLogin", e.toString());
                        e.printStackTrace();
                    }
                },
                error -> {
                    Log.v("GoalStatList-->", error.toString());
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Please check your connection", Toast.LENGTH_SHORT).show();
                }) {

        };
        // The request is sent through the app-wide queue that AppController provides, tagged with
        // this string.
        AppController.getInstance().addToRequestQueue(request, "jobj_reqProList");
    }

    /**
     * Each call builds a new adapter over the shared list and replaces the old one. The layout
     * manager must already be set by the caller.
     */
    private void runAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.
                loadLayoutAnimation(context, R.anim.layout_fall_down);

        GoalStatsAdapter adapter = new GoalStatsAdapter(GoalStatArrayList);
        rvGoalStats.setAdapter(adapter);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * This holds one stat row as strings taken straight from the JSON. Score and position are
     * displayed as given and are never parsed.
     */
    private class GoalStatData {
        String position;
        String match;
        String score;
        String playerName;
        String playerName_url;
        String playerImage;

        public GoalStatData(String position, String match, String score, String playerName, String playerName_url, String playerImage) {
            this.position = position;
            this.match = match;
            this.score = score;
            this.playerName = playerName;
            this.playerName_url = playerName_url;
            this.playerImage = playerImage;
        }

        public String getPosition() {
            return position;
        }

        public String getMatch() {
            return match;
        }

        public String getScore() {
            return score;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerName_url() {
            return playerName_url;
        }

        public String getPlayerImage() {
            return playerImage;
        }
    }

    private class GoalStatsViewHolder extends RecyclerView.ViewHolder {
        TextView tvPosition, tvPlayerName, tvMatch, tvScore;
        ImageView ivPlayerImage;

        public GoalStatsViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPosition = itemView.findViewById(R.id.tvPosition);
            tvPlayerName = itemView.findViewById(R.id.tvPlayerName);
            tvMatch = itemView.findViewById(R.id.tvMatch);
            tvScore = itemView.findViewById(R.id.tvScore);
            ivPlayerImage = itemView.findViewById(R.id.ivPlayerImage);
        }
    }

    /**
     * The adapter reads GoalStatArrayList by reference, so rows appended later show up once it is
     * notified.
     */
    private class GoalStatsAdapter extends RecyclerView.Adapter<GoalStatsViewHolder> {

        private ArrayList<GoalStatData> goalStatList;

        public GoalStatsAdapter(ArrayList<GoalStatData> goalStatList) {
            this.goalStatList = goalStatList;
        }

        @NonNull
        @Override
        public GoalStatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null root drops the layout_ attributes of the row's root element.
            // RecyclerView then supplies its default layout params for each row.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_stats_details, null);
            return new GoalStatsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GoalStatsViewHolder holder, int position) {
            GoalStatData goalStatData = goalStatList.get(position);

            holder.tvPosition.setText(goalStatData.getPosition());
            holder.tvPlayerName.setText(goalStatData.getPlayerName());
            holder.tvMatch.setText(goalStatData.getMatch());
            holder.tvScore.setText(goalStatData.getScore());

            // Glide loads the image from the playerImage string of the JSON row into this holder's
            // image view.
            Glide.with(getApplicationContext()).load(goalStatData.getPlayerImage()).into(holder.ivPlayerImage);
        }

        @Override
        public int getItemCount() {
            return goalStatList.size();
        }
    }

    /**
     * The margins are raw pixels, not dp. When the view's layout params are not
     * MarginLayoutParams, the call does nothing.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * This requests one interstitial with the unit id from the string resources. It runs from
     * onCreate before the data request, so the ad can cover the list whenever it finishes loading.
     */
    private void showAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id02), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The ad is shown over this activity as soon as it loads, with no check that the
                // activity is still in the foreground.
                mInterstitialAd.show(StatDetailsActivity.this);
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // A failed load only logs its message, and no retry is made.
                mInterstitialAd = null;
            }
        });
    }

}
