package app.levels;

import android.content.Intent;

import com.bridedex.mathlogic.puzzless.LevelsActivity;
import com.bridedex.mathlogic.puzzless.MainScreenActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that opens MainScreenActivity and finishes the levels screen once the ad is closed.
 * Every other ad event is a no-op, so nothing here navigates when the ad fails to load.
 */
public class LevelsBackAction extends AdListener {

    public final LevelsActivity activity;

    public LevelsBackAction(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, MainScreenActivity.class));
        activity.finish();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }
}
