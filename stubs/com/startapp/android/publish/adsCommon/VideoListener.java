// Stand-in for StartApp's VideoListener: callback for a finished rewarded video.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
