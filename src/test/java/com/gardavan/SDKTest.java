/*
 * Robolectric tests that drive the static SDK facade through a real IAP activity and check its
 * effects by what the UC, Umeng and Unity stubs write to the log and by the toasts shown. Helpers
 * count log lines that contain a text and drain the main looper, where the pay stub posts its
 * answers. The After hook restores SDK.debug, the pay stub's answer and the exit code, because
 * these are static and outlive a single test.
 */
package com.gardavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.SDKCore;

import com.gardavan.iap.IAP;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	/**
	 * Runs create, start and resume before returning the activity; the tests rely on that to have
	 * SDK hold the activity.
	 */
	static IAP launch() {
		return Robolectric.buildActivity(IAP.class).setup().get();
	}

	/**
	 * Counts log entries, not occurrences, so a message that holds the text twice still adds one.
	 */
	static int logged(String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			count += item.msg.contains(text) ? 1 : 0;
		}
		return count;
	}

	static void assertLogged(String... texts) {
		for (String text : texts) {
			assertTrue(text, logged(text) > 0);
		}
	}

	/**
	 * Runs the tasks queued on the main looper, such as the answer SDKCore posts; until this runs,
	 * an order has no result.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Puts back the defaults the stubs start with, so a test that changes them cannot affect the
	 * next one.
	 */
	@After
	public void reset() {
		SDK.debug = false;
		SDKCore.setPaid(false);
		UCGameSdk.defaultSdk().setExitCode(10);
	}

	@Test
	public void appAndGameActivityStart() {
		SDK.debug = true;
		ActivityController<IAP> game = Robolectric.buildActivity(IAP.class).setup();
		// Walks the activity through the remaining lifecycle steps, so each of the eight UC
		// lifeCycle steps is logged at least once.
		game.newIntent(new Intent()).pause().stop().restart().destroy();
		assertSame(RuntimeEnvironment.getApplication(), App.getContext());
		assertTrue(App.getContext() instanceof App);
		assertSame(game.get(), SDK.iap);
		assertSame(game.get(), SDK.unityActivity);
		assertLogged("registerEnvironment com.gardavan.App");
		assertTrue(ShadowToast.showedToast("支付初始化成功啦!"));
		assertTrue(ShadowToast.showedToast("成功init"));
		for (String step : new String[] { "CREATE", "START", "RESTART", "RESUME", "PAUSE", "STOP", "DESTROY", "NEW_INTENT" }) {
			assertLogged("lifeCycle LIFE_ON_" + step);
		}
	}

	@Test
	public void initStartsUmengWithDebug() {
		SDK.Init(launch());
		assertLogged("setDebugMode [false]", "init [com.gardavan.iap.IAP]");
	}

	@Test
	public void payNeedsUserIdAndPlacesOneOrderAtATime() {
		launch();
		SDK.Pay(3);
		assertEquals("没有获取到角色ID", ShadowToast.getTextOfLatestToast());
		// Without a user id, no order reaches the pay stub.
		assertEquals(0, logged("pay "));
		SDK.GameUserId(7);
		SDK.Pay(3);
		// The first order is still unanswered because the looper has not been idled, so this
		// second call must not place an order and only one order line appears.
		SDK.Pay(4);
		assertEquals(1, logged("pay "));
		assertLogged("app_name=反恐女神 attach_info={\"userId\":7,\"rewards\":[{\"id\":100003,\"count\":1}]} cp_order_id=",
				"notify_url=http://pay.example/api/payment/ucpay order_amount=50 product_name=无敌防护罩");
	}

	@Test
	public void refusedPayAllowsTheNextAndPaidRewards() {
		launch();
		SDK.GameUserId(7);
		SDK.Pay(7);
		// Idling delivers the unpaid error: no reward tip follows, yet the next Pay is accepted,
		// which gives two order lines in all.
		idle();
		assertEquals(0, logged("BuyGoodsTip"));
		SDKCore.setPaid(true);
		SDK.Pay(7);
		assertEquals(2, logged("pay "));
		assertLogged("order_amount=5 product_name=55金条");
		idle();
		assertLogged("GameManager.BuyGoodsTip");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paySucceedTellsTheGame() {
		launch();
		SDK.PaySucceed("3");
		assertLogged("GameManager.IAPSucceed(3)");
	}

	@Test
	public void getInfoGivesContactTitleAndText() {
		String[] info = SDK.GetInfo();
		assertEquals(2, info.length);
		assertEquals("联系我们", info[0]);
		assertTrue(info[1].contains("客服电话"));
	}

	@Test
	public void channelAnswers() {
		assertEquals(1, SDK.getPayType());
		assertEquals("UC", SDK.getChannelName());
		assertArrayEquals(new boolean[] { false, false, false, false },
				new boolean[] { SDK.isChannel(), SDK.GetServerAddress(), SDK.IsShowMoreGame(), SDK.QuitGameShowPause() });
	}

	@Test
	public void quitAnswersTheGameByExitCode() {
		launch();
		// With the stub's default exit code 10, the game is expected to be told 0; code 1 is
		// expected to be passed on as 1.
		assertTrue(SDK.onQuitGame("Canvas"));
		assertLogged("Canvas.IsQuitGame(0)");
		UCGameSdk.defaultSdk().setExitCode(1);
		SDK.onQuitGame("Menu");
		assertLogged("Menu.IsQuitGame(1)");
	}

	@Test
	public void sessionAnalytics() {
		launch();
		SDK.onPause();
		SDK.onResume();
		SDK.onKillProcess();
		assertLogged("onPause [com.gardavan.iap.IAP]", "onResume [com.gardavan.iap.IAP]", "onKillProcess [com.gardavan.iap.IAP]");
	}

	@Test
	public void deviceTokenIsKept() {
		launch();
		String token = SDK.getDeviceToken();
		assertNotNull(token);
		// A second read must give the same token, because the push stub keeps it in shared
		// preferences.
		assertEquals(token, SDK.getDeviceToken());
	}

	@Test
	public void levelAnalytics() {
		SDK.SetPlayerLevel(5);
		SDK.StartLevel("1-1");
		SDK.FailLevel("1-2");
		SDK.FinishLevel("1-3");
		assertLogged("setPlayerLevel [5]", "startLevel [1-1]", "failLevel [1-2]", "finishLevel [1-3]");
	}

	@Test
	public void purchaseAnalyticsGiveMoneyThenWhatWasBought() {
		SDK.UmengPay(60, 6);
		SDK.UmengPay(2, 30, 300, "gun");
		// The Umeng stub logs money first, so UmengPay(60, 6) must become pay [6.0, 60.0, 5];
		// channel 5 is supplied by SDK itself.
		assertLogged("pay [6.0, 60.0, 5]", "pay [30.0, gun, 2, 300.0, 5]");
	}

	@Test
	public void propAnalytics() {
		SDK.BuyProp("bomb", 2, 50);
		SDK.UseProp("shield", 1, 40);
		assertLogged("buy [bomb, 2, 50.0]", "use [shield, 1, 40.0]");
	}

	@Test
	public void bonusAnalyticsGiveTheTrigger() {
		SDK.Bonus(20, 3);
		SDK.Bonus("bomb", 1, 50, 4);
		assertLogged("bonus [20.0, 3]", "bonus [bomb, 1, 50.0, 4]");
	}

	@Test
	public void onlyShowTip01ToastsWhileDebugIsOff() {
		launch();
		// With debug off, ShowTip shows nothing, while ShowTip01 still toasts.
		SDK.ShowTip("hidden");
		assertFalse(ShadowToast.showedToast("hidden"));
		SDK.ShowTip01("hello");
		assertTrue(ShadowToast.showedToast("hello"));
	}
}
