/*
 * Launch screen that runs two background tasks in a chain before opening the home screen. onCreate
 * starts MainService and queues GET_XML, and refresh receives each result as a task type plus
 * reply text. The config reply fills the service, exam path and city ip lists and queues
 * LOTTER_NUMBER, whose reply loads the home data, opens MainActivity and finishes this screen.
 */
package com.example.race;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.race.anlys.DrawXml;
import com.example.race.app.AppActivity;
import com.example.race.logic.MainService;
import com.example.race.logic.Task;
import com.example.race.logic.TaskType;

import java.util.HashMap;

/**
 * 启动界面：启动服务，先取配置XML，再取首页数据，然后进入首页
 */
public class AnimationActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animation);
		startService(new Intent(this, MainService.class));
		MainService.newTask(new Task(TaskType.GET_XML, new HashMap<String, Object>()));
	}

	@Override
	public void init() {
	}

	@Override
	public void refresh(Object... param) {
		int typeView = (Integer) param[0];
		String data = (String) param[1];
		// Checked before the switch, so an empty reply from either task stops the chain with
		// nothing parsed; null and empty text get the same toast.
		if (data == null || data.equals("")) {
			Toast.makeText(this, "服务器返回数据失败，请稍后重新打开APP", Toast.LENGTH_LONG).show();
			return;
		}
		if (data.equals("无网络")) {
			Toast.makeText(this, "网络已断开，请重新连接", Toast.LENGTH_LONG).show();
			return;
		}
		switch (typeView) {
		case TaskType.GET_XML:
			// 服务地址、试题目录、城市ip页面
			DrawXml.parseServiceUrl(data);
			DrawXml.parseExamPath(data);
			DrawXml.parseCityIp(data);
			MainService.newTask(new Task(TaskType.LOTTER_NUMBER, new HashMap<String, Object>()));
			break;
		case TaskType.LOTTER_NUMBER:
			// 首页数据
			DrawXml.parseLoadDrawData(data);
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
}
