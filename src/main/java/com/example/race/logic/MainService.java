/*
 * Runs queued tasks one at a time on a background thread and delivers each result to a screen on
 * the thread that created the service. Callers append Task objects with newTask, and onStart
 * launches the worker loop once while isrun is false. The loop hands the head of allTask to
 * doTask, which calls the data layer chosen by the task ID, packs the result into a Message,
 * removes the task and posts the Message to hand. hand looks up the target screen in the
 * AppManagers registry that addActivity and removeActivity maintain, and calls its refresh with
 * the task ID, result and error code. onDestroy clears isrun, which ends the loop.
 */
package com.example.race.logic;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.race.app.AppActivity;
import com.example.race.app.AppManagers;
import com.example.race.model.Exam;
import com.example.race.util.CallingServices;
import com.example.race.util.GetServerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 基础服务类。短线程都基于本类
 *
 */
@SuppressLint("HandlerLeak")
public class MainService extends Service implements Runnable {
	/**
	 * Volatile so the worker thread sees onDestroy clearing it; the loop then exits after its
	 * current task or sleep.
	 */
	public static volatile boolean isrun = false;
	
	/**
	 * Shared FIFO queue, synchronized: newTask may add from any thread while the worker thread
	 * reads index 0 and removes it.
	 */
	private static List<Task> allTask = Collections.synchronizedList(new ArrayList<Task>());
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; callers reach the service only by starting it and through the
		// static methods.
		return null;
	}
	
	/**
	 *  所有的界面必须添加进来
	 * @param ia
	 */
	public static void addActivity(AppActivity ia){
		// hand finds result targets in this same AppManagers registry, so a screen must be added
		// here to receive refresh calls.
		AppManagers.getAppManagers().addActivity(ia);
	}
	/**
	 * 移除界面的引用
	 * @param ia
	 */
	public static void removeActivity(AppActivity ia){
		AppManagers.getAppManagers().finishActivity(ia);
	}
	
	/**
	 * 新添加的任务
	 * @param ts
	 */
	public static void newTask(Task ts){
		// Tasks queued while the service is stopped wait in the static list until a later start;
		// the same task added twice runs twice.
		allTask.add(ts);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		isrun = false;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// The default onStartCommand, called from onStartCommand below, invokes this method, so
		// each start request reaches the isrun check.
		super.onStart(intent, startId);
		if (!isrun) {
			isrun = true;
			Thread t = new Thread(this);
			t.start();
		}
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// The system will not recreate the service after killing it, and tasks in the static list
		// last only as long as the process.
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public void run() {
		// onStart launches this loop only when none is running, so one worker takes the tasks in
		// order.
		while (isrun) {
			if (allTask.size() > 0) {
				doTask(allTask.get(0));
			} else {
				try {
					// With an empty queue the worker polls every 2 seconds, so a new task can wait
					// up to that long before it starts.
					Thread.sleep(2000);
				} catch (Exception err) {
				}
			}
		}
	}
	
	
	/**
	 * 具体执行任务的代码
	 * 
	 * @param ts
	 */
	private void doTask(Task ts) {
		Message message = hand.obtainMessage();
		// what carries the task ID, which handleMessage also uses to pick the receiving screen.
		message.what = ts.getTaskID();
		// An ID with no case here is still removed and posted with only what set, and
		// handleMessage matches no case for it either.
		switch (ts.getTaskID()) {
			case TaskType.ANSWER:// 拿到考题选择题目
				try {
					// The param map must hold an Integer under "randomindex"; a missing key or
					// another type throws inside the try and is reported as a failure.
					int randomindex = (Integer) ts.getTaskParam().get(
							"randomindex");
						ArrayList<Exam> examList = GetServerData.getexamlist(this, randomindex);
					message.obj = examList;
				} catch (Exception err) {
					// On failure obj stays unset and arg1 holds the exception's hash code for the
					// screen to inspect.
					message.arg1 = err.hashCode(); 
				}
				break;
			case TaskType.LOTTER_NUMBER://首页数据
				try {
					// If this call throws, the message is still sent, with obj and arg1 unset.
					String data = CallingServices.homeData(this);
					message.obj = data;
				} catch (Exception err) {
				}
				break;
			case TaskType.POST_DRAW:// 抽奖后提交
				try {
					String whereXml = (String) ts.getTaskParam()
							.get("whereXml");
					String pageXml = (String) ts.getTaskParam().get("pageXml");
					String data = CallingServices.drawData(this, whereXml, pageXml);
					message.obj = data;
				} catch (Exception err) {
					message.arg1 = err.hashCode(); 
				}
				break;
			case TaskType.GET_XML:// 获取XML数据
				try {
					String data = CallingServices.getXmlData(this);
					message.obj = data;
				} catch (Exception err) {
					message.arg1 = err.hashCode();
				}
				break;
			// Same drawData call and parameters as POST_DRAW; only the task ID differs, and hand
			// sends both to ExamFinishActivity.
			case TaskType.POST_FIRST_DRAW:// 上传抽奖数据
				try {
					String whereXml = (String) ts.getTaskParam()
							.get("whereXml");
					String pageXml = (String) ts.getTaskParam().get("pageXml");
					String data = CallingServices.drawData(this, whereXml, pageXml);
					message.obj = data;
				} catch (Exception err) {
					message.arg1 = err.hashCode();
				}
				break;
			case TaskType.POST_PHONE:// 首页选择区域提交
				try {
					String pageXml = (String) ts.getTaskParam().get("pageXml");
					String whereXml = (String) ts.getTaskParam()
							.get("whereXml");
					String data = CallingServices.phoneData(this, whereXml, pageXml);
					message.obj = data;
				} catch (Exception err) {
					message.arg1 = err.hashCode(); 
				}
				break;
		}
		// Removed only after the work ends, so size() still counts the running task; removal by
		// object drops the first equal entry.
		allTask.remove(ts);
		hand.sendMessage(message);
	}
	
	/**
	 * 处理任务返回的数据
	 */
	private final Handler hand = new Handler() {
		// The no-argument Handler binds to the looper of the thread that built the service, the
		// main thread, so refresh runs there.
		@Override
		public void handleMessage(android.os.Message message) {
			super.handleMessage(message);
			// Any exception from the lookup or refresh is caught here, so that result is dropped
			// instead of reaching the looper.
			try {
				// LOTTER_NUMBER and GET_XML both go to AnimationActivity; refresh receives what,
				// so the two results can be told apart.
				switch (message.what) {
				case TaskType.ANSWER:// 拿到考题选择题目
					AppManagers.getAppManagers().getActivityByName("AnswerActivity").refresh(
							message.what, message.obj, message.arg1);
					break;
				case TaskType.LOTTER_NUMBER:// 首页数据
					AppManagers.getAppManagers().getActivityByName("AnimationActivity")
							.refresh(message.what, message.obj, message.arg1);
					break;
				case TaskType.POST_DRAW:// 抽奖后提交
					AppManagers.getAppManagers().getActivityByName("ExamFinishActivity")
							.refresh(message.what, message.obj, message.arg1);
					break;
				case TaskType.GET_XML:// 获取XML数据
					AppManagers.getAppManagers().getActivityByName("AnimationActivity")
							.refresh(message.what, message.obj, message.arg1);
					break;
				case TaskType.POST_FIRST_DRAW:// 第一次抽奖的提交
					AppManagers.getAppManagers().getActivityByName("ExamFinishActivity")
							.refresh(message.what, message.obj, message.arg1);
					break;
				case TaskType.POST_PHONE:// 首页选择区域提交
					AppManagers.getAppManagers().getActivityByName("InputphoneActivity")
							.refresh(message.what, message.obj, message.arg1);
					break;
				}
			} catch (Exception err) {
			}
		}
	};
	
}
