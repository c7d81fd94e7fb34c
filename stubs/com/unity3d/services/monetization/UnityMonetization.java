// Stand-in for the Unity Ads 3 SDK (an Android AAR no registry here serves). It plays no video:
// after initialize every placement is ready, and showing one reports the ad started and finished
// COMPLETED through the listener, so the game's rewarded-ad flow runs.
package com.unity3d.services.monetization;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityMonetization {
    public enum PlacementContentState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    private static boolean initialized;

    public static void initialize(Object activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        // The placement id is ignored here, while the SDK answers for each placement.
        return initialized;
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return initialized ? new ShowAdPlacementContent(placementId) : null;
    }
}
