// Stand-in for the Unity Ads 3 SDK (an Android AAR no registry here serves): "shows" the ad by
// reporting it started and then finished COMPLETED.
package com.unity3d.services.monetization.placementcontent.ads;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId);
    }

    public void show(Object activity, IShowAdListener listener) {
        // Both callbacks run before show returns, while the SDK reports them once the ad has
        // played.
        listener.onAdStarted(placementId);
        listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
    }
}
