/*
 * Robolectric tests of the quiz flow, run against the local test server that RaceTestBase starts
 * fresh for each test. The first test launches the app and goes from the main screen through the
 * rules screen to the answer screen. There it answers all five questions, with two of them wrong,
 * and checks each analysis screen, the result screen, the dataset posted to the server and the
 * stored commit date. The other tests open the result screen directly with a hand-built intent to
 * check how stars, background and buttons depend on the number right. They also check the dialogs
 * shown when the exam set cannot be fetched or the device is offline.
 */
package com.example.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.race.model.Exam;
import com.example.race.model.ExamPath;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StartApp;

public class QuizTest extends RaceTestBase {

	/**
	 * Gives the resource id the view's background drawable was created from, read through its
	 * Robolectric shadow, so it can be compared with an R.drawable id.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void wholeSetAnsweredShowsAnalysisPostsAnswersAndOpensResult() throws Exception {
		launch().findViewById(R.id.daiti_bt).performClick();
		((RulesActivity) nextScreen()).findViewById(R.id.answerrules_button_id).performClick();
		AnswerActivity quiz = (AnswerActivity) nextScreen();
		ViewFlipper flipper = (ViewFlipper) quiz.findViewById(R.id.answer_viewflipper_id);
		// The pages appear only after the app fetches the exam set, so the test runs the looper
		// and services until the flipper has children.
		await(() -> flipper.getChildCount() > 0);
		assertEquals(5, flipper.getChildCount());
		assertEquals("2", app.getSharedPreferences("examnum", 0).getString("newexamnum", null));

		for (int q = 0; q < 5; q++) {
			View page = flipper.getCurrentView();
			Exam exam = (Exam) page.findViewById(R.id.exam_content).getTag();
			// Pages come in question order, so the q-th page (from 0) holds question q + 1.
			assertEquals(q + 1, exam.getOrders());
			// Answers right on pages 0, 2 and 4 and wrong on 1 and 3, giving the 3 right and 2
			// wrong checked on the result screen and in the posted dataset.
			boolean right = q != 1 && q != 3;
			// A wrong answer is "B" when the correct key is "A" and "A" otherwise, so it always
			// differs from the correct key; the option views in layout_abc are found by that
			// letter as their tag.
			String key = right ? exam.getCorrectKey() : exam.getCorrectKey().equals("A") ? "B" : "A";
			((LinearLayout) page.findViewById(R.id.layout_abc)).findViewWithTag(key).performClick();

			UserKeyActivity analysis = (UserKeyActivity) nextScreen();
			assertEquals(right ? R.drawable.analysis_bg_true : R.drawable.analysis_bg,
					background(analysis.findViewById(R.id.analysis_bg_id)));
			assertEquals(right ? R.drawable.analysis_true_text_image : R.drawable.analysis_false_text_image,
					background(analysis.findViewById(R.id.analysis_false_text_id)));
			// The correct-key image is the drawable named by the lowercased key, e.g. key "C"
			// looks up drawable "c".
			int letter = app.getResources().getIdentifier(exam.getCorrectKey().toLowerCase(), "drawable", app.getPackageName());
			ImageView trueKey = (ImageView) analysis.findViewById(R.id.img_true_key);
			assertEquals(letter, shadowOf(trueKey.getDrawable()).getCreatedFromResId());
			assertEquals(exam.getAnalysis(), ((TextView) analysis.findViewById(R.id.analysis_kuang_text_id)).getText().toString());
			analysis.findViewById(R.id.analysis_next_button_id).performClick();
			assertTrue(analysis.isFinishing());
			// Hands the quiz the analysis screen's result by hand, as RESULT_CANCELED. The next
			// round then expects the following page, and after the fifth answer the result screen.
			shadowOf(quiz).receiveResult(analysis.getIntent(), Activity.RESULT_CANCELED, null);
		}

		ExamFinishActivity result = (ExamFinishActivity) nextScreen();
		assertEquals("5", ((TextView) result.findViewById(R.id.answerfinish_sum_text)).getText().toString());
		assertEquals("3", ((TextView) result.findViewById(R.id.answerfinish_zhengque_text)).getText().toString());
		// postedAnswers holds the whereXml of each GetData call with funtionType 3. The area and
		// IP in it match what the server's city page gives for the loopback caller.
		String posted = server.postedAnswers().get(0);
		assertTrue(posted, posted.contains("<area>本机</area><IP>127.0.0.1</IP><truenum>3</truenum><falsenum>2</falsenum>"));
		// Compared with today's date in yyyy-MM-dd, the same format the server's today() uses.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, app.getSharedPreferences("commitexam", 0).getString("commitdate", null));
		assertEquals("127.0.0.1", result.getIntent().getStringExtra("uip"));
	}

	/**
	 * Builds the intent the result screen is started with, e.g. result(true, false, true, false,
	 * false) sends trueCount 2, falseCount 3 and the five flags, with a fixed loopback IP and
	 * area.
	 */
	ExamFinishActivity result(boolean... answers) throws Exception {
		int right = 0;
		for (boolean answer : answers) {
			right += answer ? 1 : 0;
		}
		Intent intent = new Intent(app, ExamFinishActivity.class).putExtra("trueCount", right)
				.putExtra("falseCount", answers.length - right).putExtra("booluser", answers)
				.putExtra("uip", "127.0.0.1").putExtra("uarea", "本机");
		return (ExamFinishActivity) StartApp.show(intent);
	}

