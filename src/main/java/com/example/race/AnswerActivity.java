/*
 * Loads a set of exam questions through a background task, builds one page per question inside a
 * view flipper and records each answer as it is tapped. A tap compares the button's tag with the
 * question's correct key, updates the counters and opens a result screen; when that screen
 * returns, the flipper advances, or on the last page a two-stage submission begins. The first
 * stage fetches a page from a location endpoint, and the IP and area parsed from it go into a
 * dataset of every answer. A second worker thread posts that dataset. Both workers report to the
 * handler with what 1 and 2, and a successful reply is saved before the finish screen opens with
 * the counts.
 */
package com.example.race;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.race.app.AppActivity;
import com.example.race.app.Application;
import com.example.race.logic.MainService;
import com.example.race.logic.Task;
import com.example.race.logic.TaskType;
import com.example.race.model.CityIp;
import com.example.race.model.Exam;
import com.example.race.model.LoadDrawData;
import com.example.race.model.SelectKey;
import com.example.race.model.ServiceUrl;
import com.example.race.util.WebServiceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.stat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerActivity extends AppActivity {

	// 题目总数
	private int examnum;

	private ArrayList<Exam> lvData = new ArrayList<Exam>();

	// 定位题目
	int i = 0;

	/**
	 * Each tap adds one to exactly one of these counters, and a page only advances after a tap, so
	 * together they count the answered pages.
	 */
	int truenum = 0;
	int falsenum = 0;
	/**
	 * Set from the loaded list size; the last-page test and the submission loop both rely on it.
	 */
	int quescount = 0;

	// 返回键
	private ImageButton answer_backid;
	// 视图翻页控件
	private ViewFlipper answer_viewflipperid;

	final ArrayList<View> views = new ArrayList<View>();

	// 页面控件
	private TextView txt_content;
	private TextView questionsnum;
	private TextView answer_index;
	private ImageView layoutimage;

	private LinearLayout layoutabc;
	// 正确和错误的布尔数组
	boolean[] booleans;
	boolean[] booluser;
	//  等待框
	private ProgressDialog progressdialog;
	// 提交等待对话框
	private ProgressDialog commitdialog;
	// handler
	Handler handler = null;
	// 定义加载图片配置
	private DisplayImageOptions options;

	// ip地址
	private String uip = "";
	// 地区
	private String uarea = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		// 腾讯页面统计
		StatService.trackCustomEvent(AnswerActivity.this, "onCreate", "");
		// Default question count, replaced below by the saved value when the preferences hold one.
		examnum = Integer
				.parseInt(LoadDrawData.get().getExamNum());

		// Created on the main thread, so handleMessage runs there even though both messages come
		// from worker threads; what 1 carries the area lookup result and what 2 the submission
		// reply, with the string "error" marking a failure.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 两步执行 先获地区主机 再提交
				String text = msg.obj.toString();
				switch (msg.what) {
				case 1:
					if ("error".equals(text)) {
						getserviceno();
					} else {
						goservice(text);
					}
					break;
				case 2:
					if ("error".equals(text)) {
						getserviceno1();
					} else {
						gointent(text);
					}
					break;
				}
			}
		};
		// 读取保存的题目数量
		SharedPreferences share = getSharedPreferences("examnum", MODE_PRIVATE);
		// The saved count is stored as a string and parsed; when nothing is saved, the default
		// from LoadDrawData is used.
		if (share != null) {
			examnum = Integer.parseInt(share.getString("newexamnum",
					LoadDrawData.get().getExamNum()));
		}
		// Called after the handler exists, so any later submission can post to it.
		internetdialog();
	}

	// 是否联网
	private void internetdialog() {
		Application appContext = (Application) getApplicationContext();
		if (!appContext.isNetworkConnected()) {
			Dialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("网络连接故障")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							}).create();
			alertDialog.show();

			return;
		} else {
			
			// The value produced from examnum by Application.getrandomintone becomes the
			// randomindex parameter of the load task.
			loadExamData(Application.getrandomintone(examnum));
		}
	}

	/**
	 * Shown when the device is offline at submission time or the area lookup fails; confirming
	 * closes the activity.
	 */
	private void getserviceno() {
		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("网络连接故障")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).create();
		alertDialog.show();
	}

	/**
	 * Shown when the question list starts with an error entry or the submission fails; confirming
	 * closes the activity.
	 */
	private void getserviceno1() {
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示")
				.setMessage("服务异常")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create();
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 腾讯统计
		StatService.onResume(AnswerActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 腾讯统计
		StatService.onPause(AnswerActivity.this);
	}

	/**
	 * 收集题目数据
	 */
	public void loadExamData(int action) {

		// Stays visible until refresh receives the result of this task.
		progressdialog = ProgressDialog.show(this, "请等待...", "正在加载...");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("randomindex", action);
		// The list produced by this task comes back through refresh with type TaskType.ANSWER.
		Task ts = new Task(TaskType.ANSWER, params);
		MainService.newTask(ts);
	}

	@Override
	public void init() {
		answer_backid = (ImageButton) this.findViewById(R.id.answerrules_back_id);
		answer_backid.setOnClickListener(backlistener);
		answer_viewflipperid = (ViewFlipper) this.findViewById(R.id.answer_viewflipper_id);

		// 图片加载配置
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_ing)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();

	}

	@Override
	public void refresh(Object... param) {
		// 是否加载完成
		int type = (Integer) param[0];
		// 获取加载数据
		if (type == TaskType.ANSWER) {

			// Results arrive on type 0. An empty or null list dismisses the progress dialog and
			// returns. A first item with id "error" marks a server failure.
			ArrayList<Exam> examList = (ArrayList<Exam>) param[1];
			if (examList == null || examList.size() == 0) {
				progressdialog.dismiss();
				return;
			}
			Exam exam = examList.get(0);
			if (exam.getId().equals("error")) {
				// 错误信息弹出框
				getserviceno1();
			} else {
				lvData = examList;
				// 试题图文转换
				LoadExamControl(lvData);
			}

			// Dismissed in both branches, after the pages are built or the error dialog is shown.
			progressdialog.dismiss();
		}

	}

	/**
	 * 加载试题
	 * 
	 * @param questionList
	 */
	@SuppressLint("NewApi")
	public void LoadExamControl(List<Exam> questionList) {

		LayoutInflater mLi = LayoutInflater.from(this);

		quescount = questionList.size();
		// Indexed by getOrders() - 1, so question orders are expected to run from 1 to the
		// question count.
		booleans = new boolean[quescount];

		booluser = new boolean[quescount + 2];
		// Option labels come from this array by position, which allows at most seven options per
		// question.
		String[] arr = { "A", "B", "C", "D", "E", "F", "G" };

		for (Exam question : questionList) {
			View view = mLi.inflate(R.layout.questionsitem, null);
			view.setId(i);
			txt_content = (TextView) view.findViewById(R.id.exam_content);
			txt_content.setText(Html.fromHtml(Application.getstr(question
					.getContent())));
			// The Exam is kept on the content view's tag; the click listener reads it from the
			// current page and the submission reads it from each page in turn.
			txt_content.setTag(questionList.get(i));

			questionsnum = (TextView) view.findViewById(R.id.answer_number_sum);
			questionsnum.setText(String.valueOf(quescount));

			answer_index = (TextView) view.findViewById(R.id.answer_number);
			answer_index.setText(String.valueOf(question.getOrders()));

			layoutimage = (ImageView) view.findViewById(R.id.layoutimage);

			String src = String.valueOf(question.getSrc());
			if (!TextUtils.isEmpty(src)) {
				imageLoader.displayImage(src, layoutimage, options);
			}

			layoutabc = (LinearLayout) view.findViewById(R.id.layout_abc);

			// Each option becomes a button whose id is its 1-based position and whose tag is the
			// key name compared on click.
			for (int j = 0; j < question.getSelectKeys().size(); j++) {
				SelectKey sk = question.getSelectKeys().get(j);
				Button bt = new Button(this);
				// 文字左对齐、垂直居中
				bt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				bt.setPadding(30, 0, 33, 0);
				bt.setId(j + 1);
				bt.setTag(sk.getKeyName());
				bt.setBackground(this.getResources().getDrawable(
						R.drawable.exam_button_click_background));
				bt.setText(" " + arr[j] + ". "
						+ Html.fromHtml(Application.getstr(String.valueOf(sk.getKeyContent()))));

				bt.setTextColor(this.getResources().getColor(
						R.color.dark_red));
				bt.setOnClickListener(btonlistener);
				bt.setLeft(0);
				layoutabc.addView(bt);
			}
			views.add(view);
			i++;
			// addView添加view对象
			answer_viewflipperid.addView(view);

		}

	}

	/**
	 * 按钮监听事件
	 */
	private View.OnClickListener btonlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 获取当前焦点控件
			TextView tv = (TextView) answer_viewflipperid.getCurrentView()
					.findViewById(R.id.exam_content);

			// 根据用户答案和正确答案设定比较结果值
			Exam exam = (Exam) tv.getTag();
			boolean flag = false;
			if (exam.getCorrectKey().equals(v.getTag())) {
				flag = true;
				truenum += 1;
			} else {
				falsenum += 1;
			}
			booleans[exam.getOrders() - 1] = flag;
			Intent intent = new Intent(AnswerActivity.this,
					UserKeyActivity.class);
			Bundle bun = new Bundle();
			bun.putString("flag", String.valueOf(flag));
			// Stored on the Exam so that the submission can write it as userkey and mark the
			// answer 1 or 0.
			exam.setUserKey(String.valueOf(v.getTag()));
			// 正确答案
			bun.putString("answer_true", exam.getCorrectKey());
			// 答案解析
			bun.putString("analysis", exam.getAnalysis());
			intent.putExtras(bun);
			// The request code is not checked on return; any return from this screen advances or
			// submits.
			startActivityForResult(intent, 0);
			return;
		}

	};

	/**
	 * 返回键监听事件
	 */
	private View.OnClickListener backlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 当前是否是最后一道题
		int index = answer_viewflipperid.getDisplayedChild() + 2;

		if (index == (quescount + 1)) {

			Application appContext = (Application) getApplicationContext();
			if (!appContext.isNetworkConnected()) {
				getserviceno();
				return;
			}
			commitdialog = ProgressDialog.show(this, "请等待...", "正在提交...");
			// Network work runs off the main thread; any exception is turned into "error" so the
			// handler still receives a message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = Message.obtain();
					try {
						msg.obj = getarea();
						msg.what = 1;
					} catch (Exception e) {
						e.printStackTrace();
						msg.obj = "error";
						msg.what = 1;
					}
					handler.sendMessage(msg);
				}
			}).start();

		} else {
			answer_viewflipperid.showNext();
		}

	}

	// 连接ip
	private String getarea() throws Exception {

		String path = "";
		String returnstr = "";
		// Only the path of the last entry is kept; an empty list leaves the path empty, the URL
		// constructor throws, and the caller reports "error".
		for (CityIp cityIp : CityIp.getCityIps()) {
			path = cityIp.getPath();
		}
		URL url = new URL(path);
		// 创建一个http连接
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			// 设置网络连接超时时间
			conn.setConnectTimeout(5000);
			// 使用get请求方法
			conn.setRequestMethod("GET");
			// Any status other than 200 returns "error" and is handled in the same way as a thrown
			// exception.
			if (conn.getResponseCode() == 200) {
				InputStream inputStream = conn.getInputStream();
				// 将流转换为string
				returnstr = inputStream2String(inputStream);
			} else {

				returnstr = "error";
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return returnstr;
	}

	/**
	 * Reads one byte at a time until end of stream, then decodes the collected bytes as GB2312.
	 */
	public static String inputStream2String(InputStream is) throws IOException {

		// 字符数组输出缓冲区
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = -1;
		while ((i = is.read()) != -1) {
			// 将指定的字节写入此字节数组输出流
			baos.write(i);
		}
		// 将输入流中的数据写入到byte缓冲区
		byte[] result = baos.toByteArray();
		return new String(result, "gb2312");
	}

	private void goservice(String text) {
		// Group 1 is the text after the first '[' up to ']', and group 2 is the text after the
		// full-width colon up to the next '<'; if there are several matches the last wins, and if
		// there are none the earlier values stay.
		Pattern p = Pattern.compile("<center>.*\\[([^\\]]+).*：([^<]+)");
		Matcher m = p.matcher(text);
		while (m.find()) {
			uip = m.group(1);
			uarea = m.group(2);
		}

		Application applicationContext = (Application) getApplicationContext();

		// 拼接该次提交的字段 主机
		final StringBuilder sbpage = new StringBuilder();
		sbpage.append("  <dataset>");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sbpage.append("<time>" + df.format(new Date()) + "</time>");
		sbpage.append("<uid>" + getandroidid() + "</uid>");
		sbpage.append("<area>" + uarea + "</area>");
		sbpage.append("<IP>" + uip + "</IP>");
		sbpage.append("<truenum>" + truenum + "</truenum>");
		sbpage.append("<falsenum>" + falsenum + "</falsenum>");
		// 获取用户的答案信息
		TextView tv = null;
		Exam em = null;
		// Pages are read by position from the flipper. Submission starts only from the last page's
		// answer, and pages advance only after an answer, so each Exam here already has a user
		// key.
		for (int i = 0; i < quescount; i++) {
			tv = (TextView) answer_viewflipperid.getChildAt(i).findViewById(
					R.id.exam_content);
			em = (Exam) tv.getTag();
			sbpage.append("<ds>");
			sbpage.append("<id>" + em.getId() + "</id>");
			sbpage.append("<userkey>" + em.getUserKey() + "</userkey>");
			if (em.getUserKey().equals(em.getCorrectKey())) {
				sbpage.append("<key>1</key>");
			} else {
				sbpage.append("<key>0</key>");
			}
			sbpage.append("</ds>");
		}
		sbpage.append("  </dataset>");
		// 插入数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				try {
					msg.obj = getservicedata(sbpage.toString());
					msg.what = 2;
				} catch (Exception e) {
					e.printStackTrace();
					msg.obj = "error";
					msg.what = 2;
				}
				handler.sendMessage(msg);
			}
		}).start();

	}

	// 获取安卓手机唯一标示
	private String getandroidid() {

		TelephonyManager tm = (TelephonyManager) AnswerActivity.this
				.getSystemService(TELEPHONY_SERVICE);

		// Reading the device id needs the phone-state permission.
		return tm.getDeviceId();
	}

	private void gointent(String text) {

		// The raw reply is stored under "commitdate" before the finish screen opens.
		SharedPreferences share = getSharedPreferences("commitexam", MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putString("commitdate", text);
		edit.commit();
		Bundle b = new Bundle();
		b.putInt("trueCount", truenum);
		b.putInt("falseCount", falsenum);
		// The per-question results are sent under the key "booluser", although they come from the
		// booleans array.
		b.putBooleanArray("booluser", booleans);
		b.putString("uip", uip);
		b.putString("uarea", uarea);
		Intent intent = new Intent(AnswerActivity.this,
				ExamFinishActivity.class);
		intent.putExtras(b);
		startActivity(intent);
		// Closes the submit dialog opened when the last answer returned, then finishes so that
		// Back does not reopen the quiz.
		commitdialog.dismiss();
		finish();
	}

	private String getservicedata(String strbuld) {
		// 获取所有服务的地址数量
		int urlcount = ServiceUrl.getServiceUrls().size();
		// Builds the index list 0 to urlcount - 1, for example [0, 1, 2] for three service
		// addresses.
		List<Integer> nums = getintlist(urlcount, urlcount);
		return WebServiceUtils.getService1("GetData", "", strbuld,
				"", "3", "1", nums);
	}

	/**
	 * Adds consecutive integers from 0 until createnum entries exist, so the result is 0 to
	 * createnum - 1 in order; a createnum of zero or less gives an empty list.
	 */
	public static List<Integer> getintlist(int createnum, int targetnum) {
		List<Integer> nums = new ArrayList<>();
		int i = 0;
		while (nums.size() < createnum) {
			if (!nums.contains(i)) {

				nums.add(i);
			}
			i++;
		}
		return nums;
	}
}
