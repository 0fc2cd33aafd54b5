/*
 * Finds the launcher activity through the package manager rather than naming a class, starts it
 * through a full Robolectric lifecycle, and checks that a fresh install shows the default rank
 * text and zero stars.
 */
package com.bridedex.mathlogic.puzzless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's launcher activity, launched as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityShowsTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves against the manifest's intent filters; null means no activity declares MAIN
        // with LAUNCHER.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // Makes the intent explicit so the activity receives it as the system would deliver it.
        launch.setClassName(context, launcher.activityInfo.name);

        // setup drives create, start, postCreate, resume and visible, so the views are populated
        // before they are read.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();

        TextView rank = activity.findViewById(R.id.tvRank);
        RatingBar stars = activity.findViewById(R.id.Rating);
        // Printed for reading in the test output; the asserts below do the checking.
        System.out.println("Started " + activity.getClass().getSimpleName() + ": rank \""
                + rank.getText() + "\", " + stars.getRating() + " stars");
        assertEquals("Below Average", rank.getText().toString());
        assertEquals(0f, stars.getRating(), 0f);
    }
}
