// Stand-in for the MoPub SDK, which is not rebuilt here: it serves no ad.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
