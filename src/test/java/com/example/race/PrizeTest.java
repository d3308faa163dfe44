/*
 * Robolectric tests of the prize flow against server, whose prize pool each test sets with
 * startServer. They draw from the result screen or OverActivity, then check the dialog shown, the
 * rows DataBaseContext stored, the saved file and preferences, the coupon list and page, the phone
 * entry checks, and the toasts for empty, failed and offline replies. refresh is also called
 * directly with a task number and reply text to reach the error branches.
 */
package com.example.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.race.db.DataBaseContext;
import com.example.race.model.LoadDrawData;
import com.example.race.model.ServiceUrl;
import com.example.race.util.FileHelper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StartApp;

public class PrizeTest extends RaceTestBase {

	/** A result screen with enough right answers to draw, as the quiz opens it. */
	ExamFinishActivity result() throws Exception {
		// All five answers are marked right, matching trueCount 5 and falseCount 0.
		boolean[] answers = { true, true, true, true, true };
		return (ExamFinishActivity) StartApp.show(new Intent(app, ExamFinishActivity.class).putExtra("trueCount", 5)
				.putExtra("falseCount", 0).putExtra("booluser", answers).putExtra("uip", "127.0.0.1")
				.putExtra("uarea", "本机"));
	}

	/**
	 * The draw button is the first child of lay_btn_go, so it is reached by position rather than
	 * by id.
	 */
	static void clickDraw(ExamFinishActivity result) {
		((LinearLayout) result.findViewById(R.id.lay_btn_go)).getChildAt(0).performClick();
	}

