/*
 * Static facade over the two rewarded-ad providers: it initializes them, checks readiness, shows
 * an ad with analytics logging, and can overlay a reward popup on the stage. showRewardedAd wires
 * a RewardedAdListener into the chosen provider before showing, so from then on the provider's
 * callbacks drive reward and close handling.
 */
package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.game.admob.AdCallback;
import com.evtaren.workidleclicker.game.admob.AdmobAds;
import com.evtaren.workidleclicker.platform.ads.AdsCore;
import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.game.unityads.UnityAdsManager;
import com.evtaren.workidleclicker.ui.menu.pages.loading.AdRewardPopup;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class AdManager {
    public enum AdProvider {
        Admob,
        UnityAds
    }

    /**
     * Ads info always comes from the Admob side.
     */
    public static AdsCore.AdsInfo getAdsInfo() {
        return AdmobAds.getInfo();
    }

    public static com.badlogic.gdx.scenes.scene2d.Actor showAdOverlay(Runnable onSuccess, Runnable onClose, Runnable onCancel, String rewardText) {
        AdRewardPopup actor = new AdRewardPopup(onSuccess, onClose, onCancel, rewardText);
        // The popup goes onto the hub stage at once and is returned so the caller can remove it.
        GameState.hub.getStage().addActor(actor);
        return actor;
    }

    public static void showRewardedAd(AdProvider adProvider, String adUnit, Runnable onReward, Runnable onClose) {
        // If the provider has nothing loaded, the call does nothing and neither callback ever
        // runs.
        if (!isRewardedAdReady(adProvider)) return;

        AdCallback callback = new RewardedAdListener(onReward, onClose);
        Map<String, String> params = new HashMap<>();
        params.put("ad_source", adUnit);
        params.put("ad_provider", adProvider.name());
        // Two analytics events record each showing: one with the ad_source and ad_provider
        // parameters, one with the ad unit in the event name.
        GdxFIRAnalytics.instance().logEvent("rewarded_ad_shown", params);
        Analytics.logEvent("Ads:RewardedAdShown:" + adUnit);
        switch (adProvider) {
            case Admob:
                // Each branch sets the listener before calling show, so the callbacks of this
                // showing reach it.
                AdmobAds.setListener(callback);
                AdmobAds.show();
                break;
            case UnityAds:
                UnityAdsManager.setListener(callback);
                UnityAdsManager.show();
                break;
            default:
                throw new RuntimeException("Unsupported ad provider");
        }
    }

    public static boolean isRewardedAdReady(AdProvider adProvider) {
        switch (adProvider) {
            case Admob:
                return AdmobAds.isReady();
            case UnityAds:
                return UnityAdsManager.isReady();
        }
        // Reached only when the switch matches no case.
        return false;
    }

    public static void initAds() {
        // Admob is initialized on every platform but gets app and unit IDs only on Android and
        // iOS; GameState.useVisUi picks which of two unit IDs is passed.
        AdmobAds.initialize();
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (GameState.useVisUi) {
                AdmobAds.init("YOUR_ADMOB_ANDROID_APP_ID", "ca-app-pub-3940256099942544/5224354917");
            } else {
                AdmobAds.init("YOUR_ADMOB_ANDROID_APP_ID", "YOUR_ADMOB_ANDROID_REWARDED_AD_UNIT_ID");
            }
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            if (GameState.useVisUi) {
                AdmobAds.init("YOUR_ADMOB_IOS_APP_ID", "ca-app-pub-3940256099942544/1712485313");
            } else {
                AdmobAds.init("YOUR_ADMOB_IOS_APP_ID", "YOUR_ADMOB_IOS_REWARDED_AD_UNIT_ID");
            }
        }
        // Unity Ads is initialized unconditionally, after Admob.
        UnityAdsManager.initialize();
    }

    public static void releaseAds() {
        // Only Admob is released.
        AdmobAds.release();
    }
}
