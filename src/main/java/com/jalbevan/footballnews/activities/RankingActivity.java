/*
 * Scrapes a ranking table from a web page named in a string resource and shows one list row per
 * table row. onCreate builds the list and its adapter, loads a banner ad, and then starts the
 * Content task. Content clears the shared list on the main thread and fetches and parses the page
 * with Jsoup on a background thread into its own list. It then copies those rows into the shared
 * list on the main thread and refreshes the adapter. The adapter must exist before the task
 * starts, because onPreExecute already notifies it.
 */
package com.jalbevan.footballnews.activities;

import android.content.Context;
import android.os.AsyncTask;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.AppController;
import com.jalbevan.footballnews.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class RankingActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    private RecyclerView rvRanking;
    /**
     * The adapter keeps this reference, so the list must be changed in place and never
     * reassigned. Only the main thread changes it: the loader task hands its rows over in
     * onPostExecute.
     */
    private ArrayList<Rankings> rankings = new ArrayList<>();

    /**
     * This stays null until runAnimation assigns it. Any code that notifies it must run after that
     * call.
     */
    private RankingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        rvRanking = findViewById(R.id.rvRanking);
        progressBar = findViewById(R.id.progressBar);
        ImageView ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(v -> finish());

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e(AppController.TAG, "Google onAdLoaded");
                // The 150-pixel bottom margin keeps the last rows from sitting under the banner
                // once an ad is shown. It is only applied if an ad actually loads.
                setMargins(rvRanking, 8, 0, 8, 150);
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

        // This must come before execute(). runAnimation creates the adapter that onPreExecute
        // notifies, and in the reverse order that call would hit a null adapter.
        runAnimation(rvRanking);
        new Content().execute();
    }

    private class Content extends AsyncTask<Void, Void, Void> {
        /**
         * This list is filled only on the background thread and read only in onPostExecute.
         * Keeping it separate means the adapter's list is never touched off the main thread.
         */
        private final ArrayList<Rankings> loaded = new ArrayList<>();
        /**
         * This is set only when the fetch throws an IOException. onPostExecute reads it to decide
         * whether to show the connection toast.
         */
        private boolean failed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The old rows are cleared and the view is notified before loading. A rerun therefore
            // never shows stale and new rows together.
            rankings.clear();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Rows are appended in page order. If the fetch failed, nothing is added and the list
            // stays empty.
            rankings.addAll(loaded);
            adapter.notifyDataSetChanged();
            if (failed) {
                Toast.makeText(RankingActivity.this, "Please check your connection", Toast.LENGTH_SHORT).show();
            }
            rvRanking.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                // If this fetch throws an IOException, no rows are added, and onPostExecute shows
                // an empty list and a toast.
                Document doc = Jsoup.connect(getResources().getString(R.string.link_fifa_ranking))
                        .userAgent("Opera")
                        .get();
                // This selects every body row of the table with class "ranking". A page without
                // that table gives zero rows and no error.
                Elements content = doc.select("table.ranking > tbody > tr");
                int ranking_size = content.size();

                Log.d("ranking_size", "doInBackground: " + ranking_size);

                // Column 0 holds the position, and column 1 holds both the flag image and the team
                // link. Column 2 holds the points and column 4 holds the change, while column 3 is
                // skipped. When a row has fewer cells, eq returns an empty selection, so that
                // field becomes an empty string rather than throwing.
                for (int i = 0; i < ranking_size; i++) {
                    loaded.add(new Rankings(
                            content.get(i).select("td").eq(0).text(), // Position
                            content.get(i).select("td").eq(1).select("img").attr("src"), // Team Image
                            content.get(i).select("td").eq(1).select("a").text(), // Team Name
                            content.get(i).select("td").eq(2).text(), // Points
                            content.get(i).select("td").eq(4).text() // Points Change
                    ));


                }
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
                Log.d("error", "doInBackground: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Besides the fall-down layout animation, this installs the layout manager and the adapter
     * over the shared rankings list. It is meant to run once, from onCreate.
     */
    private void runAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.
                loadLayoutAnimation(context, R.anim.layout_fall_down);

        rvRanking.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new RankingAdapter(rankings);
        rvRanking.setAdapter(adapter);

        recyclerView.setLayoutAnimation(controller);
        // The list is still empty at this point. The animation plays when the loaded rows are laid
        // out.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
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
     * This holds one table row exactly as the scraped text gives it. The points and the change
     * stay strings and are never parsed as numbers.
     */
    private class Rankings {
        String position, teamImage, teamName, points, plusPoints;

        public Rankings() {
        }

        public Rankings(String position, String teamImage, String teamName, String points, String plusPoints) {
            this.position = position;
            this.teamImage = teamImage;
            this.teamName = teamName;
            this.points = points;
            this.plusPoints = plusPoints;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTeamImage() {
            return teamImage;
        }

        public void setTeamImage(String teamImage) {
            this.teamImage = teamImage;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPlusPoints() {
            return plusPoints;
        }

        public void setPlusPoints(String plusPoints) {
            this.plusPoints = plusPoints;
        }
    }

    /**
     * The adapter holds the same list object as the activity. It sees every in-place change once
     * it is notified.
     */
    private class RankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {

        ArrayList<Rankings> rankings;

        public RankingAdapter(ArrayList<Rankings> rankings) {
            this.rankings = rankings;
        }

        @Override
        public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent without attaching it, so its layout params
            // come from the parent and RecyclerView adds the view itself.
            return new RankingViewHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_ranking, parent, false));
        }

        @Override
        public void onBindViewHolder(RankingViewHolder holder, int position) {
            holder.position.setText(rankings.get(position).getPosition());
            holder.teamName.setText(rankings.get(position).getTeamName());
            holder.points.setText(rankings.get(position).getPoints());
            // This reads the field directly, which gives the same value as getPlusPoints().
            holder.plusPoints.setText(rankings.get(position).plusPoints);
            // This loads the img src attribute as scraped. When the cell had no image, the source
            // is an empty string.
            Glide.with(getApplicationContext()).load(rankings.get(position).getTeamImage()).into(holder.teamImage);
        }

        @Override
        public int getItemCount() {
            return rankings.size();
        }

    }

    /**
     * This caches the row's views once per holder. Note that the points text view is found by
     * R.id.teamPoints.
     */
    private class RankingViewHolder extends RecyclerView.ViewHolder {

        public TextView position, teamName, points, plusPoints;
        public ImageView teamImage;

        public RankingViewHolder(View itemView) {
            super(itemView);

            position = itemView.findViewById(R.id.position);
            teamName = itemView.findViewById(R.id.teamName);
            teamImage = itemView.findViewById(R.id.teamImage);
            points = itemView.findViewById(R.id.teamPoints);
            plusPoints = itemView.findViewById(R.id.plusPoints);

        }
    }

}
