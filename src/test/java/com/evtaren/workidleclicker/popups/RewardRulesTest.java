/*
 * Checks the promo code dialog's handling of server replies and of a failed request, and how
 * rewarded ad callbacks turn into a reward or a failure. The game boots once for the class, so the
 * tests share the wallet, the screens and the reward queue. The ad test installs a proxy AdsCore
 * that captures the listener passed to setListener and then calls that listener's methods
 * directly, in the order a real ad would.
 */
package com.evtaren.workidleclicker.popups;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameHarness;
import com.evtaren.workidleclicker.RewardedAdHelper;
import com.evtaren.workidleclicker.core.Wallet;
import com.evtaren.workidleclicker.game.admob.AdCallback;
import com.evtaren.workidleclicker.game.admob.AdmobAds;
import com.evtaren.workidleclicker.platform.ads.AdsCore;
import com.evtaren.workidleclicker.rewardedads.AdManager;
import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;
import com.unity3d.ads.UnityAds;

import desktop.ads.DesktopAdmob;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

/** Replies to a promo code, and the callbacks of a rewarded ad. */
public class RewardRulesTest {
	/**
	 * Booting once per class means state carries over between tests, so the gem count is read
	 * before it is checked.
	 */
	@BeforeClass
	public static void boot() {
		GameHarness.boot();
	}


	@Test
	public void aCodeRewardReplyGrantsItWhileErrorAndGarbageRepliesGrantNothing() {
		EnterCodeDialog dialog = new EnterCodeDialog();
		Game.getCurrentScreen().showDialog(dialog);
		int gems = Wallet.getGems().getValue();
		// An error field wins: the error is shown and the reward in the same reply is not granted.
		dialog.applyReward("{\"error\":\"Code already used\",\"reward\":{\"gems\":100}}");
		assertNotNull(GameHarness.labelWith(Game.getCurrentScreen().getRoot(), "Error: Code already used"));
		dialog.applyReward("{\"reward\":{\"gems\":10"); // cut off
		// Unparseable JSON shows "Bad request" and grants nothing either.
		assertNotNull(GameHarness.labelWith(Game.getCurrentScreen().getRoot(), "Error: Bad request"));
		assertEquals(gems, (int) Wallet.getGems().getValue());
		// A well-formed reply with a message adds its 100 gems and opens a RewardDialog.
		dialog.applyReward("{\"message\":\"Gems!\",\"reward\":{\"gems\":100}}");
		assertEquals(gems + 100, (int) Wallet.getGems().getValue());
		assertNotNull(GameHarness.find(Game.getCurrentScreen().getRoot(), RewardDialog.class));
	}

	@Test
	public void aFailedCodeRequestShowsRequestFailedFromTheRenderThread() throws Exception {
		// Port 0 lets the system pick a free port; once it is closed, connections to it are
		// refused.
		ServerSocket socket = new ServerSocket(0);
		socket.close(); // nothing listens there any more
		String url = "http://127.0.0.1:" + socket.getLocalPort();
		System.setProperty("workidle.codeServer", url);
		new EnterCodeDialog().requestCode("GEMS");
		// the failure is reported on the net thread and handed to the next frame
		Group root = Game.getCurrentScreen().getRoot();
		Label label = null;
		// One 10 s deadline bounds both waiting loops.
		long end = System.currentTimeMillis() + 10000;
		while (label == null && System.currentTimeMillis() < end) {
			GameHarness.frame();
			label = GameHarness.labelWith(root, "Request failed");
		}
		assertNotNull(label);

		// A one-element array lets the lambda record the thread that runs the error callback,
		// which must be the test thread that drives frames.
		Thread[] errorOn = new Thread[1];
		new UrlCheckPopup(null, t -> errorOn[0] = Thread.currentThread(), url);
		while (errorOn[0] == null && System.currentTimeMillis() < end) GameHarness.frame();
		assertSame(Thread.currentThread(), errorOn[0]);
	}

	@Test
	public void aRewardedAdRewardsOnceWhenCompletedAndFailsWhenSkippedOrOnError() {
		// isReady answers true so the ad is shown, getInfo answers AdsInfo.None, and every other
		// call returns null.
		final AdCallback[] ad = new AdCallback[1];
		AdmobAds.init((AdsCore) Proxy.newProxyInstance(AdsCore.class.getClassLoader(), new Class<?>[]{AdsCore.class},
				(proxy, method, args) -> {
					if (method.getName().equals("setListener")) ad[0] = (AdCallback) args[0];
					return method.getName().equals("isReady") ? Boolean.TRUE
							: method.getName().equals("getInfo") ? AdsCore.AdsInfo.None : null;
				}));
		final int[] rewards = {0}, fails = {0};
		Runnable reward = () -> rewards[0]++, fail = () -> fails[0]++;
		RewardedAdHelper unity = new RewardedAdHelper(null);

		// earned while the ad stays open: a claim dialog waits; the close claims it, once
		AdManager.showRewardedAd(AdManager.AdProvider.Admob, "test", reward, fail);
		ad[0].onAdOpened();
		ad[0].onRewardEarned(1, "reward");
		// Ten frames give the reward queue time to open its claim dialog.
		GameHarness.frames(10);
		assertNotNull(Game.getRewardQueue().activeDialog);
		ad[0].onAdClosed();
		GameHarness.frames(10);
		assertEquals(1, rewards[0]);
		assertEquals(0, fails[0]);
		assertNull(Game.getRewardQueue().activeDialog);

		// a skipped ad, then a failed one, as the Unity adapter reports them: no reward, the fail path
		AdManager.showRewardedAd(AdManager.AdProvider.Admob, "test", reward, fail);
		unity.setListener(ad[0]);
		unity.onAdFinished("rewardedFallback", UnityAds.FinishState.SKIPPED);
		// A skip counts as a failure at once, with no frames in between; an error is checked only
		// after frames have run.
		assertEquals(1, fails[0]);
		AdManager.showRewardedAd(AdManager.AdProvider.Admob, "test", reward, fail);
		unity.setListener(ad[0]);
		unity.onAdFinished("rewardedFallback", UnityAds.FinishState.ERROR);
		GameHarness.frames(10);
		assertEquals(2, fails[0]);
		assertEquals(1, rewards[0]);
		AdmobAds.init(new DesktopAdmob()); // the launcher's stand-in again
		// The ad backend is reinitialised so later tests use the desktop ads again.
		AdmobAds.initialize();
	}
}
