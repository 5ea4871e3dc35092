/*
 * Lists stadium venues read from a bundled JSON asset in a vertical list that plays a fall-down
 * animation. onCreate wires the back button and a banner ad, then loadVenueData reads the asset
 * text through loadJSONVenues and parses the "venues" array into VenuesData entries. It sets the
 * layout manager, and runAnimation attaches the adapter and starts the animation. Each row shows
 * name, city, capacity and an image loaded by Glide. A loaded banner adds bottom margin to the
 * list.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbevan.footballnews.AppController;
import com.jalbevan.footballnews.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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

public class VenuesActivity extends AppCompatActivity {

    private RecyclerView rvVenues;
    /**
     * Filled only by appending in loadVenueData and never cleared, and the adapter is given this
     * same list.
     */
    private ArrayList<VenuesData> venuesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);

        rvVenues = findViewById(R.id.rvVenues);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());


        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(AppController.TAG, "Google onAdLoaded");
                // Leave room below the list for the loaded banner
                setMargins(rvVenues, 8, 0, 8, 150);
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


        loadVenueData();

    }

    private void loadVenueData() {
        try {
            // If the asset cannot be read, loadJSONVenues returns null and requireNonNull throws
            // NullPointerException, which the JSONException catch below does not handle.
            JSONObject root = new JSONObject(Objects.requireNonNull(loadJSONVenues()));

            // Throws JSONException when "venues" is missing or not an array; the catch below then
            // logs it, and no layout manager or adapter is set.
            JSONArray venuesData = root.getJSONArray("venues");

            for (int i = 0; i < venuesData.length(); i++) {

                JSONObject venuesObj = venuesData.getJSONObject(i);

                // Each getString throws when its key is missing, so one incomplete entry stops the
                // loop: earlier entries stay in the list, but the adapter is never attached and
                // nothing is shown.
                String name = venuesObj.getString("name");
                String city = venuesObj.getString("city");
                // Read as text, so a numeric capacity in the JSON comes through as its string
                // form.
                String capacity = venuesObj.getString("capacity");
                String image = venuesObj.getString("image");

                VenuesData venuesData1 = new VenuesData(name, city, capacity, image);
                venuesArrayList.add(venuesData1);

            }

            // Vertical and not reversed, so venues appear top to bottom in file order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvVenues.setLayoutManager(linearLayoutManager);
            runAnimation(rvVenues);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; returns
     * null when the asset cannot be opened or read.
     */
    private String loadJSONVenues() {
        String json;
        try {
            InputStream is = getApplicationContext().getAssets().open("json/fifa_venues.json");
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
     * Loads the layout_fall_down animation, attaches a new adapter over venuesArrayList, and
     * starts the animation.
     */
    private void runAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_fall_down);

        VenuesAdapter adapter = new VenuesAdapter(venuesArrayList);
        rvVenues.setAdapter(adapter);

        // The controller is set and the data refreshed before scheduleLayoutAnimation, so the
        // animation plays on the next layout of the newly bound rows.
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    private class VenuesData {
        String name;
        String city;
        String capacity;
        String image;

        public VenuesData(String name, String city, String capacity, String image) {
            this.name = name;
            this.city = city;
            this.capacity = capacity;
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getImage() {
            return image;
        }

    }

    private class VenueViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvCity, tvCapacity;
        ImageView ivVenue;

        public VenueViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvCity = view.findViewById(R.id.tvCity);
            tvCapacity = view.findViewById(R.id.tvCapacity);
            ivVenue = view.findViewById(R.id.ivVenue);
        }
    }


    private class VenuesAdapter extends RecyclerView.Adapter<VenueViewHolder> {

        private ArrayList<VenuesData> venueList;

        public VenuesAdapter(ArrayList<VenuesData> venueList) {
            this.venueList = venueList;
        }

        @Override
        public VenueViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each row is built from adapter_venues, which must contain the four ids looked up in
            // VenueViewHolder.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_venues, null);
            return new VenueViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VenueViewHolder venueViewHolder, int position) {
            VenuesData data = venueList.get(position);

            venueViewHolder.tvName.setText(data.getName());
            venueViewHolder.tvCity.setText(data.getCity());
            // The raw value gets a label, so "45000" is shown as "Capacity: 45000".
            venueViewHolder.tvCapacity.setText("Capacity: " + data.getCapacity());

            // Transforms apply in order: the image is center-cropped to the view first, then its
            // corners are rounded with a 16 px radius.
            RequestOptions option = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
            // Loading with the application context ties the request to the app, not to this
            // activity's lifecycle.
            Glide.with(getApplicationContext()).load(data.getImage()).apply(option).into(venueViewHolder.ivVenue);

        }

        @Override
        public int getItemCount() {
            return venueList.size();
        }

    }

    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
