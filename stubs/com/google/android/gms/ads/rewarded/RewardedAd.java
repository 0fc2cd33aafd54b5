// Stand-in for the Google Mobile Ads SDK's RewardedAd. A plain stand-in has no ad to fetch, so a
// requested ad is ready at once; showing it uses it up and reports the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // loadCallback is ignored here, whereas the SDK notifies it once the ad loads or fails.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onUserEarnedReward(new RewardItem() {
        });
    }
}
