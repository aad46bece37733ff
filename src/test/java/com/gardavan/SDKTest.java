package com.gardavan;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
	static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@After
	public void reset() {
		SDK.debug = false;
	}

	@Test
	public void appAndGameActivityStart() {
		SDK.debug = true;
		ActivityController<IAP> game = Robolectric.buildActivity(IAP.class).setup();
		game.newIntent(new Intent()).pause().stop().restart().destroy();
		assertSame(RuntimeEnvironment.getApplication(), App.getContext());
		assertTrue(App.getContext() instanceof App);
		assertSame(game.get(), SDK.iap);
		assertSame(game.get(), SDK.unityActivity);
		assertTrue(logged("registerEnvironment com.gardavan.App"));
		assertTrue(ShadowToast.showedToast("支付初始化成功啦!"));
		assertTrue(ShadowToast.showedToast("成功init"));
		for (String step : new String[] { "CREATE", "START", "RESTART", "RESUME", "PAUSE", "STOP", "DESTROY", "NEW_INTENT" }) {
			assertTrue(step, logged("lifeCycle LIFE_ON_" + step));
		}
	}
}
