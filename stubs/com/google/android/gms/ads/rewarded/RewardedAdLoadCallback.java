// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback: what a rewarded ad's load
// reports. The plain stand-in's loads never wait, so it reports nothing.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
}
