/*
 * Shows a three-column grid of eight fixed statistic categories, and tapping one opens
 * StatDetailsActivity with that category's link and title. onCreate wires the back button and a
 * banner ad, then showStatMenu builds the list from string resources and attaches the adapter.
 * onBindViewHolder picks each cell's icon from its title, so the titles built in showStatMenu must
 * match the switch cases exactly. When the banner finishes loading, the grid gets a bottom margin.
 */
package com.jalbevan.footballnews.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.AppController;
import com.jalbevan.footballnews.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StatsActivity extends AppCompatActivity {

    private RecyclerView rvStats;
    private StatMenuRecyclerAdapter statMenuRecyclerAdapter;
    /**
     * The same list instance is handed to the adapter, so the adapter reads these entries directly
     * rather than a copy.
     */
    private ArrayList<StatMenuData> StatMenuList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        // Must be assigned before the ad listener or showStatMenu can touch rvStats.
        rvStats = findViewById(R.id.rvStats);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(AppController.TAG, "Google onAdLoaded");
                // Leave room below the list for the loaded banner
                setMargins(rvStats, 8, 0, 8, 150);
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

        // Runs after rvStats is found because showStatMenu sets its layout manager and adapter.
        showStatMenu();

    }

    /**
     * Fills StatMenuList with the eight categories in display order and attaches a fresh grid
     * adapter over it.
     */
    private void showStatMenu() {

        // Clearing first means a repeat call rebuilds the same eight entries instead of appending
        // a second set.
        StatMenuList.clear();

        StatMenuData data = new StatMenuData("1", "Goals", getResources().getString(R.string.link_goal_stat));
        StatMenuList.add(data);
        data = new StatMenuData("2", "Assists", getResources().getString(R.string.link_assist_stat));
        StatMenuList.add(data);
        data = new StatMenuData("3", "Shot On Target", getResources().getString(R.string.link_shoton_stat));
        StatMenuList.add(data);
        data = new StatMenuData("4", "Shot Off Target", getResources().getString(R.string.link_shotoff_stat));
        StatMenuList.add(data);
        data = new StatMenuData("5", "Penalties Scored", getResources().getString(R.string.link_penalty_stat));
        StatMenuList.add(data);
        data = new StatMenuData("6", "Yellow Card", getResources().getString(R.string.link_yellow_stat));
        StatMenuList.add(data);
        data = new StatMenuData("7", "Red Card", getResources().getString(R.string.link_red_stat));
        StatMenuList.add(data);
        data = new StatMenuData("8", "Team Goal", getResources().getString(R.string.link_group_stat));
        StatMenuList.add(data);


        // With span count 3, the eight entries lay out as rows of 3, 3 and 2 cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        rvStats.setLayoutManager(gridLayoutManager);
        statMenuRecyclerAdapter = new StatMenuRecyclerAdapter(StatMenuList);
        rvStats.setAdapter(statMenuRecyclerAdapter);
    }

    /**
     * Holds the title and icon views of one inflated cell so binding does not search the layout
     * again.
     */
    private class StatMenuViewHolder extends RecyclerView.ViewHolder {

        TextView tvMenuName;
        ImageView ivMenuIcon;

        public StatMenuViewHolder(View view) {
            super(view);

            tvMenuName = view.findViewById(R.id.tvMenuName);
            ivMenuIcon = view.findViewById(R.id.ivMenuIcon);
        }
    }


    private class StatMenuRecyclerAdapter extends RecyclerView.Adapter<StatMenuViewHolder> {

        private ArrayList<StatMenuData> statList;

        public StatMenuRecyclerAdapter(ArrayList<StatMenuData> statList) {
            this.statList = statList;
        }

        @Override
        public StatMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_channels, null);
            return new StatMenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StatMenuViewHolder holder, int position) {
            // The list is read by position, so index 0 is "Goals" and index 7 is "Team Goal", in
            // the order showStatMenu added them.
            StatMenuData data = statList.get(position);

            holder.tvMenuName.setText(data.getTitle());

            // Matching is on the exact title text, so renaming a category here or in showStatMenu
            // alone breaks the icon lookup; a title with no case leaves the background as it
            // already was.
            switch (data.getTitle()) {
                case "Goals":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_goal_stat, null));
                    break;
                case "Shot On Target":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_ontarget_stat, null));
                    break;
                case "Shot Off Target":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_offtarget_stat, null));
                    break;
                case "Assists":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_assist_stat, null));
                    break;
                case "Yellow Card":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_yellowcard_stat, null));
                    break;
                case "Red Card":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_redcard_stat, null));
                    break;
                case "Penalties Scored":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_penalty_stat, null));
                    break;
                case "Team Goal":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_team, null));
                    break;
            }


            // The listener is replaced on every bind, so a recycled cell always opens the entry it
            // currently shows, captured in data.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), StatDetailsActivity.class);
                // The details screen receives the link under "LINK" and the display title under
                // "TITLE".
                intent.putExtra("LINK", data.getLink());
                intent.putExtra("TITLE", data.getTitle());
                startActivity(intent);
            });

        }

        @Override
        public int getItemCount() {
            return statList.size();
        }

    }


    /**
     * Plain holder for one category: an id, the display title and the link passed on when it is
     * tapped.
     */
    private class StatMenuData {

        String id;
        String title;
        String link;

        public StatMenuData(String id, String title, String link) {
            this.id = id;
            this.title = title;
            this.link = link;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

    }


    /**
     * Changes margins only when the view's layout params are MarginLayoutParams and does nothing
     * otherwise; values are raw pixels, so 150 is 150 px, not dp.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            // Editing the params in place does not trigger a new layout on its own, so the view
            // must request one.
            v.requestLayout();
        }
    }

}
