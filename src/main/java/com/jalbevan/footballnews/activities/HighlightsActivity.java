/*
 * Reads a bundled JSON asset into a list of title/video pairs and shows each title as a tappable
 * row that starts a player screen. onCreate wires the back image, then loadHighlightsData parses
 * the asset and calls runAnimation, which attaches the adapter and plays the fall-down layout
 * animation. The activity and its inner adapter share one list: the loader fills it first, and the
 * adapter reads it from then on. Each row's click picks the player from the form of its video
 * value and passes the video and title as extras.
 */
package com.jalbevan.footballnews.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists highlight videos read from the bundled asset json/fifa_highlights.json. A tap plays one:
 * a web URL in MediaPlayerActivity, any other value as a video id in YoutubePlayerActivity.
 */
public class HighlightsActivity extends AppCompatActivity {

    /**
     * Held as a field so that runAnimation can attach the adapter after parsing.
     */
    private RecyclerView rvHighlights;
    /**
     * Filled once by loadHighlightsData and handed to the adapter as the same object, so the
     * adapter reads exactly what was parsed.
     */
    private ArrayList<HighlightsData> highlightsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlights);

        rvHighlights = findViewById(R.id.rvHighlights);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());

        loadHighlightsData();
    }

    /**
     * Expected shape: {"highlights":[{"title","video"}, ...]}. A missing key leaves the list
     * unshown, as in the other asset screens.
     */
    private void loadHighlightsData() {
        try {
            // requireNonNull turns a failed asset read into a NullPointerException, which the
            // JSONException catch below does not take, so it leaves onCreate.
            JSONObject root = new JSONObject(Objects.requireNonNull(loadJSONHighlights()));
            JSONArray highlights = root.getJSONArray("highlights");

            for (int i = 0; i < highlights.length(); i++) {
                JSONObject highlightObj = highlights.getJSONObject(i);
                String title = highlightObj.getString("title");
                String video = highlightObj.getString("video");
                // Entries are added in array order, which becomes row order; row 0 is the first
                // array element.
                highlightsArrayList.add(new HighlightsData(title, video));
            }

            // The layout manager and adapter are set only after every entry parses, so an error
            // partway through leaves the parsed entries in the list but none on screen.
            rvHighlights.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            runAnimation(rvHighlights);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null on IOException.
     */
    private String loadJSONHighlights() {
        String json;
        try {
            // The path is relative to the app's assets folder.
            InputStream is = getApplicationContext().getAssets().open("json/fifa_highlights.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The adapter is attached here, not in the loader, so it is created with the filled list and
     * the layout animation runs on its first layout.
     */
    private void runAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down);
        recyclerView.setAdapter(new HighlightsAdapter(highlightsArrayList));
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        // Without this call the controller is only stored, and the rows would appear without the
        // fall-down animation.
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * One parsed entry: the title shown in the row and the raw video value passed on to the
     * player.
     */
    private class HighlightsData {
        String title;
        String video;

        public HighlightsData(String title, String video) {
            this.title = title;
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }
    }

    /**
     * Looks up the title view once per inflated row, so binding only sets text.
     */
    private class HighlightViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public HighlightViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    private class HighlightsAdapter extends RecyclerView.Adapter<HighlightViewHolder> {

        /**
         * The list the activity filled, not a copy.
         */
        private ArrayList<HighlightsData> highlightList;

        public HighlightsAdapter(ArrayList<HighlightsData> highlightList) {
            this.highlightList = highlightList;
        }

        @NonNull
        @Override
        public HighlightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root layout params of adapter_highlights, so
            // the row takes the layout manager's default params.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_highlights, null);
            return new HighlightViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HighlightViewHolder holder, int position) {
            HighlightsData data = highlightList.get(position);
            holder.tvTitle.setText(data.getTitle());

            // Both players take the video as "V_ID" and the title as "V_NAME".
            holder.itemView.setOnClickListener(view -> {
                Class<?> player = URLUtil.isNetworkUrl(data.getVideo()) ? MediaPlayerActivity.class : YoutubePlayerActivity.class;
                Intent intent = new Intent(HighlightsActivity.this, player);
                intent.putExtra("V_ID", data.getVideo());
                intent.putExtra("V_NAME", data.getTitle());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return highlightList.size();
        }
    }
}
