// Stand-in for the MoPub SDK, which is not rebuilt here: it serves no ad.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * MoPub's enum has many more codes.
     */
    NO_FILL
}
