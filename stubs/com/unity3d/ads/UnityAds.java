// Stand-in for the Unity Ads 3 SDK (an Android AAR no registry here serves): the finish states.
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
}
