/*
 * A single static hook that writes one info line under the tag BackPressHandler for every back
 * press it is told of.
 */
package com.bridedex.mathlogic.puzzless;

import android.util.Log;

/**
 * Told of each back press on the levels and quiz screens. Nothing reads a result from it, so it
 * records the press in the log.
 */
public class BackPressHandler {

    public static void notifyBackPressed() {
        Log.i("BackPressHandler", "back pressed");
    }
}
