/*
 * Home screen with three image buttons. The quiz and rules buttons both open RulesActivity and
 * tell it which view to show through a "typeid" extra of 1 or 0. The packets button opens
 * MyRedPacketsActivity only when the database already holds at least one draw record. Back presses
 * are intercepted so the app closes only on a second press within two seconds; the isExit flag
 * carries that state between presses and a timer clears it.
 */
package com.example.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.race.app.AppActivity;
import com.example.race.db.DataBaseContext;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：优惠券首页的基本界面
 */

public class MainActivity extends AppActivity implements View.OnClickListener{
    private ImageButton datiImageButton, hongbaoImageButton, guizeImageButton ,choujiang_activitybt;
    /**
     * Replaced with the database contents on each packets-button press; only its size is checked
     * here.
     */
    private ArrayList<Map<String, Object>> lvDrawData = new ArrayList<Map<String, Object>>();
 
    /**
     * 功能描述：oncreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.activity_main);
	// 腾讯统计-进入本页
	StatService.trackCustomEvent(MainActivity.this, "onCreate", "");
	
	initViews();
	initOnClick();
	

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
    
    private void initViews() {
	
    datiImageButton = (ImageButton) findViewById(R.id.daiti_bt);
	hongbaoImageButton = (ImageButton) findViewById(R.id.hongbao_bt);
	guizeImageButton = (ImageButton) findViewById(R.id.guize_bt);

    }
    
    private void initOnClick() {
    	datiImageButton.setOnClickListener(this);
    	hongbaoImageButton.setOnClickListener(this);
    	guizeImageButton.setOnClickListener(this);
    
    }

    // 双击返回键退出的标记
    boolean isExit = false;
    
    /**
     * 功能描述：监听按钮事件
     * @param arg0
     */
    @Override
    public void onClick(View arg0) {
	switch (arg0.getId()) {
	case R.id.daiti_bt:
			Intent intentMyExam = new Intent(this, RulesActivity.class);
			Bundle bun =new Bundle();
			bun.putInt("typeid", 1);
			intentMyExam.putExtras(bun);
			startActivity(intentMyExam);
		break;
	// The database is queried on every press rather than cached, so a packet saved on another
	// screen is seen when the user returns here.
	case R.id.hongbao_bt:
		// 查数据库
		lvDrawData = DataBaseContext.getInstance(MainActivity.this).getAllDrawData();
		// 有数据
		if (lvDrawData.size() > 0) {
			// 跳转到我的红包里面
			Intent intentMyRedPackets = new Intent(this,MyRedPacketsActivity.class);
			startActivity(intentMyRedPackets);

		} else {
			// 没数据弹出提示
			Toast.makeText(this, "亲，你还没有获得任何优惠券哦，请先去答题抽取优惠券吧！",
					Toast.LENGTH_SHORT).show();
		}
		break;
	case R.id.guize_bt:
		// 跳转到规则页面
		Intent intentMyrules = new Intent(this, RulesActivity.class);
		Bundle bunrule =new Bundle();
		bunrule.putInt("typeid", 0);
		intentMyrules.putExtras(bunrule);
		startActivity(intentMyrules);
		break;

	default:
	}
    }
    
    /**
	 * 功能描述：双击返回键退出程序
	 * 
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down event triggers the exit logic, so one physical press counts once even
		// though both down and up events arrive.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exitBy2Click();
		}
		// For the back key the && short-circuits, so super is never called and false is returned;
		// the default back handling that would finish the activity never runs. Every other key
		// goes through normal dispatch.
		return event.getKeyCode() != KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);

	}
	private void exitBy2Click() { 
        Timer tExit = null; 
        // The first press arms the flag and schedules a reset, and a second press within 2000 ms
        // finds it true and finishes. After a 2.5 s gap the timer has already cleared the flag, so
        // the toast shows again instead.
        if (isExit == false) { 
            isExit = true; // 准备退出 
            Toast.makeText(this, "再按一次退出程序",Toast.LENGTH_SHORT).show(); 
            tExit = new Timer(); 
            // The TimerTask runs on the Timer's own thread, not the UI thread, and only writes the
            // flag.
            tExit.schedule(new TimerTask() { 
                @Override 
                public void run() { 
                    isExit = false; // 取消退出 
                } 
            }, 2000); // 2秒后取消退出标记 
 
        } else { 
            finish();
        } 
    }
	
    
    
    
    /**
     * 功能描述：初始化布局，未使用
     */
    @Override
	public void init() {
	
    }

	/**
     * 功能描述：更新数据，未使用
     */

	@Override
	public void refresh(Object... param) {
	
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// 用于添加menu项
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
    }

   }
