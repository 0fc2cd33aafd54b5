/*
 * Shows a five-column grid of levels 1 to 85 and passes it a number read from the private
 * "COMPLETEDLEVEL" preferences. On creation it loads an interstitial ad and a banner ad, and the
 * interstitial's listener is built with this activity. Back shows the interstitial when one is
 * loaded, and otherwise returns to the main screen. The stored number is read again into
 * lockedFromLevel on restart and on resume.
 */
package com.bridedex.mathlogic.puzzless;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.levels.LevelsAdapter;
import app.levels.LevelsBackAction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class LevelsActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * Holds 1 to 85 in order, so position i holds level i + 1.
     */
    public ArrayList<Integer> levelNumbers;

    public RecyclerView levelGrid;

    public AdView bannerAd;

    /**
     * Read from key "SNOW_DENSITY" and defaults to 1 when the key is absent, as after the main
     * screen's reset clears the "COMPLETEDLEVEL" file.
     */
    public int lockedFromLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        // FLAG_FULLSCREEN is passed as both value and mask, so only that bit changes.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //ad1
        interstitialAd = new InterstitialAd(LevelsActivity.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.google_test_id_nik)).build());
        // The listener gets this activity, so when the interstitial is shown from onBackPressed,
        // what follows depends on that listener.
        interstitialAd.setAdListener(new LevelsBackAction(this));

        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        levelNumbers = new ArrayList<Integer>();
        // The inclusive bound gives exactly 85 entries.
        for (int i = 1; i <= 85; i++) {
            levelNumbers.add(i);
        }
        SharedPreferences prefs = getSharedPreferences("COMPLETEDLEVEL", MODE_PRIVATE);
        lockedFromLevel = prefs.getInt("SNOW_DENSITY", 1);

        levelGrid = findViewById(R.id.recyclerView_TypeSelectionActivity);
        levelGrid.setHasFixedSize(true);

        final int numberOfColumns = 5;
        levelGrid.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
        // The adapter gets lockedFromLevel as read at creation. The re-reads in onRestart and
        // onResume update only the field.
        LevelsAdapter levelsAdapter = new LevelsAdapter(levelNumbers, lockedFromLevel, LevelsActivity.this);
        levelGrid.setAdapter(levelsAdapter);


    }

    @Override
    public void onBackPressed() {
        BackPressHandler.notifyBackPressed();
        // An ad that is not yet loaded, or failed to load, falls through to explicit navigation to
        // the main screen.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(LevelsActivity.this, MainScreenActivity.class);
            startActivity(intent);
            // Finishing keeps this activity off the back stack behind the main screen.
            LevelsActivity.this.finish();

        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SharedPreferences prefs = getSharedPreferences("COMPLETEDLEVEL", MODE_PRIVATE);
        lockedFromLevel = prefs.getInt("SNOW_DENSITY", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("COMPLETEDLEVEL", MODE_PRIVATE);
        lockedFromLevel = prefs.getInt("SNOW_DENSITY", 1);
    }
}
