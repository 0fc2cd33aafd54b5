// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry we reach
// serves. A plain stand-in: it fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There is nothing to start, so completion is reported at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
