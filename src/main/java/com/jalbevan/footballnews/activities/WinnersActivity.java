/*
 * Shows a vertical list of teams with their winner and runner-up entries, read from a bundled JSON
 * asset when the screen is created. onCreate wires the back button and a banner ad, then
 * loadWinnersData reads the asset text through loadJSONWinners. It parses each element of the
 * "winners" array into a WinnersData and appends it to winnersArrayList. runAnimation then hands
 * that list to a WinnersAdapter and plays a fall-down layout animation. The adapter binds each
 * row's text and picks a flag drawable by exact team name, and the list's margins change only once
 * the banner has loaded.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnersActivity extends AppCompatActivity {

    /**
     * Filled once by loadWinnersData; the adapter stores this same list object, so rows show
     * whatever it holds at bind time.
     */
    private ArrayList<WinnersData> winnersArrayList = new ArrayList<>();
    private RecyclerView rvWinners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);

        // Kept in a field because the ad listener and runAnimation reach it after onCreate has
        // returned.
        rvWinners = findViewById(R.id.rvWinners);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only onAdLoaded changes the layout; the other two callbacks only write a log line.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(AppController.TAG, "Google onAdLoaded");
                // Once a banner has loaded, the list gets 8-pixel side margins, a 0 top margin and
                // a 150-pixel bottom margin; MarginLayoutParams takes raw pixels, not dp.
                setMargins(rvWinners, 8, 0, 8, 150);
            }

            @Override
            public void onAdOpened() {
                Log.e(AppController.TAG, "Google onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.e(AppController.TAG, "Google onAdClosed");
            }
        });

        // Runs last, after rvWinners has been found, because loading ends by attaching the layout
        // manager and adapter to it.
        loadWinnersData();
    }

    /**
     * Parses the whole asset up front on the main thread. A JSONException at any point stops the
     * loop before the layout manager and adapter are set, so nothing is shown even if earlier
     * entries were already appended.
     */
    private void loadWinnersData() {
        JSONObject obj;
        JSONArray jsonArray;
        try {
            // A null from loadJSONWinners makes requireNonNull throw a NullPointerException, which
            // the JSONException handler below does not catch.
            obj = new JSONObject(Objects.requireNonNull(loadJSONWinners()));
            jsonArray = obj.getJSONArray("winners");
            // Each element must have "team", "first" and "second"; getString throws JSONException
            // if any of them is missing.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject winnersObject = jsonArray.getJSONObject(i);
                String team = winnersObject.getString("team");
                String first = winnersObject.getString("first");
                String second = winnersObject.getString("second");
                WinnersData winnersData = new WinnersData(team, first, second);
                winnersArrayList.add(winnersData);
            }
            // The layout manager is set before runAnimation attaches the adapter, so the first
            // layout pass can place the rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvWinners.setLayoutManager(linearLayoutManager);
            runAnimation(rvWinners);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the JSON asset into one String, decoding its bytes as UTF-8; returns null if opening
     * or reading throws IOException.
     */
    private String loadJSONWinners() {
        String json;
        try {
            InputStream is = getApplicationContext().getAssets().open("json/fifa_winners.json");
            // The buffer is sized from available() and filled by a single read call, so the whole
            // file is expected to arrive in that one read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Attaches the adapter and plays the layout animation on the first pass. The controller is set
     * before scheduleLayoutAnimation, so the next layout runs it over every visible row, and
     * notifyDataSetChanged forces that layout to happen.
     */
    private void runAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down);
        WinnersAdapter winnersAdapter = new WinnersAdapter(winnersArrayList);
        rvWinners.setAdapter(winnersAdapter);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Applies the pixel margins only when the view's layout params support margins, otherwise does
     * nothing; requestLayout makes the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Adapter over the shared winners list; it creates each row from adapter_winners and binds the
     * text fields and a flag image.
     */
    private class WinnersAdapter extends RecyclerView.Adapter<WinnersViewHolder> {

        private ArrayList<WinnersData> winList;

        public WinnersAdapter(ArrayList<WinnersData> winList) {
            this.winList = winList;
        }

        @NonNull
        @Override
        public WinnersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates a fresh row for each new holder; the holder then caches the row's child
            // views.
            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.adapter_winners, null);
            return new WinnersViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WinnersViewHolder holder, int position) {
            WinnersData winnersData = winList.get(position);
            holder.tvTeam.setText(winnersData.getTeam());
            // The labels are fixed English prefixes joined directly to the raw JSON strings, with
            // no further formatting.
            holder.tvFirst.setText("Winners: " + winnersData.getFirst());
            holder.tvSecond.setText("Runners_up: " + winnersData.getSecond());
            // Matching is exact and case-sensitive on the team name from the JSON, so "Czech
            // Republic" maps to team_czech while any other spelling falls through to team_default.
            // Every branch sets a drawable, so a recycled row never keeps the previous row's flag.
            switch (winnersData.getTeam()) {
                case "Brazil":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_brazil, null));
                    break;
                case "Argentina":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_argentina, null));
                    break;
                case "France":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_france, null));
                    break;
                case "Hungary":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_hungary, null));
                    break;
                case "Italy":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_italy, null));
                    break;
                case "England":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_england, null));
                    break;
                case "Spain":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_spain, null));
                    break;
                case "Germany":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_germany, null));
                    break;
                case "Czech Republic":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_czech, null));
                    break;
                case "Croatia":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_croatia, null));
                    break;
                case "Uruguay":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_uruguay, null));
                    break;
                case "Netherlands":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_netherland, null));
                    break;
                case "Sweden":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_sweden, null));
                    break;
                default:
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_default, null));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return winList.size();
        }
    }

    /**
     * Caches the three text views and the flag view of one row, so binding does not repeat
     * findViewById.
     */
    private class WinnersViewHolder extends RecyclerView.ViewHolder {

        TextView tvTeam, tvFirst, tvSecond;
        ImageView ivTeam;

        public WinnersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTeam = itemView.findViewById(R.id.tvTeam);
            tvFirst = itemView.findViewById(R.id.tvFirst);
            tvSecond = itemView.findViewById(R.id.tvSecond);
            ivTeam = itemView.findViewById(R.id.ivTeam);
        }
    }

    /**
     * Value holder for one element of the "winners" array, built once per element in
     * loadWinnersData.
     */
    private class WinnersData {
        String team;
        String first;
        String second;

        public WinnersData(String team, String first, String second) {
            this.team = team;
            this.first = first;
            this.second = second;
        }

        public String getTeam() {
            return team;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
