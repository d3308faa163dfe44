/*
 * Shows the result of one answered question: a correct or wrong theme, an image of the correct
 * option and the formatted explanation. onCreate only sets the layout and logs an event. When init
 * runs, it looks up the views, hooks the next button, which just closes the screen, and then fills
 * the views from the intent extras.
 */
package com.example.race;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.race.app.AppActivity;
import com.example.race.app.Application;
import com.tencent.stat.StatService;

public class UserKeyActivity extends AppActivity {
	
	private ImageButton analysis_next_buttonid;
	private Bundle bun;
	private String analysis,answer_true,flag;
	private LinearLayout analysis_bground;
	private TextView analysis_kuang_textid,truekey;
	private ImageView analysis_false_textid;
	private ImageView analysis_imageid,img_true_key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userkey);
		StatService.trackCustomEvent(UserKeyActivity.this, "onCreate", "");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void init() {
		analysis_next_buttonid = (ImageButton) findViewById(R.id.analysis_next_button_id);
		analysis_false_textid = (ImageView) findViewById(R.id.analysis_false_text_id);
		analysis_kuang_textid = (TextView) findViewById(R.id.analysis_kuang_text_id);
		analysis_bground = (LinearLayout) findViewById(R.id.analysis_bg_id);
		analysis_imageid = (ImageView) findViewById(R.id.analysis_image_id);
		analysis_next_buttonid.setOnClickListener(nextlistener);
		img_true_key = (ImageView) findViewById(R.id.img_true_key);
		getbundledata();
	}

	@Override
	public void refresh(Object... param) {
		
	}
	private void getbundledata() {
		bun = getIntent().getExtras();
		// The extras must hold flag, answer_true and analysis; each is read with no default value.
		flag = bun.getString("flag");
		answer_true = bun.getString("answer_true");
		analysis = bun.getString("analysis");
		// the drawable is named after the correct answer in lower case
		int gid = getResources().getIdentifier(answer_true.toLowerCase(),"drawable", getPackageName());
		img_true_key.setImageResource(gid);
		// The explanation passes through Application.getstr before being parsed as HTML;
		// String.valueOf turns a null analysis into the text "null".
		analysis_kuang_textid.setText(Html.fromHtml(Application.getstr(String.valueOf(analysis))));
		// Only the exact string "true" selects the correct-answer drawables; any other flag value
		// gets the wrong-answer set.
		if (flag.equals("true")) {
			analysis_bground
					.setBackgroundResource(R.drawable.analysis_bg_true);
			analysis_imageid
					.setBackgroundResource(R.drawable.analysis_true_image_new);
			analysis_false_textid
					.setBackgroundResource(R.drawable.analysis_true_text_image);
		} else {
			analysis_bground.setBackgroundResource(R.drawable.analysis_bg);
			analysis_imageid.setBackgroundResource(R.drawable.analysis_false_image);
			analysis_false_textid
					.setBackgroundResource(R.drawable.analysis_false_text_image);
		}
	}
	/**
	 * Closing returns to whichever screen launched this one.
	 */
	private View.OnClickListener nextlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UserKeyActivity.this.finish();
		}
	};
}
