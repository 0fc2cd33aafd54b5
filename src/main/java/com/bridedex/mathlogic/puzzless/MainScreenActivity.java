/*
 * Main menu that shows the stored rank and rating, asks for the camera and storage permissions not
 * yet granted, and loads an interstitial and a banner ad. Clicks on all five image buttons go
 * through one onClick switch: share, rate, play, reset, and more apps. Play shows a static wait
 * overlay, and onResume hides it again when the user comes back. Reset shows the interstitial if
 * it is loaded; otherwise it opens a yes/no dialog whose yes callback runs resetProgress, which
 * clears both level progress and rank. Back closes the whole task.
 */
package com.bridedex.mathlogic.puzzless;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialog.DialogNoClickListener;
import app.dialog.DialogYesClickListener;
import app.dialog.SuccessDialog;
import app.dialog.callback.Callback;
import app.levels.ResetDialogAction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MainScreenActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so onResume can reach it through the class name; it is assigned in onCreate, which
     * the lifecycle runs before onResume.
     */
    public static CardView waitLayout;
    public InterstitialAd interstitialAd;
    public ImageView playButton, shareButton, rateButton, resetButton, moreButton;
    public TextView rankLabel;

    public RatingBar ratingBar;
    public ImageView logoImage;
    public AdView bannerAd;
    public String rankName;
    public float rankValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // FLAG_FULLSCREEN as value and mask, so no other window flag changes.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //ad1
        interstitialAd = new InterstitialAd(MainScreenActivity.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.google_test_id_nik)).build());
        // The listener is built with this activity, so what follows a shown interstitial on reset
        // depends on it.
        interstitialAd.setAdListener(new ResetDialogAction(this));
        //ad2
        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Each permission is checked separately, so only the ungranted ones are requested.
            int camera = ContextCompat.checkSelfPermission(this, PERMISSIONS[0]);
            int readExternalStorage = ContextCompat.checkSelfPermission(this, PERMISSIONS[1]);
            int writeExternalStorage = ContextCompat.checkSelfPermission(this, PERMISSIONS[2]);
            List<String> listPermissionsNeeded = new ArrayList<>();
            // Entries are added in the order write, camera, read, which is the order the system
            // prompts will follow.
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(PERMISSIONS[2]);
            }
            if (camera != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(PERMISSIONS[0]);
            }

            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(PERMISSIONS[1]);
            }

            int REQUEST_CODE = 7;

            // When all three are already granted the list is empty and no request or prompt
            // happens.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE);
            }
        playButton = findViewById(R.id.btnPlay);
        shareButton = findViewById(R.id.btnShare);
        rateButton = findViewById(R.id.btnRate);
        resetButton = findViewById(R.id.bntReset);
        moreButton = findViewById(R.id.btnmore);
        rankLabel = findViewById(R.id.tvRank);
        waitLayout = findViewById(R.id.wait_rl);
        ratingBar = findViewById(R.id.Rating);

        logoImage = findViewById(R.id.iv);
        // Glide loads the drawable off the main thread and sets it on the logo view when ready.
        Glide.with(this).load(R.drawable.b1).into(logoImage);


        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // The defaults "Below Average" and 0 match what resetProgress puts on screen, so the view
        // after a reset agrees with the next launch, when "Ranking" is empty.
        SharedPreferences sharedPrefs = getSharedPreferences("Ranking", MODE_PRIVATE);
        rankName = sharedPrefs.getString("rankname", "Below Average");
        rankValue = sharedPrefs.getFloat("rankvalue", 0f);
        rankLabel.setText(rankName);
        ratingBar.setRating(rankValue);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // finishAffinity also closes activities below this one in the task that share its
        // affinity, so back leaves the app rather than returning to a level screen.
        finishAffinity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShare:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The link is built from getPackageName(), so it follows the installed application
                // id.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.btnRate:
                // The market: scheme needs an app store to handle it; without one, startActivity
                // throws ActivityNotFoundException, which is caught and shown as a toast.
                try {
                    Intent iRate = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(iRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,
                            " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnPlay:
                // The overlay stays visible until onResume hides it, which covers the wait while
                // the levels screen starts.
                waitLayout.setVisibility(View.VISIBLE);
                Intent playIntent = new Intent(MainScreenActivity.this, LevelsActivity.class);
                startActivity(playIntent);
                break;
            case R.id.bntReset:
                // When the ad is loaded the dialog is not built here; the ad's listener decides
                // what follows.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {

                    SuccessDialog resetDialog = new SuccessDialog(MainScreenActivity.this);

                    // titleView, messageView and noButton are each null-checked before text or
                    // colour is set on them.
                    if (resetDialog.titleView != null) {
                        resetDialog.titleView.setText("Do you really want to RESET");
                    }
                    if (resetDialog.messageView != null) {
                        resetDialog.messageView.setText("Select Yes or No");
                    }

                    resetDialog.tintCircle(R.color.Red);
                    resetDialog.setIcon(R.drawable.ic_warning_black_24dp, R.color.white);
                    resetDialog.dialog.setCancelable(true);
                    resetDialog.setYesText(getString(R.string.dialog_yes_button));
                    resetDialog.tintYesButton(R.color.Imagebg);
                    resetDialog.setYesTextColor(R.color.white);
                    if (resetDialog.noButton != null) {
                        resetDialog.noButton.setText(getString(R.string.dialog_no_button));
                        resetDialog.noButton.setVisibility(View.VISIBLE);
                    }
                    resetDialog.tintNoButton(R.color.Red);
                    if (resetDialog.noButton != null) {
                        resetDialog.noButton.setTextColor(ContextCompat.getColor(resetDialog.context, R.color.White));
                    }
                    // Confirming clears progress through resetProgress; DialogYesClickListener
                    // receives both the dialog and this callback.
                    Callback confirmCallback = new Callback() {
                        @Override
                        public void onAction() {
                            //CLEAR ALL MY PREFERENCES(levels)
                            resetProgress();
                        }
                    };
                    resetDialog.yesButton.setOnClickListener(new DialogYesClickListener(resetDialog, confirmCallback));
                    // Cancel has nothing to undo, so its callback is empty.
                    Callback cancelCallback = new Callback() {
                        @Override
                        public void onAction() {

                        }
                    };
                    resetDialog.noButton.setOnClickListener(new DialogNoClickListener(resetDialog, cancelCallback));
                    resetDialog.show();
                }
                break;
            case R.id.btnmore:
                Intent moreApps = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio&hl=en"));
                startActivity(moreApps);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }
        }
    }

    public void resetProgress() {
        // clear() removes every key, so the levels screen's read of "SNOW_DENSITY" falls back to
        // its default of 1. commit() writes synchronously, and its boolean result is ignored.
        getSharedPreferences("COMPLETEDLEVEL", MODE_PRIVATE).edit().clear().commit();

        getSharedPreferences("Ranking", MODE_PRIVATE).edit().clear().commit();
        // The views are set directly to the same defaults onCreate would read from an empty
        // "Ranking" file, so no restart is needed.
        rankLabel.setText("Below Average");
        ratingBar.setRating(0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the wait overlay that Play made visible; on the first resume after onCreate this
        // only repeats the hidden state.
        MainScreenActivity.waitLayout.setVisibility(View.GONE);
    }
}
