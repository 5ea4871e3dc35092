/*
 * Builds the home screen's menu: a fixed grid of ten named entries, each opening a feature screen
 * when tapped. onCreateView inflates the layout, sets up a Firebase reference and a banner ad, and
 * records connectivity in CONNECTION. Only when a network is present does it call callStoreData to
 * fill ChannelList and attach a three-column grid adapter. The adapter picks each entry's icon and
 * click action by matching its display name, so the names in callStoreData, the icon switch and
 * the click chain must stay identical. Once the banner loads, the grid's margins are changed.
 */
package com.jalbevan.footballnews.fragment;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.R;
import com.jalbevan.footballnews.activities.HighlightsActivity;
import com.jalbevan.footballnews.activities.PointTableActivity;
import com.jalbevan.footballnews.activities.RankingActivity;
import com.jalbevan.footballnews.activities.ScheduleListActivity;
import com.jalbevan.footballnews.activities.StatsActivity;
import com.jalbevan.footballnews.activities.TeamsActivity;
import com.jalbevan.footballnews.activities.VenuesActivity;
import com.jalbevan.footballnews.activities.WebViewActivity;
import com.jalbevan.footballnews.activities.WinnersActivity;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /**
     * Firebase reference for the channel path, created in onCreateView.
     */
    private Firebase news_links;
    /**
     * Menu entries in display order; cleared and rebuilt on each callStoreData call and shared by
     * reference with the adapter.
     */
    private ArrayList<ChannelData> ChannelList = new ArrayList<>();
    private RecyclerView rvChannel;
    private ChannelRecyclerAdapter channelRecyclerAdapter;
    private ProgressBar progressBar;
    /**
     * 1 when an active network was found, 0 otherwise; set by isNetworkConnected before the menu
     * is built.
     */
    private int CONNECTION;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // The Firebase client needs its Android context set before any Firebase reference is
        // constructed.
        Firebase.setAndroidContext(requireActivity());
        news_links = new Firebase("https://app-data.example/channel_id/");

        rvChannel = rootView.findViewById(R.id.rvChannel);
        progressBar = rootView.findViewById(R.id.progressBar);

        AdView adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Without a network callStoreData is skipped, so the grid gets no adapter and stays empty.
        isNetworkConnected();
        if (CONNECTION == 1)
            callStoreData();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "Google onAdLoaded");
                // After the banner loads, the grid gets 8-pixel side margins, a 0 top margin and a
                // 150-pixel bottom margin, all in raw pixels.
                setMargins(rvChannel, 8, 0, 8, 150);
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "Google onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "Google onAdClosed");
            }
        });

        return rootView;
    }

    private void isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            CONNECTION = 0;
        } else {
            CONNECTION = 1;
        }
    }

    /**
     * Runs synchronously, so the progress bar is shown and hidden within this one call. Ids and
     * names are fixed; only "Schedule" gets a link, taken from a string resource, and every other
     * entry gets an empty link.
     */
    private void callStoreData() {

        progressBar.setVisibility(View.VISIBLE);
        // Clearing first keeps a repeated call from appending a second copy of every entry.
        ChannelList.clear();
        ChannelData channelData = new ChannelData("1", "Schedule", getString(R.string.link_schedule));
        ChannelList.add(channelData);

        channelData = new ChannelData("2", "Teams", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("3", "Point Table", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("4", "Stats", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("5", "Highlights", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("6", "Live Score", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("7", "Venues", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("8", "Winners", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("9", "Ranking", "");
        ChannelList.add(channelData);

        channelData = new ChannelData("10", "Live TV", "");
        ChannelList.add(channelData);

        // Three columns for ten entries give rows of 3, 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvChannel.setLayoutManager(gridLayoutManager);
        channelRecyclerAdapter = new ChannelRecyclerAdapter(ChannelList);
        rvChannel.setAdapter(channelRecyclerAdapter);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Applies the pixel margins only when the view's layout params support them, otherwise leaves
     * the view unchanged; requestLayout makes the change take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Adapter over ChannelList; each cell shows the entry's name and an icon, and a tap opens the
     * matching screen.
     */
    private class ChannelRecyclerAdapter extends RecyclerView.Adapter<ChannelViewHolder> {

        private ArrayList<ChannelData> chList;

        public ChannelRecyclerAdapter(ArrayList<ChannelData> chList) {
            this.chList = chList;
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the cell layout with the activity's inflater and no parent view.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.adapter_channels, null);
            return new ChannelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            ChannelData channelData = chList.get(position);
            holder.tvMenuName.setText(channelData.getChannelName());

            // Each of the ten names built in callStoreData has a case here; a name outside these
            // sets no background at all.
            switch (channelData.getChannelName()) {
                case "Schedule":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_schedule, null));
                    break;
                case "Teams":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_team, null));
                    break;
                case "Point Table":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_point_table, null));
                    break;
                case "Stats":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_stats, null));
                    break;
                case "Highlights":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_highlights, null));
                    break;
                case "Live Score":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_live_score, null));
                    break;
                case "Venues":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_stadium, null));
                    break;
                case "Winners":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_winner, null));
                    break;
                case "Ranking":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_ranking, null));
                    break;
                case "Live TV":
                    holder.ivMenuIcon.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_live_tv, null));
                    break;
            }

            // The listener captures channelData for this position and is replaced on every bind,
            // so a recycled cell opens the screen for its current entry. Eight of the names each
            // start their own activity with no extras.
            holder.itemView.setOnClickListener(view -> {
                if (channelData.getChannelName().equals("Schedule")) {
                    Intent intentScheduleList = new Intent(getActivity(), ScheduleListActivity.class);
                    startActivity(intentScheduleList);
                } else if (channelData.getChannelName().equals("Teams")) {
                    Intent intentTeamsList = new Intent(getActivity(), TeamsActivity.class);
                    startActivity(intentTeamsList);
                } else if (channelData.getChannelName().equals("Winners")) {
                    Intent intentWinnersList = new Intent(getActivity(), WinnersActivity.class);
                    startActivity(intentWinnersList);
                } else if (channelData.getChannelName().equals("Venues")) {
                    Intent intentVenuesList = new Intent(getActivity(), VenuesActivity.class);
                    startActivity(intentVenuesList);
                } else if (channelData.getChannelName().equals("Point Table")) {
                    Intent intentPointTableList = new Intent(getActivity(), PointTableActivity.class);
                    startActivity(intentPointTableList);
                } else if (channelData.getChannelName().equals("Ranking")) {
                    Intent intentRankingList = new Intent(getActivity(), RankingActivity.class);
                    startActivity(intentRankingList);
                } else if (channelData.getChannelName().equals("Stats")) {
                    Intent intentStatsList = new Intent(getActivity(), StatsActivity.class);
                    startActivity(intentStatsList);
                } else if (channelData.getChannelName().equals("Highlights")) {
                    Intent intentHighlightsList = new Intent(getActivity(), HighlightsActivity.class);
                    startActivity(intentHighlightsList);
                } else if (channelData.getChannelName().equals("Live Score")) {
                    // Live Score reuses the web view screen, passing the page address as P_LINK
                    // and the title text as TITLE.
                    Intent intentLiveScore = new Intent(getActivity(), WebViewActivity.class);
                    intentLiveScore.putExtra("P_LINK", "https://www.google.com/search?q=football+world+cup+schedule&oq=foot&aqs=chrome.0.69i59l2j69i57j6j69i65l3j69i60.1153j1j4&sourceid=chrome&ie=UTF-8#sie=lg;/m/0fp_8fm;2;/m/030q7;mt;fp;1;;;");
                    intentLiveScore.putExtra("TITLE", "Live Score");
                    startActivity(intentLiveScore);
                } else if (channelData.getChannelName().equals("Live TV")) {
                    // Live TV opens no screen; it only shows a short toast.
                    Toast.makeText(getActivity(), "Coming soon", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return chList.size();
        }
    }

    /**
     * Caches the name text view and the icon view of one grid cell.
     */
    private class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView tvMenuName;
        ImageView ivMenuIcon;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMenuName = itemView.findViewById(R.id.tvMenuName);
            ivMenuIcon = itemView.findViewById(R.id.ivMenuIcon);
        }
    }

    /**
     * Value holder for one menu entry: an id, the display name used for matching, and a link.
     */
    private class ChannelData {

        String id;
        String channelName;
        String channel_link;

        public ChannelData(String id, String channelName, String channel_link) {
            this.id = id;
            this.channelName = channelName;
            this.channel_link = channel_link;
        }

        public String getId() {
            return id;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannel_link() {
            return channel_link;
        }
    }

}
