// Stand-in for the Google Mobile Ads SDK's AdRequest: what a load asks for.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * A plain stand-in serves no ads at all, so a test device needs no marking.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
