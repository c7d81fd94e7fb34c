/*
 * Keeps the loading overlay up while it waits for an AdMob rewarded ad, then shows that ad with
 * the success and reward callbacks. The constructor sends a connectivity probe, and any response
 * to it raises the wait from 5 to 15 seconds. On timeout the popup fades out and shows a Unity Ads
 * rewarded ad if one is ready. Otherwise it shows a connection dialog and runs onFailure.
 */
package com.evtaren.workidleclicker.ui.menu.pages.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.rewardedads.AdManager;
import com.evtaren.workidleclicker.ui.Dialogs;

public class AdRewardPopup extends LoadingPopup {

    private String adUnitId;
    protected Runnable onSuccess;
    protected Runnable onReward;
    protected Runnable onFailure;

    public AdRewardPopup(Runnable onSuccess, Runnable onReward, Runnable onFailure, String adUnitId) {
        this.onSuccess = onSuccess;
        this.onReward = onReward;
        this.onFailure = onFailure;
        this.adUnitId = adUnitId;
        duration = 5;
        sendRequest();
    }

    // Connectivity probe: a successful response extends the time allowed for the ad to load
    private void sendRequest() {
        Net.HttpRequest request = new Net.HttpRequest("GET");
        // The probe URL can be overridden with the workidle.probeUrl system property.
        request.setUrl(System.getProperty("workidle.probeUrl", "https://google.com"));
        request.setTimeOut(5000);
        Gdx.net.sendHttpRequest(request, new AdLoadCallback(this));
    }

    @Override
    protected boolean isAdReady() {
        return AdManager.isRewardedAdReady(AdManager.AdProvider.Admob);
    }

    @Override
    protected void showAd() {
        // The popup is removed at once, with no fade, and closing is set so act cannot show the ad
        // a second time.
        dismiss(true);
        AdManager.showRewardedAd(AdManager.AdProvider.Admob, adUnitId, onSuccess, onReward);
    }

    @Override
    protected void loadAd() {
        // This runs on every frame from act until the popup closes.
        if (AdManager.getAdsInfo() == com.evtaren.workidleclicker.platform.ads.AdsCore.AdsInfo.FailedToLoad ||
                AdManager.getAdsInfo() == com.evtaren.workidleclicker.platform.ads.AdsCore.AdsInfo.None) {
            AdManager.releaseAds();
        }
    }

    @Override
    protected void onTimeout() {
        dismiss(false);
        if (AdManager.isRewardedAdReady(AdManager.AdProvider.UnityAds)) {
            AdManager.showRewardedAd(AdManager.AdProvider.UnityAds, adUnitId, onSuccess, onReward);
        } else {
            Dialogs.show("Can't show ad. Please check\n" +
                            "your internet connection\n" +
                            "and try again.",
                    GameState.hub.getStage());
            // onFailure must be non-null whenever neither provider has an ad ready.
            onFailure.run();
        }
    }
}
