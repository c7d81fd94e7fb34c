// Stand-in for the Unity Ads 3 SDK (an Android AAR no registry here serves).
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    protected final String placementId;

    public PlacementContent(String placementId) {
        this.placementId = placementId;
    }

    public String getType() {
        // This value is fixed here, while the SDK gives the type of the content loaded.
        return "SHOW_AD";
    }
}
