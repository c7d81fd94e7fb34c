// Stand-in for the platform's AdMob rewarded-ad back end (the Google Mobile Ads SDK, an Android
// library no registry here serves). It plays no video: once initialised an ad is ready, and show()
// reports the ad opened, the reward earned and the ad closed through the listener, so the game's
// rewarded-ad flow runs on the desktop.
package desktop.ads;

import com.evtaren.workidleclicker.game.admob.AdCallback;
import com.evtaren.workidleclicker.platform.ads.AdsCore;

public class DesktopAdmob implements AdsCore {
    private AdCallback listener;
    private boolean loaded;

    @Override
    public void initialize() {
        loaded = true;
    }

    @Override
    public void init(String appId, String adUnitId) {
        loaded = true;
    }

    @Override
    public AdsInfo getInfo() {
        return AdsInfo.None;
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!loaded || listener == null) return;
        loaded = false;
        listener.onAdOpened();
        // The amount and type are fixed here, while AdMob reports those set for the ad unit.
        listener.onRewardEarned(1, "reward");
        listener.onAdClosed();
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void release() {
        loaded = false;
    }

    @Override
    public void preload() {
        loaded = true;
    }
}
