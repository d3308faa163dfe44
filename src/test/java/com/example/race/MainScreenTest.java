/*
 * Robolectric tests of the home screen and the screens it opens: the two buttons that open the
 * rules screen, the coupon button with and without a saved prize, the options menu, exit on a
 * second back press, the rules screen's start and back buttons, and the root view of the activity
 * class ce.
 */
package com.example.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.race.db.DataBaseContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import stub.server.StartApp;

public class MainScreenTest extends RaceTestBase {

	@Test
	public void buttonsOpenRulesCouponsAndMenu() throws Exception {
		MainActivity main = launch();
		// daiti_bt opens the rules screen with its start button visible, while guize_bt opens it
		// with the button INVISIBLE.
		main.findViewById(R.id.daiti_bt).performClick();
		RulesActivity rules = (RulesActivity) nextScreen();
		assertEquals(View.VISIBLE, rules.findViewById(R.id.answerrules_button_id).getVisibility());

		main.findViewById(R.id.guize_bt).performClick();
		rules = (RulesActivity) nextScreen();
		assertEquals(View.INVISIBLE, rules.findViewById(R.id.answerrules_button_id).getVisibility());

		// With no saved prize the coupon button only toasts; once addDraw has stored one row, it
		// opens MyRedPacketsActivity.
		main.findViewById(R.id.hongbao_bt).performClick();
		assertEquals("亲，你还没有获得任何优惠券哦，请先去答题抽取优惠券吧！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		// The twelve arguments follow the DataBaseContext COLUMNS order: code, name, money, date,
		// logo, describe, drawDate, level, typePro, noteUrl, randomCode, phone number.
		DataBaseContext.getInstance(main).addDraw("C1", "券", "5", "2027-01-01", "", "五元券", "2026-12-01", "1",
				"0", "http://x/c", "123456", "");
		main.findViewById(R.id.hongbao_bt).performClick();
		assertTrue(nextScreen() instanceof MyRedPacketsActivity);

		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void backTwiceExits() throws Exception {
		// Built directly rather than through launch, so no config or home data is loaded first.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first back press only warns; the second, sent right after, finishes the screen.
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void rulesStartButtonOpensQuizAndBackCloses() throws Exception {
		// typeid 1 makes the start button visible; the plain build below, with no extra, leaves it
		// INVISIBLE.
		RulesActivity rules = (RulesActivity) StartApp.show(new Intent(app, RulesActivity.class).putExtra("typeid", 1));
		// the rules picture the stand-in serves (360 x 200), not the loading (480 x 240) or error (96 x 96) icon
		ImageView picture = (ImageView) rules.findViewById(R.id.img_rulesprotectid);
		// Polls because the picture loads in the background and only the served bitmap's width of
		// 360 ends the wait.
		await(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable().getIntrinsicWidth() == 360);
		rules.findViewById(R.id.answerrules_button_id).performClick();
		// Only the started intent's class is checked; the quiz screen itself is not created.
		assertEquals(AnswerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		rules.findViewById(R.id.answerrules_back_id).performClick();
		assertTrue(rules.isFinishing());

		RulesActivity plain = Robolectric.buildActivity(RulesActivity.class).setup().get();
		assertEquals(View.INVISIBLE, plain.findViewById(R.id.answerrules_button_id).getVisibility());
	}

	@Test
	public void ceShowsItsLayout() {
		// Only the type of the layout's root view is checked.
		ce screen = Robolectric.buildActivity(ce.class).setup().get();
		View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof FrameLayout);
	}
}
