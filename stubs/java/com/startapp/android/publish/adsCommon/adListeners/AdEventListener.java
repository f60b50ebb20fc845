// Stand-in for the StartApp SDK's AdEventListener.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.StartAppAd;

public interface AdEventListener {
    void onReceiveAd(StartAppAd ad);

    void onFailedToReceiveAd(StartAppAd ad);
}
