// Stand-in for the Unity Ads 3 SDK (an Android AAR no registry here serves).
package com.unity3d.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
