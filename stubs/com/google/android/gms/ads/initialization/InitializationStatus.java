// Stand-in for the Google Mobile Ads SDK's InitializationStatus: the state MobileAds.initialize
// reports.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