	static int childBackground(LinearLayout layout, int i) {
		return shadowOf(layout.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void starsAndMarksFollowTrueNumAndQuestionsNum() throws Exception {
		launch();
		// Two right out of five: no star, the no_money background and only the exam_next button.
		// The first two marks come from g1 and o2, following the first two answers, true then
		// false.
		ExamFinishActivity few = result(true, false, true, false, false);
		assertEquals(0, ((LinearLayout) few.findViewById(R.id.lay_star)).getChildCount());
		assertEquals(R.drawable.no_money, background(few.findViewById(R.id.img_exam_bg)));
		LinearLayout go = (LinearLayout) few.findViewById(R.id.lay_btn_go);
		assertEquals(1, go.getChildCount());
		assertEquals(R.drawable.exam_next, childBackground(go, 0));
		LinearLayout marks = (LinearLayout) few.findViewById(R.id.lay_exam_orders);
		assertEquals(R.drawable.g1, shadowOf(((ImageView) marks.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.o2, shadowOf(((ImageView) marks.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// Three right gives one star and two buttons and stores examcount "1" under customspass.
		ExamFinishActivity enough = result(true, true, true, false, false);
		assertEquals(1, ((LinearLayout) enough.findViewById(R.id.lay_star)).getChildCount());
		assertEquals(R.drawable.answerfinish_one_tiems_bg, background(enough.findViewById(R.id.img_exam_bg)));
		assertEquals(2, ((LinearLayout) enough.findViewById(R.id.lay_btn_go)).getChildCount());
		assertEquals("1", app.getSharedPreferences("customspass", 0).getString("examcount", null));

		ExamFinishActivity all = result(true, true, true, true, true);
		// The five-right screen gives two stars. examcount is a running count within this test, so
		// it rises from "1" to "2".
		assertEquals(2, ((LinearLayout) all.findViewById(R.id.lay_star)).getChildCount());
		assertEquals("2", app.getSharedPreferences("customspass", 0).getString("examcount", null));
	}

	@Test
	public void drawnOnTheCommitDateHidesDrawButton() throws Exception {
		launch();
		// Both dates get the same fixed value; what matters is that drawDate equals commitdate.
		// With all answers right, the screen then shows the anright background and only the
		// answerfinish_goexam button.
		app.getSharedPreferences("drawDates", 0).edit().putString("drawDate", "2026-12-01").commit();
		app.getSharedPreferences("commitexam", 0).edit().putString("commitdate", "2026-12-01").commit();
		ExamFinishActivity drawn = result(true, true, true, true, true);
		assertEquals(R.drawable.anright, background(drawn.findViewById(R.id.img_exam_bg)));
		LinearLayout go = (LinearLayout) drawn.findViewById(R.id.lay_btn_go);
		assertEquals(1, go.getChildCount());
		assertEquals(R.drawable.answerfinish_goexam, childBackground(go, 0));
	}

	@Test
	public void offlineOrFailedExamSetEndsWithDialog() throws Exception {
		launch();
		// DEAD points the first exam path at loopback port 1, so fetching the set fails and the
		// first message is awaited rather than shown at once.
		ExamPath.getExamPaths().get(0).setPath(DEAD);
		StartApp.show(new Intent(app, AnswerActivity.class));
		await(() -> alertMessage().equals("服务异常"));

		// With no active network the second message is asserted straight away, with no waiting on
		// the looper.
		setOffline();
		StartApp.show(new Intent(app, AnswerActivity.class));
		assertEquals("网络连接故障", alertMessage());
	}

	static String alertMessage() {
		// Reads the message of the most recently shown AlertDialog through its Robolectric shadow.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
