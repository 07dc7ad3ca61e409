// Stand-in for the MoPub SDK, which is not rebuilt here: initialisation finishes at once, on the
// main thread, and serves no ad.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Ignores configuration, which MoPub reads its ad unit from.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
