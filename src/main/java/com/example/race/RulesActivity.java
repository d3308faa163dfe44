/*
 * Shows the contest rules screen: a rules image loaded from the server, a back button that closes
 * the screen, and a start button that opens AnswerActivity. onCreate sets the layout, logs a
 * custom event, then wires the views. onResume and onPause forward to the stats service so each
 * visible session is counted. The start button's visibility is decided once, from the launching
 * intent's extras.
 */
package com.example.race;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.race.app.AppActivity;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.stat.StatService;

public class RulesActivity extends AppActivity {
	private ImageButton imageButton;
	private ImageView img_rulesprotectid;
	private TextView txt_linkid, txt_rulesload;
	private ImageButton answerrules_back_id;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		StatService.trackCustomEvent(RulesActivity.this, "onCreate", "");
		initViews();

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

	Handler handler = null;

	@Override
	public void init() {
	}

	@Override
	public void refresh(Object... param) {
	}

	private void initViews() {
		imageButton = (ImageButton) findViewById(R.id.answerrules_button_id);
		imageButton.setOnClickListener(listener);
		answerrules_back_id = (ImageButton) findViewById(R.id.answerrules_back_id);
		answerrules_back_id.setOnClickListener(backlistener);
		img_rulesprotectid = (ImageView) findViewById(R.id.img_rulesprotectid);
		// Shows loading_rule while fetching and ic_error for an empty or failed URL; the image is
		// cached in memory only, not on disk, so a new process downloads it again.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_rule).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(false).considerExifParams(true).build();
		// The server base comes from the race.server system property and falls back to the
		// built-in host when that property is unset; the rules image path is appended to it.
		String imgsrc = System.getProperty("race.server", "http://race.example") + "/lb/hdgz.png";
		imageLoader.displayImage(imgsrc, img_rulesprotectid, options);
		// the start button is shown only when opened with typeid 1
		Bundle bl = this.getIntent().getExtras();
		if (bl!=null) {
			// getInt yields 0 when typeid is absent, so extras without that key also hide the
			// button; INVISIBLE still keeps the button's space in the layout.
			if (bl.getInt("typeid") == 1) {
				imageButton.setVisibility(View.VISIBLE);
			}else{
				imageButton.setVisibility(View.INVISIBLE);
			}
		}else{
			imageButton.setVisibility(View.INVISIBLE);
		}
		
	}
	
	private void getimg() {
		String imgsrc = System.getProperty("race.server", "http://race.example") + "/lb/hdgz.png";
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDiskCacheEnabled(false);
		bitmapUtils.configDefaultLoadingImage(R.drawable.loading_rule);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_error);
		bitmapUtils.display(img_rulesprotectid, imgsrc);
	}

	/***
	 * 返回按钮监听器
	 */
	private View.OnClickListener backlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RulesActivity.this.finish();
		}
	};

	/**
	 * 按钮监听器
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 答题切换
			Intent goexam = new Intent(RulesActivity.this, AnswerActivity.class);
			// This screen is not finished here, so it stays on the back stack beneath the answer
			// screen.
			startActivity(goexam);
		}
	};

}
