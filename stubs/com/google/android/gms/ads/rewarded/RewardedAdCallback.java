// Stand-in for the Google Mobile Ads SDK's RewardedAdCallback: what a shown rewarded ad reports.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public abstract void onUserEarnedReward(RewardItem reward);
}
