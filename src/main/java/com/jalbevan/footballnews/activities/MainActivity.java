package com.jalbevan.footballnews.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbevan.footballnews.R;

/**
 * The launcher screen. Its layout hosts HomeFragment, the grid of menu tiles.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
