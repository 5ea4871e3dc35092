/*
 * Shows a screen of group standings scraped from one web page, with a banner ad and an
 * interstitial ad around it. onCreate finds the views, starts both ad loads and then runs
 * PointTableContent. That task empties the shared PointArrayList on the main thread and downloads
 * the page on a worker thread. The worker reads eight "table.wikitable" tables, indexes 9 to 16,
 * into PointData rows labelled Group A to Group H. Back on the main thread, runAnimation builds a
 * PointsAdapter over that same list and plays the row animation. The adapter uses the row position
 * modulo four to place group headers and gaps, and it picks a flag drawable from the exact team
 * name.
 */
package com.jalbevan.footballnews.activities;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The inner task, adapter and holder are non-static inner classes, so they read this activity's
 * fields directly and share its list, views and resources.
 */
public class PointTableActivity extends AppCompatActivity {
    /**
     * The one row list shared by every stage. onPreExecute empties it and doInBackground appends
     * to it in group order A to H. runAnimation then gives this same reference to PointsAdapter,
     * so adapter positions follow the order in which rows were appended.
     */
    private ArrayList<PointData> PointArrayList = new ArrayList<>();
    private RecyclerView rvPoints;
    /**
     * Assigned only inside runAnimation, so it stays null until the first task reaches
     * onPostExecute.
     */
    private PointsAdapter pointsAdapter;
    /**
     * Replaced with a new instance each time onPostExecute runs.
     */
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    /**
     * Null until an interstitial load succeeds, and set back to null when a load fails. A loaded
     * ad is shown at once in the load callback.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * rvPoints and progressBar are looked up before anything else because both the banner listener
     * and the task use them. The scraping task starts last, after both ad requests have been
     * issued, and the ads and the scrape then proceed independently of each other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_table);

        rvPoints = findViewById(R.id.rvPoints);
        progressBar = findViewById(R.id.progressBar);


        ImageView ivBack = findViewById(R.id.ivBack);
        // The back icon only closes this activity.
        ivBack.setOnClickListener(view -> finish());


        // Starts the interstitial load. The ad shows itself whenever the load completes, which can
        // be while the table is still loading or after it is shown.
        showAds();

        // attach a listener to check for ads loaded, loading, and errors
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(AppController.TAG, "Google onAdLoaded");
                // The values are pixels: 8 on the left and right, 0 on top and 150 at the bottom.
                // They are applied only once the banner has loaded, and setMargins leaves rvPoints
                // unchanged if its layout params carry no margins.
                setMargins(rvPoints, 8, 0, 8, 150);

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

        // A fresh task instance is created here because an AsyncTask instance can be executed only
        // once.
        new PointTableContent().execute();



    }

    /**
     * Requests one interstitial, using the ad unit id from string resources. On success the ad is
     * stored in mInterstitialAd and shown immediately over this activity. On failure the error
     * message is logged and the field is cleared.
     */
    private void showAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.inter_ad_unit_id01), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // show is called from inside the load callback, so the ad appears as soon
                        // as it arrives rather than at a moment chosen elsewhere.
                        mInterstitialAd.show(PointTableActivity.this);
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Cleared so that a failed load leaves no earlier ad reference behind.
                        mInterstitialAd = null;
                    }
                });

    }


    /**
     * Runs the scrape in three stages. onPreExecute and onPostExecute run on the main thread, and
     * doInBackground runs on a worker thread between them. The adapter is created only after
     * doInBackground returns, so no adapter is attached to PointArrayList while the worker is
     * still appending to it.
     */
    @SuppressLint("StaticFieldLeak")
    private class PointTableContent extends AsyncTask<Void, Void, Void> {
        /**
         * Set only in the IOException catch. Each new task instance starts with it false.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptying the list on the main thread before the worker starts makes a rerun replace
            // the rows instead of adding a second copy of every group.
            PointArrayList.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);

            // A vertical, non-reversed layout manager, recreated on each run.
            layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            rvPoints.setLayoutManager(layoutManager);
            // runAnimation assigns pointsAdapter, so it must run before the notifyDataSetChanged
            // call below. On the first run that field is still null until this line executes.
            runAnimation(rvPoints);

            pointsAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            // failed is the only error signal. A page that downloads but lacks the expected tables
            // produces an empty or partial list with no toast, because the selectors below return
            // empty results rather than throwing.
            if (failed) {
                Toast.makeText(PointTableActivity.this, "Please check your connection", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Each group block downloads the page again from the same resource string, so one
                // run makes eight requests. Any one of them failing ends the whole loop at the
                // catch below, and onPostExecute shows the groups read so far and a toast.
                Document doc = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // eq(9) keeps the tenth match of "table.wikitable", counting from zero. If the
                // page has fewer matches, the Elements are empty and this group adds no rows,
                // without an exception. The rows are the table's tbody > tr children.
                Elements items = doc.select("table.wikitable").eq(9).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items.size());

                // The loop starts at 1, so the first body row is never turned into a PointData.
                // For a table with five body rows, i runs from 1 to 4 and adds four entries.
                for (int i = 1; i < items.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;

                    // Cells are read by position: td 0 goes to posLevel and td 1 to 8 go to the
                    // eight stat strings in order. A row with fewer td cells gets empty strings
                    // for the missing positions, because eq past the end yields empty Elements
                    // whose text is empty.
                    posLevel = items.get(i).select("td").eq(0).text();


                    // Joins, with spaces, the text of every link inside every th of the row. This
                    // exact string is what onBindViewHolder matches to pick a flag. A row with no
                    // such link gets an empty name and the default flag.
                    name = items.get(i).select("th").select("a").text();

                    MPItem = items.get(i).select("td").eq(1).text();
                    WItem = items.get(i).select("td").eq(2).text();
                    DItem = items.get(i).select("td").eq(3).text();
                    LItem = items.get(i).select("td").eq(4).text();
                    GFItem = items.get(i).select("td").eq(5).text();
                    GAItem = items.get(i).select("td").eq(6).text();
                    GDItem = items.get(i).select("td").eq(7).text();
                    PtsItem = items.get(i).select("td").eq(8).text();


                    Log.d("dddd", "doInBackground: " + posLevel);
                    // The group label comes from which table index was read, not from the page:
                    // index 9 is Group A, 10 is B, and so on up to 16 for H.
                    pointData = new PointData("Group A", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);
                    PointArrayList.add(pointData);

                }

                //Group B

                Document doc2 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 10 becomes Group B. Row parsing is the same as in the Group A block,
                // including skipping the first body row.
                Elements items2 = doc2.select("table.wikitable").eq(10).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items2.size());

                for (int i = 1; i < items2.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;


                    posLevel = items2.get(i).select("td").eq(0).text();


                    name = items2.get(i).select("th").select("a").text();

                    MPItem = items2.get(i).select("td").eq(1).text();
                    WItem = items2.get(i).select("td").eq(2).text();
                    DItem = items2.get(i).select("td").eq(3).text();
                    LItem = items2.get(i).select("td").eq(4).text();
                    GFItem = items2.get(i).select("td").eq(5).text();
                    GAItem = items2.get(i).select("td").eq(6).text();
                    GDItem = items2.get(i).select("td").eq(7).text();
                    PtsItem = items2.get(i).select("td").eq(8).text();


                    // Rows are appended after all Group A rows, so Group B starts at the position
                    // equal to Group A's row count.
                    pointData = new PointData("Group B", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


                //Group C


                Document doc3 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 11 becomes Group C, parsed the same way.
                Elements items3 = doc3.select("table.wikitable").eq(11).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items3.size());

                for (int i = 1; i < items3.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;

                    posLevel = items3.get(i).select("td").eq(0).text();


                    name = items3.get(i).select("th").select("a").text();

                    MPItem = items3.get(i).select("td").eq(1).text();
                    WItem = items3.get(i).select("td").eq(2).text();
                    DItem = items3.get(i).select("td").eq(3).text();
                    LItem = items3.get(i).select("td").eq(4).text();
                    GFItem = items3.get(i).select("td").eq(5).text();
                    GAItem = items3.get(i).select("td").eq(6).text();
                    GDItem = items3.get(i).select("td").eq(7).text();
                    PtsItem = items3.get(i).select("td").eq(8).text();

                    pointData = new PointData("Group C", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


                //Group D


                Document doc4 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 12 becomes Group D.
                Elements items4 = doc4.select("table.wikitable").eq(12).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items4.size());

                for (int i = 1; i < items4.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;

                    posLevel = items4.get(i).select("td").eq(0).text();


                    name = items4.get(i).select("th").select("a").text();

                    MPItem = items4.get(i).select("td").eq(1).text();
                    WItem = items4.get(i).select("td").eq(2).text();
                    DItem = items4.get(i).select("td").eq(3).text();
                    LItem = items4.get(i).select("td").eq(4).text();
                    GFItem = items4.get(i).select("td").eq(5).text();
                    GAItem = items4.get(i).select("td").eq(6).text();
                    GDItem = items4.get(i).select("td").eq(7).text();
                    PtsItem = items4.get(i).select("td").eq(8).text();

                    pointData = new PointData("Group D", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


                //Group E


                Document doc5 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 13 becomes Group E.
                Elements items5 = doc5.select("table.wikitable").eq(13).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items5.size());

                for (int i = 1; i < items5.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;
                    posLevel = items5.get(i).select("td").eq(0).text();


                    name = items5.get(i).select("th").select("a").text();

                    MPItem = items5.get(i).select("td").eq(1).text();
                    WItem = items5.get(i).select("td").eq(2).text();
                    DItem = items5.get(i).select("td").eq(3).text();
                    LItem = items5.get(i).select("td").eq(4).text();
                    GFItem = items5.get(i).select("td").eq(5).text();
                    GAItem = items5.get(i).select("td").eq(6).text();
                    GDItem = items5.get(i).select("td").eq(7).text();
                    PtsItem = items5.get(i).select("td").eq(8).text();

                    pointData = new PointData("Group E", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


                //Group F


                Document doc6 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 14 becomes Group F.
                Elements items6 = doc6.select("table.wikitable").eq(14).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items6.size());

                for (int i = 1; i < items6.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;
                    posLevel = items6.get(i).select("td").eq(0).text();


                    name = items6.get(i).select("th").select("a").text();

                    MPItem = items6.get(i).select("td").eq(1).text();
                    WItem = items6.get(i).select("td").eq(2).text();
                    DItem = items6.get(i).select("td").eq(3).text();
                    LItem = items6.get(i).select("td").eq(4).text();
                    GFItem = items6.get(i).select("td").eq(5).text();
                    GAItem = items6.get(i).select("td").eq(6).text();
                    GDItem = items6.get(i).select("td").eq(7).text();
                    PtsItem = items6.get(i).select("td").eq(8).text();

                    pointData = new PointData("Group F", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


                //Group G


                Document doc7 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 15 becomes Group G.
                Elements items7 = doc7.select("table.wikitable").eq(15).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items7.size());

                for (int i = 1; i < items7.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;

                    posLevel = items7.get(i).select("td").eq(0).text();


                    name = items7.get(i).select("th").select("a").text();

                    MPItem = items7.get(i).select("td").eq(1).text();
                    WItem = items7.get(i).select("td").eq(2).text();
                    DItem = items7.get(i).select("td").eq(3).text();
                    LItem = items7.get(i).select("td").eq(4).text();
                    GFItem = items7.get(i).select("td").eq(5).text();
                    GAItem = items7.get(i).select("td").eq(6).text();
                    GDItem = items7.get(i).select("td").eq(7).text();
                    PtsItem = items7.get(i).select("td").eq(8).text();

                    pointData = new PointData("Group G", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


                //Group H


                Document doc8 = Jsoup.connect(getResources().getString(R.string.link_point_table)).get();
                // Index 16 becomes Group H, the last table read, so its rows end the list.
                Elements items8 = doc8.select("table.wikitable").eq(16).select("tbody > tr");
                Log.d("dddd", "doInBackground: " + items8.size());

                for (int i = 1; i < items8.size(); i++) {

                    String name = "";
                    String posLevel = "";
                    String MPItem = "";
                    String WItem = "";
                    String DItem = "";
                    String LItem = "";
                    String GFItem = "";
                    String GAItem = "";
                    String GDItem = "";
                    String PtsItem = "";



                    PointData pointData;

                    posLevel = items8.get(i).select("td").eq(0).text();


                    name = items8.get(i).select("th").select("a").text();

                    MPItem = items8.get(i).select("td").eq(1).text();
                    WItem = items8.get(i).select("td").eq(2).text();
                    DItem = items8.get(i).select("td").eq(3).text();
                    LItem = items8.get(i).select("td").eq(4).text();
                    GFItem = items8.get(i).select("td").eq(5).text();
                    GAItem = items8.get(i).select("td").eq(6).text();
                    GDItem = items8.get(i).select("td").eq(7).text();
                    PtsItem = items8.get(i).select("td").eq(8).text();


                    pointData = new PointData("Group H", name, MPItem, WItem, DItem, LItem, GFItem, GAItem, GDItem, PtsItem);

                    PointArrayList.add(pointData);

                }


            } catch (IOException e) {
                // Only IOException is caught, which covers the eight downloads. Other runtime
                // exceptions from parsing are not handled here.
                failed = true;
                e.printStackTrace();
            }


            // The result is Void, so onPostExecute relies on the failed field and the shared list
            // rather than on a return value.
            return null;
        }
    }

    /**
     * Replaces all four margins, in pixels, and calls requestLayout so the new values take effect
     * on the next layout pass. If the view's layout params do not support margins, nothing changes
     * and no layout is requested.
     */
    public void setMargins(@NonNull View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Builds a new PointsAdapter over the shared list and plays the layout_fall_down animation
     * across the rows. The adapter is set on the rvPoints field while the animation uses the
     * parameter; onPostExecute passes rvPoints, so both refer to the same view.
     */
    private void runAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down);

        pointsAdapter = new PointsAdapter(PointArrayList);
        rvPoints.setAdapter(pointsAdapter);

        // The controller must be set before scheduleLayoutAnimation so that the next layout,
        // triggered by notifyDataSetChanged, animates the children with it.
        recyclerView.setLayoutAnimation(controller);
        // getAdapter returns the adapter set just above, so requireNonNull does not throw here.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

    }

    /**
     * One scraped table row. Every statistic is kept as the raw cell text and never parsed to a
     * number, so the adapter shows exactly what was scraped and no arithmetic is done on the
     * values.
     */
    private class PointData {
        String group, name, MP, W, D, L, GF, GA, GD, Pts;

        /**
         * Stores its arguments in the order given. Callers pass the group label, then the name,
         * then td cells 1 to 8 in order.
         */
        public PointData(String group, String name, String MP, String w, String d, String l, String GF, String GA, String GD, String Pts) {
            this.group = group;
            this.name = name;
            this.MP = MP;
            this.W = w;
            this.D = d;
            this.L = l;
            this.GF = GF;
            this.GA = GA;
            this.GD = GD;
            this.Pts = Pts;
        }

        public String getGroup() {
            return group;
        }

        public String getName() {
            return name;
        }

        public String getMP() {
            return MP;
        }

        public String getW() {
            return W;
        }


        public String getD() {
            return D;
        }

        public String getL() {
            return L;
        }

        public String getGF() {
            return GF;
        }

        public String getGA() {
            return GA;
        }

        public String getGD() {
            return GD;
        }

        public String getPts() {
            return Pts;
        }
    }

    /**
     * Keeps the list reference it is given rather than a copy, so its item count and rows always
     * reflect PointArrayList. It has one view type and one row per PointData.
     */
    private class PointsAdapter extends RecyclerView.Adapter<PointsViewHolder> {
        private ArrayList<PointData> pointList;

        public PointsAdapter(ArrayList<PointData> pointList) {
            this.pointList = pointList;
        }

        @NonNull
        @Override
        public PointsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout is inflated with the application context and no parent, hence the
            // suppressed lint warning.
            @SuppressLint("InflateParams") final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_points, null);
            return new PointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PointsViewHolder holder, int position) {
            // Every visibility and the flag drawable are set explicitly on each bind because
            // holders are recycled. A holder that showed a header at position 0 must hide it when
            // reused for position 1.
            final PointData model = pointList.get(position);

            holder.tvTeam.setText(model.getName());
            holder.tvMP.setText(model.getMP());
            holder.tvW.setText(model.getW());
            holder.tvD.setText(model.getD());
            holder.tvL.setText(model.getL());
            holder.tvGF.setText(model.getGF());
            holder.tvGA.setText(model.getGA());
            holder.tvGD.setText(model.getGD());
            // Removes every literal occurrence of the text "[a]" from the points cell only; the
            // other columns are shown exactly as scraped.
            holder.tvPts.setText(model.getPts().replace("[a]", ""));
            holder.tvGroup.setText(model.getGroup());

            // each group has four teams: header before the first, gap after the last
            int positionInGroup = position % 4;

            // Position 9 gives 9 % 4 = 1, so the row shows neither a header nor a gap. Position 8
            // gives 0 and shows the header that starts the third group, and position 11 gives 3
            // and shows the gap. The pattern lines up only while every group adds exactly four
            // rows; a table yielding three would shift every later header by one row.
            if (positionInGroup == 0) {
                holder.linHead.setVisibility(View.VISIBLE);
            } else {
                holder.linHead.setVisibility(View.GONE);
            }

            if (positionInGroup == 3) {
                holder.viewGap.setVisibility(View.VISIBLE);
            } else {
                holder.viewGap.setVisibility(View.GONE);
            }

            // An exact, case-sensitive match on the scraped name. Any other spelling, text joined
            // from several links, or an empty name falls through to team_default. getName never
            // returns null here because it comes from Jsoup's text(), so the string switch does
            // not throw.
            switch (model.getName()) {
                case "Costa Rica":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_costarica, null));
                    break;
                case "United States":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_unitedstates, null));
                    break;
                case "Mexico":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_mexico, null));
                    break;
                case "Poland":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_poland, null));
                    break;
                case "Serbia":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_serbia, null));
                    break;
                case "Switzerland":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_switzerland, null));
                    break;
                case "Croatia":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_croatia, null));
                    break;
                case "Morocco":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_morocco, null));
                    break;
                case "Australia":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_australia, null));
                    break;
                case "Denmark":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_denmark, null));
                    break;
                case "South Korea":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_southcorea, null));
                    break;
                case "Netherlands":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_netherland, null));
                    break;
                case "Senegal":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_senegal, null));
                    break;
                case "Argentina":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_argentina, null));
                    break;
                case "Ecuador":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_equador, null));
                    break;
                case "Cameroon":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_cameroon, null));
                    break;
                case "Iran":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_iran, null));
                    break;
                case "England":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_england, null));
                    break;
                case "Ghana":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_ghana, null));
                    break;
                case "Japan":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_japan, null));
                    break;
                case "Qatar":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_qatar, null));
                    break;
                case "Spain":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_spain, null));
                    break;
                case "Wales":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_wales, null));
                    break;
                case "Saudi Arabia":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_saudi, null));
                    break;
                case "Tunisia":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_tunisia, null));
                    break;
                case "Portugal":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_portugal, null));
                    break;
                case "Belgium":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_belgium, null));
                    break;
                case "Uruguay":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_uruguay, null));
                    break;
                case "Germany":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_germany, null));
                    break;
                case "Brazil":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_brazil, null));
                    break;
                case "Canada":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_canada, null));
                    break;
                case "France":
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_france, null));
                    break;
                default:
                    holder.ivTeam.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.team_default, null));
                    break;
            }




        }

        @Override
        public int getItemCount() {
            // Read live from the shared list, so the count matches whatever the task has appended.
            return pointList.size();
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so that binding only has to set
     * values.
     */
    private class PointsViewHolder extends RecyclerView.ViewHolder {
        View viewGap;
        ImageView ivTeam;
        LinearLayout linHead, linItem;
        TextView tvTeam, tvMP, tvW, tvD, tvL, tvGF, tvGA, tvGD, tvPts, tvGroup;

        public PointsViewHolder(@NonNull View itemView) {
            super(itemView);
            viewGap = itemView.findViewById(R.id.viewGap);
            ivTeam = itemView.findViewById(R.id.ivTeam);
            linHead = itemView.findViewById(R.id.linHead);
            linItem = itemView.findViewById(R.id.linItem);
            tvTeam = itemView.findViewById(R.id.tvTeam);
            tvMP = itemView.findViewById(R.id.tvMP);
            tvW = itemView.findViewById(R.id.tvW);
            tvD = itemView.findViewById(R.id.tvD);
            tvL = itemView.findViewById(R.id.tvL);
            tvGF = itemView.findViewById(R.id.tvGF);
            tvGA = itemView.findViewById(R.id.tvGA);
            tvGD = itemView.findViewById(R.id.tvGD);
            tvPts = itemView.findViewById(R.id.tvPts);
            tvGroup = itemView.findViewById(R.id.tvGroup);

        }
    }
}
