/*
 * Drives LevelsActivity under Robolectric with the completed level seeded in shared preferences,
 * then reads the grid's cells through their view holders. It checks the grid's size and column
 * count, the colours that mark unlocked and locked cells, what a click on each kind does, that
 * holders share one click sound, and both routes the back button takes to the main screen.
 */
package com.bridedex.mathlogic.puzzless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.levels.LevelsAdapter;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

    @Before
    public void registerMedia() {
        // ShadowMediaPlayer needs media info for every data source, here 100 ms long with no
        // preparation delay, or the adapter's players cannot prepare.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private LevelsActivity start(int storedLevel) {
        // commit writes synchronously, so the stored level is in place before the activity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("COMPLETEDLEVEL", Context.MODE_PRIVATE).edit()
                .putInt("SNOW_DENSITY", storedLevel).commit();
        return Robolectric.buildActivity(LevelsActivity.class).setup().get();
    }

    private TextView cell(LevelsActivity activity, int position) {
        // Works only for positions the grid has laid out; the first four are laid out once setup
        // returns.
        return ((LevelsAdapter.LevelViewHolder) activity.levelGrid.findViewHolderForAdapterPosition(position)).levelText;
    }

    private int colour(TextView cell) {
        // Each cell's background is a plain ColorDrawable, so its colour can be compared.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void gridShows85LevelsIn5ColumnsUnlockedUpToTheStoredLevel() {
        // Stored level 3: positions 0 to 2, levels 1 to 3, take the unlocked colour, and position
        // 3, level 4, takes the locked one.
        LevelsActivity activity = start(3);
        assertEquals(85, activity.levelGrid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) activity.levelGrid.getLayoutManager()).getSpanCount());
        assertEquals("1", cell(activity, 0).getText().toString());
        assertEquals(Color.parseColor("#1c1b23"), colour(cell(activity, 2)));
        assertEquals(Color.parseColor("#31303e"), colour(cell(activity, 3)));

        // the holders share one pair of players
        LevelsAdapter adapter = (LevelsAdapter) activity.levelGrid.getAdapter();
        MediaPlayer click = adapter.clickSound;
        // Creating another holder leaves the adapter's player as it was.
        adapter.onCreateViewHolder(activity.levelGrid, 0);
        assertSame(click, adapter.clickSound);
    }

    @Test
    public void nothingStoredUnlocksOnlyTheFirstLevel() {
        // With the key removed, level 1 is the only unlocked one, as if 1 were stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("COMPLETEDLEVEL", Context.MODE_PRIVATE).edit()
                .clear().commit();
        LevelsActivity activity = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        assertEquals(Color.parseColor("#1c1b23"), colour(cell(activity, 0)));
        assertEquals(Color.parseColor("#31303e"), colour(cell(activity, 1)));
    }

    @Test
    public void unlockedLevelOpensTheQuizLockedOneSaysSo() {
        LevelsActivity activity = start(3);
        // Position 2 is level 3, so the quiz is told SelectedLevel 3.
        cell(activity, 2).performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(3, quiz.getIntExtra("SelectedLevel", 0));

        cell(activity, 3).performClick();
        // A locked cell starts nothing and only shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Levels are locked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheMainScreenThroughTheAdOrDirectly() {
        LevelsActivity withAd = start(1);
        // The interstitial has loaded by the end of setup, so back goes through it.
        assertTrue(withAd.interstitialAd.isLoaded());
        withAd.onBackPressed();
        // Exactly one back press is logged.
        assertEquals(1, ShadowLog.getLogsForTag("BackPressHandler").size());
        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withAd.isFinishing());

        LevelsActivity withoutAd = start(1);
        // A new, never-loaded ad replaces the loaded one, forcing the direct path.
        withoutAd.interstitialAd = new InterstitialAd(withoutAd);
        withoutAd.onBackPressed();
        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(withoutAd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withoutAd.isFinishing());
    }
}
