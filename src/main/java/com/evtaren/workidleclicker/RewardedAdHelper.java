/*
 * Connects Unity Monetization's "rewardedFallback" placement to the game's AdCallback.
 * initialize() registers this object as the SDK listener. show() plays the ad only when the
 * placement is ready and its content is a SHOW_AD type. SDK events for this placement are
 * forwarded to the callback, and events for other placement ids are ignored. setListener must run
 * before show or any SDK event.
 */
package com.evtaren.workidleclicker;

import android.app.Activity;

import com.evtaren.workidleclicker.platform.unityads.UnityAdsSettings;
import com.evtaren.workidleclicker.game.admob.AdCallback;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class RewardedAdHelper implements  UnityAdsSettings, IUnityMonetizationListener, IUnityServicesListener, IShowAdListener
{
    private Activity activity;
    private AdCallback callback;

    public RewardedAdHelper(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void show()
    {
        // When the placement is not ready, nothing happens and no callback fires.
        if (isReady())
        {
            final PlacementContent placementContent = UnityMonetization.getPlacementContent("rewardedFallback");
            // Content of any other type is skipped silently.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD"))
            {
                ((ShowAdPlacementContent) placementContent).show(activity, this);
                // Fires right after show() is called, before the ad has finished, and throws if
                // setListener was never called.
                callback.onRewardedAdShown();
            }
        }
    }


    @Override
    public void setListener(AdCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean isReady()
    {
        return UnityMonetization.isReady("rewardedFallback");
    }

    @Override
    public void initialize()
    {
        // The last argument is the SDK's test-mode flag, taken here from GameState.useVisUi.
        UnityMonetization.initialize(activity, "YOUR_UNITY_GAME_ID", this, GameState.useVisUi);
    }

    @Override
    public void onUnityServicesError(final UnityServices.UnityServicesError error, final String message)
    {

    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState state)
    {
        // Every callback here dereferences callback, so setListener must run before any ad event
        // arrives.
        if(placementId.equals("rewardedFallback"))
        {
            switch (state)
            {
                // A completed view grants one reward tagged "rewarded" and then reports
                // completion. An error reports -1. A skip gets no reward and no result report.
                case COMPLETED:
                    callback.grantReward(1, "rewarded");
                    callback.onRewardedAdCompleted();
                    break;
                case ERROR:
                    callback.reportAdResult(-1);
                    break;
                default:
                    break;
            }
            // Fires for every finish state, after the state-specific calls.
            callback.onRewardedAdFinished();
        }

    }

    @Override
    public void onAdStarted(String placementId)
    {
        if(placementId.equals("rewardedFallback"))
        {
            callback.onRewardedAdStarted();
        }
    }

    @Override
    public void onPlacementContentReady(String placementId, PlacementContent placementContent)
    {
        if(placementId.equals("rewardedFallback"))
        {
            callback.onRewardedAdReady();
        }
    }

    @Override
    public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState)
    {
        if(placementId.equals("rewardedFallback"))
        {
            switch (newState)
            {
                default:
                    break;
            }
        }
    }
}
