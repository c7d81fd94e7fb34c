// Stand-in for the Unity Ads 3 SDK (an Android AAR no registry here serves): the error kinds.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError { INVALID_ARGUMENT, INIT_SANITY_CHECK_FAIL }
}
