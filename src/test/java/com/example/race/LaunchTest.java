/*
 * Robolectric tests of the launch screen. One runs the whole config-then-home-data chain and
 * checks the parsed service url, the home counts and the home screen's button. The other checks
 * the no-network and empty-reply toasts and that no screen is started and no service url is
 * parsed.
 */
package com.example.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.race.model.LoadDrawData;
import com.example.race.model.ServiceUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.StartApp;

public class LaunchTest extends RaceTestBase {

	@Test
	public void launcherLoadsConfigAndHomeDataThenOpensMainScreen() throws Exception {
		MainActivity main = launch();
		assertEquals(server.baseUrl() + "/Service1.svc", ServiceUrl.getServiceUrls().get(0).getIp());
		LoadDrawData home = LoadDrawData.get();
		assertEquals("2", home.getExamNum());
		assertEquals("3", home.getTrueNum());
		assertTrue(main.findViewById(R.id.daiti_bt).isShown());
	}

	@Test
	public void offlineOrFailedConfigShowsToastAndStays() throws Exception {
		setOffline();
		AnimationActivity splash = (AnimationActivity) StartApp.show(new Intent(app, AnimationActivity.class));
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网络已断开，请重新连接", ShadowToast.getTextOfLatestToast());

		// Calls refresh directly; the empty text hits the first check whatever the task number, so
		// nothing is started.
		splash.refresh(12, "", 0);
		assertEquals("服务器返回数据失败，请稍后重新打开APP", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(ServiceUrl.getServiceUrls().isEmpty());
	}
}
