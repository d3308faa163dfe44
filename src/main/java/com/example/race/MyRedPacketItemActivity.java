/*
 * Shows the web page for one packet. onCreate reads code, level and noteUrl from the launching
 * intent's extras and turns each marker character in noteUrl into "&" to form the address. It then
 * sets up a WebView with JavaScript, caching and zoom enabled, which reports load progress in the
 * window's progress bar and loads that address. The back button simply finishes the activity.
 */
package com.example.race;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.example.race.app.AppActivity;
import com.tencent.stat.StatService;

/**
 * 功能描述：解析url界面：WebChromeClient用来显示页面加载进度
 */
public class MyRedPacketItemActivity extends AppActivity implements View.OnClickListener{
	//头部后退按钮
	private ImageButton    backButton;
	//网页显示控件
	private WebView        view;
	//放缩值
	int fontSize=1;
	//bundle接收数据
	private Bundle bun;
	//获取code
	private String code;
	
	private String level;
	//获取url 
	private String noteUrl;
	//替换后的加载url
	private String noteUrls;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 显示加载进度条
	requestWindowFeature(Window.FEATURE_PROGRESS);
	// This must come after requestWindowFeature, because window features cannot be requested once
	// content has been set.
	setContentView(R.layout.myredpacketitem_layout);
	// 腾讯统计-进入本页
	StatService.trackCustomEvent(MyRedPacketItemActivity.this, "onCreate","");
	// 获取传递数据
	bun =getIntent().getExtras();	
	// The launching intent must carry extras, and noteUrl must be non-null, since replaceAll is
	// called on it below.
	code = bun.getString("code");
	level = bun.getString("level");
	noteUrl = bun.getString("noteUrl");
	// 得到url赋值到加载路径
	noteUrls = noteUrl.replaceAll("\u3315", "&");
	initViews();
	initOnClick();
	
	}

	/**
	 * 功能描述：初始化webview控件
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
	//从当前页面返回的返回键
	backButton=(ImageButton) findViewById(R.id.myredpackets_back_btn_item);
	//初始化webView控件
	view=(WebView) findViewById(R.id.packet_webview);
	//设置首选项
	WebSettings ws=view.getSettings();
	ws.setTextSize(WebSettings.TextSize.NORMAL);//页面字体大小
	ws.setJavaScriptEnabled(true);//支持页面js语言
	ws.setDefaultTextEncodingName("utf-8");//设置编码类型
	ws.setAppCacheEnabled(true);//启用应用缓存
	ws.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
	ws.setSupportZoom(true);//是否支持页面放大缩小
	//加载进度
	view.setWebChromeClient(new WebChromeClient(){
	public void onProgressChanged(WebView view, int progress) {
	// WebChromeClient reports 0–100 while the window progress bar runs 0–10000, hence the factor
	// of 100: 45% becomes 4500, and 100% gives 10000, which hides the bar.
	MyRedPacketItemActivity.this.setProgress(progress*100);
	}
	});
	//页面加载
	webView();
	
	}
	/**
	 * 功能描述：加载页面
	 */
	private void webView() {
	// Loads the rewritten address, which onCreate sets before it calls initViews.
	view.loadUrl(noteUrls);

	}
	
	/**
	 * 功能描述：监听button按钮
	 */
	private void initOnClick(){
	backButton.setOnClickListener(this);
	}
	
	@Override
	public void init() {
	
	}
	
	@Override
	public void refresh(Object... param) {
	
	}

	@Override
	public void onClick(View view) {
	switch (view.getId()) {
	case R.id.myredpackets_back_btn_item:
		finish();
		break;
	default: 
		break;
	}
	}
	
}
