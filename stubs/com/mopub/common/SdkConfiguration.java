// Stand-in for the MoPub SDK, which is not rebuilt here: it serves no ad.
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        /**
         * Drops the ad unit, which MoPub's builder keeps.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