	/** Waits for a dialog of ours (not the progress dialog) and returns it. */
	static Dialog awaitDialog(int viewId) throws Exception {
		// A dialog counts only once the given id is found in it; await keeps retrying until then.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Reads straight from the database, so assertions see the rows as stored, in _ID order.
	 */
	List<Map<String, Object>> saved() {
		return DataBaseContext.getInstance(app).getAllDrawData();
	}

	@Test
	public void codePrizeIsSavedAndListedAndItsCouponPageOpens() throws Exception {
		// A first argument of 0 gives a code prize and the money_draw dialog; the phone test below
		// passes 1 and gets typePro 1.
		startServer(prize("0", 1));
		launch();
		clickDraw(result());
		Dialog dialog = awaitDialog(R.id.money_draw);
		Map<String, Object> row = saved().get(0);
		// The dialog shows the stored code after its label; noteUrl is stored with the marker
		// character still in place, and it reaches the coupon page as & at the end of this test.
		assertEquals("优惠代码：" + row.get("code"), text(dialog, R.id.money_draw));
		assertEquals("五元券", row.get("describe"));
		assertTrue(String.valueOf(row.get("noteUrl")).startsWith(server.baseUrl() + "/coupon?id=1\u3315code="));
		// A first draw also writes fristinstall.xml and stores the draw date in the drawDates
		// preferences.
		assertTrue(externalFile("fristinstall.xml").exists());
		assertEquals(row.get("drawDate"), app.getSharedPreferences("drawDates", 0).getString("drawDate", null));

		// privilegeButton is the negative button of DrawDialog and leads to MyRedPacketsActivity.
		dialog.findViewById(R.id.privilegeButton).performClick();
		MyRedPacketsActivity coupons = (MyRedPacketsActivity) nextScreen();
		ListView list = (ListView) coupons.findViewById(R.id.myredpackets_list);
		assertEquals(1, list.getAdapter().getCount());
		// getView builds a fresh row from the adapter, so the code text can be read without a
		// layout pass.
		TextView code = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.draw_item_code);
		assertEquals(row.get("code"), code.getText().toString());

		// Item 0 passes code, level and noteUrl to MyRedPacketItemActivity, whose WebView loads
		// the url with the marker turned into &.
		list.performItemClick(null, 0, 0);
		MyRedPacketItemActivity page = (MyRedPacketItemActivity) nextScreen();
		String url = shadowOf((WebView) page.findViewById(R.id.packet_webview)).getLastLoadedUrl();
		assertEquals(server.baseUrl() + "/coupon?id=1&code=" + row.get("code"), url);
		page.findViewById(R.id.myredpackets_back_btn_item).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void emptyPoolShowsNoPrizeDialogAndOfflineShowsToast() throws Exception {
		// An empty pool: the draw must show the no-prize dialog and save nothing.
		startServer("");
		launch();
		ExamFinishActivity result = result();
		clickDraw(result);
		Dialog dialog = awaitDialog(R.id.title_no);
		assertEquals("很遗憾  你没有抢到红包", text(dialog, R.id.title_no));
		assertTrue(saved().isEmpty());
		// Continuing from the no-prize dialog opens AnswerActivity.
		dialog.findViewById(R.id.positiveButton_no).performClick();
		assertTrue(nextScreen() instanceof AnswerActivity);
		// refresh with the no-network text shows the disconnected toast.
		result.refresh(13, "无网络", 0);
		assertEquals("网络已断开，请重新连接", ShadowToast.getTextOfLatestToast());

		// no server answers, then replies that hold no prize: the wait dialog closes with a toast
		ServiceUrl.getServiceUrls().clear();
		// Only DEAD is left, so the draw request gets no reply.
		LibraryTest.addServiceUrl(DEAD);
		clickDraw(result);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("网络异常，请检查当前网络，请稍后重试", ShadowToast.getTextOfLatestToast());
		// For both task numbers, a NewDataSet with no rows closes the wait dialog and shows the
		// failed-data toast; clickDraw reopens the wait dialog on each pass first.
		for (int task : new int[] { 13, 11 }) {
			clickDraw(result);
			result.refresh(task, "<NewDataSet></NewDataSet>", 0);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals("服务器返回数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		}

		setOffline();
		clickDraw(result);
		// Offline, the draw shows the short disconnected toast.
		assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstDrawUsesBaseData1AndLaterDrawsBaseData() throws Exception {
		// (baseData1, divisor1) = (100000000, 1) makes the first draw lose; once fristinstall.xml
		// holds 1 the draw uses (baseData, divisor) = (1, 2) and wins, and setting those to
		// (100000000, 1) makes it lose again.
		startServer(prize("0", 5));
		launch();
		LoadDrawData odds = LoadDrawData.get();
		odds.setBaseData1("100000000");
		odds.setDivisor1("1");
		odds.setBaseData("1");
		odds.setDivisor("2");
		clickDraw(result());
		awaitDialog(R.id.title_no);
		assertTrue(saved().isEmpty());

		// Marks the first draw as done, so later draws switch to baseData and divisor.
		new FileHelper(app).saveFirstData("fristinstall.xml", "1");
		clickDraw(result());
		awaitDialog(R.id.money_draw);
		assertEquals(1, saved().size());

		odds.setBaseData("100000000");
		odds.setDivisor("1");
		clickDraw(result());
		awaitDialog(R.id.title_no);
		assertEquals(1, saved().size());
	}

	@Test
	public void phonePrizeIsSavedWithThePhoneAfterPhoneEntry() throws Exception {
		startServer(prize("1", 1));
		launch();
		clickDraw(result());
		Dialog dialog = awaitDialog(R.id.dialog_phoneButton);
		// A phone prize saves nothing until the number is submitted.
		assertTrue(saved().isEmpty());
		dialog.findViewById(R.id.dialog_phoneButton).performClick();
		InputphoneActivity phone = (InputphoneActivity) nextScreen();
		((EditText) phone.findViewById(R.id.phone_number)).setText("13800138000");
		((EditText) phone.findViewById(R.id.again_phone_number)).setText("13800138000");
		// Both fields hold the same valid number, so submit passes the checks and the row is saved
		// with that number and typePro 1.
		phone.findViewById(R.id.phone_submit_button).performClick();

		dialog = awaitDialog(R.id.phoneButton_answer);
		Map<String, Object> row = saved().get(0);
		assertEquals("13800138000", row.get("phonenumber"));
		assertEquals("1", row.get("typePro"));
		dialog.findViewById(R.id.phoneButton_answer).performClick();
		assertTrue(nextScreen() instanceof AnswerActivity);
		// The productuniqueness preference stays unset after a phone prize.
		assertNull(app.getSharedPreferences("uniqueness", 0).getString("productuniqueness", null));
	}

	@Test
	public void phoneChecksFailedRepliesAndBackVoidsThePrize() throws Exception {
		launch();
		InputphoneActivity phone = Robolectric.buildActivity(InputphoneActivity.class).setup().get();
		EditText first = (EditText) phone.findViewById(R.id.phone_number);
		EditText again = (EditText) phone.findViewById(R.id.again_phone_number);
		// Each case fails one check in turn: both empty, a short first number, a short second
		// number, then two valid but different numbers, each with its own toast.
		String[][] cases = { { "", "", "手机号码不能为空" }, { "12345", "13800138000", "手机号码格式不正确" },
				{ "13800138000", "1380013800", "再次输入手机号码格式不正确" },
				{ "13800138000", "13900139000", "两次输入的手机号码不一致" } };
		for (String[] c : cases) {
			first.setText(c[0]);
			again.setText(c[1]);
			phone.findViewById(R.id.phone_submit_button).performClick();
			assertTrue(c[2], ShadowToast.showedToast(c[2]));
		}
		// No case passed, so nothing was saved.
		assertTrue(saved().isEmpty());

		// no drawn prize matches (reply ""), then no server answers (null): the wait dialog closes
		first.setText("13800138000");
		again.setText("13800138000");
		// The list swap at the end of the first pass is what makes the second pass get no answer
		// at all.
		for (int step = 0; step < 2; step++) {
			// reset clears earlier toasts, so the assertion sees only this pass's toast.
			ShadowToast.reset();
			phone.findViewById(R.id.phone_submit_button).performClick();
			await(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals("服务器返回数据失败，请稍后重新打开APP", ShadowToast.getTextOfLatestToast());
			ServiceUrl.getServiceUrls().clear();
			LibraryTest.addServiceUrl(DEAD);
		}

		// Leaving the phone screen toasts that the prize is void and finishes the screen.
		phone.findViewById(R.id.phone_back).performClick();
		assertEquals("本次红包将作废", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.isFinishing());
	}

	@Test
	public void overScreenDrawsSavesAndShowsDialog() throws Exception {
		startServer(prize("0", 1));
		launch();
		// Built directly; its choujiang button draws and shows the same money_draw dialog as the
		// result screen.
		OverActivity over = Robolectric.buildActivity(OverActivity.class).setup().get();
		over.findViewById(R.id.choujiang).performClick();
		Dialog dialog = awaitDialog(R.id.money_draw);
		Map<String, Object> row = saved().get(0);
		assertEquals("优惠代码：" + row.get("code"), text(dialog, R.id.money_draw));
		assertEquals(row.get("drawDate"), app.getSharedPreferences("drawDates", 0).getString("drawDate", null));

		// A null reply gets a different toast here than on the launch screen, and neither call
		// adds a row.
		over.refresh(11, null, 0);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		over.refresh(11, "无网络", 0);
		assertEquals("网络已断开，请重新连接", ShadowToast.getTextOfLatestToast());
		assertEquals(1, saved().size());
	}
}
