// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it serves no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the Audience Network SDK starts its initialisation.
     */
    public static void initialize(Context context) {
    }
}
