/*
 * Base for the screens: each instance registers with MainService in onCreate and unregisters in
 * onDestroy, so task results can reach it through refresh. init runs from onPostCreate, after the
 * subclass's onCreate has set its layout, so findViewById works there.
 */
package com.example.race.app;

import android.app.Activity;
import android.os.Bundle;

import com.example.race.logic.MainService;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 界面基类：注册到MainService以接收任务结果，布局设置后调用init()
 */
public abstract class AppActivity extends Activity {

	// 图片加载
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public abstract void init();

	public abstract void refresh(Object... param);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainService.addActivity(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 子类的onCreate已设置布局
		init();
	}

	@Override
	protected void onDestroy() {
		MainService.removeActivity(this);
		super.onDestroy();
	}
}
