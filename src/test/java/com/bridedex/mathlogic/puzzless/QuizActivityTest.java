/*
 * Drives QuizActivity under Robolectric from the level passed in the SelectedLevel extra. Helpers
 * type digits on the keypad, tap the answer field's right edge to submit, and read which dialog,
 * toast or activity follows. The tests cover the level display, the keypad, the checks on empty,
 * wrong and right answers, moving on through or around the interstitial, when progress is saved,
 * the rank dialogs at fixed levels, the last level, the rewarded skip and the back button.
 */
package com.bridedex.mathlogic.puzzless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.levels.LevelsAdapter;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    @Before
    public void setUp() {
        // Gives every media source a 100 ms length; the LevelsAdapter built next with 1 sets the
        // unlocked level the quiz compares against when deciding whether to save progress.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // as the levels screen leaves it with nothing stored
        new LevelsAdapter(new ArrayList<>(), 1, RuntimeEnvironment.getApplication());
    }

    private QuizActivity start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("SelectedLevel", level);
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    private boolean tap(QuizActivity activity, float x) {
        // An up event at local x and y 5; the field submits only when x falls on its right
        // compound drawable, and the dispatch returns true only then.
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5, 0);
        return activity.answerView.dispatchTouchEvent(up);
    }

    /** Types the digits on the keypad and taps the answer field's right drawable. */
    private void answer(QuizActivity activity, String digits) {
        // Clearing first keeps digits from an earlier answer out of this one.
        activity.clearButton.performClick();
        for (char c : digits.toCharArray()) {
            // Looks up button0 to button9 by resource name, so the layout ids must keep that
            // pattern.
            activity.findViewById(activity.getResources().getIdentifier(
                    "button" + c, "id", activity.getPackageName())).performClick();
        }
        // One pixel inside the right edge lands on the drawable.
        assertTrue(tap(activity, activity.answerView.getRight() - 1));
    }

    private Dialog answerRight(QuizActivity activity) {
        // Types the level's expected answer as read from the activity.
        answer(activity, String.valueOf(activity.correctAnswer));
        return ShadowDialog.getLatestDialog();
    }

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String nextStarted(QuizActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so callers can assert either a class name or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheSelectedLevel() {
        QuizActivity activity = start(12);
        assertEquals("Level 12", activity.levelView.getText().toString());
        // Level 12 loads the drawable twelve and expects 975.
        assertEquals(R.drawable.twelve, shadowOf(activity.questionImage.getDrawable()).getCreatedFromResId());
        assertEquals(975, activity.correctAnswer);
    }

    @Test
    public void keypadAppendsDigitsAndClearEmpties() {
        QuizActivity activity = start(1);
        activity.oneButton.performClick();
        activity.zeroButton.performClick();
        activity.nineButton.performClick();
        assertEquals("109", activity.answerView.getText().toString());
        activity.clearButton.performClick();
        assertEquals("", activity.answerView.getText().toString());
    }

    @Test
    public void submitChecksEmptyWrongAndRightAnswers() {
        QuizActivity activity = start(1);
        // Empty input only toasts.
        answer(activity, "");
        assertEquals("Answer Please", ShadowToast.getTextOfLatestToast());

        answer(activity, "325");
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        // A wrong answer clears the field and shows no dialog.
        assertEquals("", activity.answerView.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // leading zeros still match
        answer(activity, "0324");
        Dialog correct = ShadowDialog.getLatestDialog();
        assertTrue(correct.isShowing());
        assertEquals("Correct", ((TextView) correct.findViewById(R.id.dialog_title)).getText().toString());
        // The message repeats the text as typed, zero included, not the parsed number.
        assertEquals("0324", ((TextView) correct.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("Next", ((TextView) correct.findViewById(R.id.btDialogYes)).getText().toString());
        // The field is cleared after a right answer too.
        assertEquals("", activity.answerView.getText().toString());
    }

    @Test
    public void tapOutsideTheDrawableDoesNotSubmit() {
        QuizActivity activity = start(1);
        activity.threeButton.performClick();
        // A tap at the left edge is not consumed, so the digit stays and nothing is toasted.
        assertFalse(tap(activity, 1));
        assertEquals("3", activity.answerView.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void nextAdvancesThroughTheAdThenDirectlyAndSavesProgress() {
        QuizActivity activity = start(1);
        assertTrue(activity.interstitialAd.isLoaded());
        Dialog first = answerRight(activity);
        first.findViewById(R.id.btDialogYes).performClick();
        // Next closes the dialog and the level moves to 2 with pendingAdvance back at 0, so no
        // advance is left waiting.
        assertFalse(first.isShowing());
        assertEquals("Level 2", activity.levelView.getText().toString());
        assertEquals(0, activity.pendingAdvance);
        // Reaching level 2 stores it as the completed level.
        assertEquals(2, prefs("COMPLETEDLEVEL").getInt("SNOW_DENSITY", 0));

        // the interstitial is used up: Next advances directly
        assertFalse(activity.interstitialAd.isLoaded());
        answerRight(activity).findViewById(R.id.btDialogYes).performClick();
        assertEquals("Level 3", activity.levelView.getText().toString());
        assertEquals(3, prefs("COMPLETEDLEVEL").getInt("SNOW_DENSITY", 0));
    }

    @Test
    public void backAfterNextWithoutAnAdOpensTheMainScreen() {
        QuizActivity activity = start(7);
        // An unloaded ad makes Next advance directly, to level 8.
        activity.interstitialAd = new InterstitialAd(activity);
        answerRight(activity).findViewById(R.id.btDialogYes).performClick();
        // level 8 reloads the interstitial; back shows it and must not advance
        ShadowDialog.getLatestDialog().findViewById(R.id.CancelBtn).performClick();
        // Back must open the main screen without applying another advance, so the level stays 8.
        activity.onBackPressed();
        assertEquals(MainScreenActivity.class.getName(), nextStarted(activity));
        assertEquals("Level 8", activity.levelView.getText().toString());
    }

    @Test
    public void progressIsSavedOnlyAtOrPastTheUnlockedLevel() {
        // Raises the unlocked level to 5 for this test.
        new LevelsAdapter(new ArrayList<>(), 5, RuntimeEnvironment.getApplication());
        QuizActivity activity = start(3);
        // 3 to 4 is below the unlocked 5, so nothing is stored.
        activity.advanceLevel();
        assertEquals("Level 4", activity.levelView.getText().toString());
        assertFalse(prefs("COMPLETEDLEVEL").contains("SNOW_DENSITY"));
        // 4 to 5 reaches it and stores 5.
        activity.advanceLevel();
        assertEquals(5, prefs("COMPLETEDLEVEL").getInt("SNOW_DENSITY", 0));
    }

    @Test
    public void rankThresholdsShowTheDialogAndStoreTheRank() {
        // Each threshold level pairs with the rank at the same index; the names are matched
        // exactly as the screen spells them.
        int[] levels = {8, 16, 24, 32, 40, 49, 58, 67, 76, 85};
        String[] ranks = {"Above Avergae", "Brainy", "Clever", "Brilliant", "Smart Guy", "Genius",
                "Master", "Superior", "Extraordinary", "Professional"};
        for (int i = 0; i < levels.length; i++) {
            // Starting one below the threshold, e.g. 7, and advancing reaches 8 and the first
            // rank.
            QuizActivity activity = start(levels[i] - 1);
            activity.advanceLevel();
            Dialog rank = ShadowDialog.getLatestDialog();
            assertTrue(rank.isShowing());
            String name = "''" + ranks[i] + "''";
            assertEquals(name, ((TextView) rank.findViewById(R.id.SecondRankingtTV)).getText().toString());
            assertEquals(name, prefs("Ranking").getString("rankname", null));
            // The stored value grows by half a star per threshold: index 0 gives 0.5, index 9
            // gives 5.0.
            assertEquals(0.5f * (i + 1), prefs("Ranking").getFloat("rankvalue", 0), 0f);
            // Dismissed so the next round's latest dialog is its own.
            rank.dismiss();
        }
        // a level between thresholds shows none
        QuizActivity activity = start(8);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.advanceLevel();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(9, prefs("COMPLETEDLEVEL").getInt("SNOW_DENSITY", 0));
    }

    @Test
    public void lastLevelCompletesTheGame() {
        QuizActivity activity = start(85);
        // An unloaded ad so Next acts directly on the last level.
        activity.interstitialAd = new InterstitialAd(activity);
        answerRight(activity).findViewById(R.id.btDialogYes).performClick();
        assertEquals("All Level Complete", ShadowToast.getTextOfLatestToast());
        assertEquals(MainScreenActivity.class.getName(), nextStarted(activity));
        // The level stays at 85 rather than moving past the last.
        assertEquals("Level 85", activity.levelView.getText().toString());
    }

    @Test
    public void rankDialogSharesAScreenshotOrCloses() {
        QuizActivity activity = start(7);
        activity.advanceLevel();
        // Runs the tasks posted to the main looper before the dialog's buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rank = ShadowDialog.getLatestDialog();
        rank.findViewById(R.id.ShareBtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Now i am ''Above Avergae''"));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream points at a non-empty screenshot file.
        assertTrue(new File(stream.getPath()).length() > 0);

        rank.findViewById(R.id.CancelBtn).performClick();
        // Cancel just closes the dialog.
        assertFalse(rank.isShowing());
    }

    @Test
    public void skipWatchesTheRewardedAdToMoveOnOnce() {
        // Ok on the skip dialog closes it and moves level 4 to 5.
        QuizActivity activity = start(4);
        activity.skipButton.performClick();
        Dialog skip = ShadowDialog.getLatestDialog();
        assertEquals("Watch Ads for Skip", ((TextView) skip.findViewById(R.id.dialog_title)).getText().toString());
        skip.findViewById(R.id.btDialogOk).performClick();
        assertFalse(skip.isShowing());
        assertEquals("Level 5", activity.levelView.getText().toString());

        activity.skipButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btDialogOk).performClick();
        // The rewarded ad is spent, so a second skip only toasts and the level stays 5.
        assertEquals("Loading Ads, Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals("Level 5", activity.levelView.getText().toString());
    }

    @Test
    public void backOpensTheMainScreenThroughTheAdThenDirectly() {
        QuizActivity activity = start(3);
        // The first back goes through the loaded interstitial, using it up, and still opens the
        // main screen with the level unchanged.
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals(MainScreenActivity.class.getName(), nextStarted(activity));
        assertEquals("Level 3", activity.levelView.getText().toString());
        // With the ad spent, back opens the main screen directly.
        activity.onBackPressed();
        assertEquals(MainScreenActivity.class.getName(), nextStarted(activity));
    }
}
