/*
 * Drives MainScreenActivity under Robolectric: the rank and stars it reads from the Ranking
 * preferences, the permissions it asks for and the logo Glide loads; the wait card shown while the
 * levels screen opens; the share, rate and more intents; the reset flow, which first goes through
 * the loaded interstitial and later shows its own dialog; and back finishing the screen.
 */
package com.bridedex.mathlogic.puzzless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

    private MainScreenActivity start() {
        return Robolectric.buildActivity(MainScreenActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops its state leaking into the
        // next test.
        Glide.tearDown();
    }

    @Test
    public void opensWithStoredRankLogoAndPermissionRequest() throws InterruptedException {
        // A stored rank and star value that differ from the defaults, so the labels prove they
        // were read.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ranking", Context.MODE_PRIVATE).edit()
                .putString("rankname", "''Brainy''").putFloat("rankvalue", 1.0f).commit();
        MainScreenActivity activity = start();
        assertEquals("''Brainy''", activity.rankLabel.getText().toString());
        assertEquals(1.0f, activity.ratingBar.getRating(), 0f);
        // containsAll allows the request to hold further permissions.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Glide decodes off the main thread and posts its result back, so this idles the main
        // looper and sleeps, up to 500 rounds of 10 ms or about five seconds, until the drawable
        // appears.
        for (int i = 0; i < 500 && activity.logoImage.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("logo not loaded", activity.logoImage.getDrawable());
    }

    @Test
    public void playShowsWaitCardOpensLevelsAndResumeHidesIt() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainScreenActivity> controller =
                Robolectric.buildActivity(MainScreenActivity.class).setup();
        MainScreenActivity activity = controller.get();
        assertEquals(View.GONE, activity.waitLayout.getVisibility());
        activity.playButton.performClick();
        // The card shows as soon as play is pressed, before the levels screen opens.
        assertEquals(View.VISIBLE, activity.waitLayout.getVisibility());
        assertEquals(LevelsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Coming back to the screen hides the card again.
        controller.pause().resume();
        assertEquals(View.GONE, activity.waitLayout.getVisibility());
    }

    @Test
    public void shareRateAndMoreSendTheirIntents() {
        MainScreenActivity activity = start();
        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bridedex.mathlogic.puzzless",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.moreButton.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the developer-page prefix is checked, not the id.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        activity.rateButton.performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.bridedex.mathlogic.puzzless", rate.getDataString());
        // with no app to take the market link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.rateButton.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAsksThroughTheAdThenItselfYesClearsNoCloses() {
        // Progress and rank are seeded so the No and Yes branches show different outcomes.
        RuntimeEnvironment.getApplication().getSharedPreferences("COMPLETEDLEVEL", Context.MODE_PRIVATE).edit()
                .putInt("SNOW_DENSITY", 9).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("Ranking", Context.MODE_PRIVATE).edit()
                .putString("rankname", "''Genius''").commit();
        MainScreenActivity activity = start();
        assertTrue(activity.interstitialAd.isLoaded());

        // the loaded interstitial shows; on close ResetDialogAction shows the dialog
        activity.resetButton.performClick();
        Dialog adDialog = ShadowDialog.getLatestDialog();
        assertTrue(adDialog.isShowing());
        assertEquals("Do you really want to RESET",
                ((TextView) adDialog.findViewById(R.id.dialog_title)).getText().toString());
        // No closes the dialog and leaves progress untouched; the default 1 passed to getInt would
        // show if the key had been removed.
        adDialog.findViewById(R.id.btDialogNo).performClick();
        assertFalse(adDialog.isShowing());
        assertEquals(9, activity.getSharedPreferences("COMPLETEDLEVEL", Context.MODE_PRIVATE)
                .getInt("SNOW_DENSITY", 1));

        // the ad is used up: the screen shows the same dialog itself
        assertFalse(activity.interstitialAd.isLoaded());
        activity.resetButton.performClick();
        Dialog ownDialog = ShadowDialog.getLatestDialog();
        // A new dialog, built by the screen itself rather than by the ad's close handler.
        assertNotSame(adDialog, ownDialog);
        assertEquals("Yes", ((TextView) ownDialog.findViewById(R.id.btDialogYes)).getText().toString());
        ownDialog.findViewById(R.id.btDialogYes).performClick();
        assertFalse(ownDialog.isShowing());
        // Yes removes both stored keys rather than writing defaults.
        assertFalse(activity.getSharedPreferences("COMPLETEDLEVEL", Context.MODE_PRIVATE).contains("SNOW_DENSITY"));
        assertFalse(activity.getSharedPreferences("Ranking", Context.MODE_PRIVATE).contains("rankname"));
        // The labels are refreshed at once to the fresh-install values.
        assertEquals("Below Average", activity.rankLabel.getText().toString());
        assertEquals(0f, activity.ratingBar.getRating(), 0f);
    }

    @Test
    public void backLeavesTheApp() {
        MainScreenActivity activity = start();
        // Back finishes the screen directly.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
