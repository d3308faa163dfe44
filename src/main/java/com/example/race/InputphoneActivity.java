/*
 * Collects a phone number twice and checks that both entries are 11-digit numbers in the accepted
 * form and are equal. When a network is available, it shows a progress dialog and queues a
 * POST_PHONE task through MainService carrying the stored uniqueness values and the number.
 * refresh handles that outcome: it parses the reply with DrawXml, stores the first Draw in the
 * database together with the number, closes the progress dialog and shows a PhoneDrawDialog.
 * Choosing to continue there clears the "uniqueness" preferences and moves on to AnswerActivity.
 * onClick must create the progress dialog before refresh runs, because every POST_PHONE branch of
 * refresh dismisses it.
 */
package com.example.race;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.race.anlys.DrawXml;
import com.example.race.app.AppActivity;
import com.example.race.db.DataBaseContext;
import com.example.race.dialog.PhoneDrawDialog;
import com.example.race.logic.MainService;
import com.example.race.logic.Task;
import com.example.race.logic.TaskType;
import com.example.race.model.Draw;
import com.example.race.util.NetworkAvailable;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：手机号输入界面
 */
public class InputphoneActivity extends AppActivity implements View.OnClickListener{

	// 后退按钮
	private ImageButton phone_back;
	// 手机号码
	private EditText phone_number;
	// 再次输入按钮
	private EditText again_phone_number;

	// 提交按钮
	private ImageButton phone_submit_button;

	private long firstTime;
	

	// 网络数据
	private List<Draw> drawList;
	
	// 匹配保存手机号码
	private static Pattern pattern = null;
	/**
	 * Only checkPhoneInput touches these two static fields, and it recompiles the pattern and
	 * replaces both on every call.
	 */
	private static Matcher matcher = null;

	/**
	 * Created in onClick just before loadData(1) is called, and dismissed in every POST_PHONE
	 * outcome handled by refresh.
	 */
	private ProgressDialog progressdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		// 腾讯统计-进入本页
		StatService.trackCustomEvent(InputphoneActivity.this, "onCreate", "");
		init();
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
	
	/**
	 * 功能描述：加载数据，1：将手机号码发送给服务器，并返回红包信息
	 */
	public void loadData(int action) {
			if(action==1){
				// Both values are read with empty-string defaults, so a missing key puts an empty
				// field into the request rather than null.
				SharedPreferences share_uniqueness = getSharedPreferences("uniqueness", Context.MODE_PRIVATE);
				String productuniqueness=share_uniqueness.getString("productuniqueness", "");
				String productrandomCode=share_uniqueness.getString("productrandomCode", "");
				HashMap<String, Object> params = new HashMap<String, Object>();
				String pageXml = "";
				// The condition sent to the server is a comma-joined triple of uniqueness, phone
				// number and random code, for example "a,13812345678,b".
				String whereXml = productuniqueness+"," + phone_number.getText().toString() + ","	+ productrandomCode;
				params.put("pageXml", pageXml);
				params.put("whereXml", whereXml);
				// This only queues the task; the outcome is handled in refresh under POST_PHONE,
				// which expects the response string as its second parameter.
				Task ts = new Task(TaskType.POST_PHONE, params);
				MainService.newTask(ts);
						
			}
	}

	/**
	 * 功能描述：初始化控件
	 */
	@Override
	public void init() {
		
		phone_back = (ImageButton) findViewById(R.id.phone_back);
		phone_number = (EditText) findViewById(R.id.phone_number);
		again_phone_number = (EditText) findViewById(R.id.again_phone_number);
		phone_submit_button = (ImageButton) findViewById(R.id.phone_submit_button);
		
        phone_back.setOnClickListener(this);
		phone_submit_button.setOnClickListener(this);

	}

	/**
	 * 功能描述：设置更新界面
	 */
	@Override
	public void refresh(Object... param) {
		
		// param[0] must be an Integer task type; for POST_PHONE, param[1] is the raw response
		// string or null.
		int typeView = (Integer) param[0];
		switch (typeView) {
		// 发送手机，获取红包
		case TaskType.POST_PHONE: {

			String drawData = (String) param[1];

			// A null response means no data came back: the user is asked to try again later and
			// the waiting dialog is closed.
			if (drawData == null) {

				Toast.makeText(
						InputphoneActivity.this,
						"服务器返回数据失败，请稍后重新打开APP", Toast.LENGTH_SHORT)
						.show();
				progressdialog.dismiss();

			} else {

				try {

					drawList = DrawXml.drawdata(drawData);

					// Only the first parsed Draw is used. An empty list throws here and lands in
					// the catch block below, which closes the dialog and shows the same failure
					// message.
					Draw draw = drawList.get(0);

					// 将数据保存到数据库
					DataBaseContext.getInstance(InputphoneActivity.this)
							.addDraw(draw.getCode(), draw.getCodeName(),
									draw.getMoney(), draw.getDate(),
									draw.getLogoImg(), draw.getDescribe(),
									draw.getDrawDate(), draw.getLevel(),
									draw.getTypePro(), draw.getNoteUrl(),
									draw.getRandomCode(), phone_number.getText().toString());
					// The dialog is dismissed only after the database write, so the waiting screen
					// stays up while the record is saved.
					progressdialog.dismiss();
					
					// 显示弹出框
					showPhoneDrawAlertDialog(phone_submit_button);

				} catch (Exception e) {
					e.printStackTrace();
					progressdialog.dismiss();
					Toast.makeText(InputphoneActivity.this, "服务器返回数据失败，请稍后重新打开APP", Toast.LENGTH_SHORT).show();
				}

			}
		}
			break;
		default:
			break;
		}
	}
	/**
	 * 功能描述：监听按钮事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        
		// 返回，本次红包作废
		case R.id.phone_back:
			// Leaving here submits nothing and leaves the uniqueness preferences as they are.
			Toast.makeText(InputphoneActivity.this, "本次红包将作废", Toast.LENGTH_SHORT).show();
			finish();
			break;
			
		// 确认输入的手机号码是否正确
		case R.id.phone_submit_button:
			
			// 判断第一次输入是否为空
			if (!(phone_number.getText().toString() != null&& !phone_number.getText().toString().equals(""))) {
				Toast.makeText(InputphoneActivity.this, "手机号码不能为空",Toast.LENGTH_LONG).show();
				break;
			}
			
			// 判断第二次输入的手机号码是否为空
			if (!(again_phone_number.getText().toString() != null
					&& !again_phone_number.getText().toString().equals(""))) {
				Toast.makeText(InputphoneActivity.this, "再次输入手机号码不能为空",
						Toast.LENGTH_LONG).show();
				break;
			}
			
			// 判断第一次的输入格式是否正确
			if (checkPhoneInput(phone_number.getText().toString())) {
				
				// 判断第二次的输入格式是否正确
				if (checkPhoneInput(again_phone_number.getText().toString())) {
					
					// 判断两次输入的手机号码是否一致
					if (phone_number.getText().toString().equals(again_phone_number.getText().toString())) {
						
						//判断网络是否连接
		    			if(NetworkAvailable.isNetworkAvailable(getApplication())){
		    			// 提交手机号码时显示等待框
		    			progressdialog =ProgressDialog.show(InputphoneActivity.this,"请等待...", "正在为您提交手机号...");
		    			// 向服务器提交手机号
		    			this.loadData(1);
		    			}else{

							Toast.makeText(InputphoneActivity.this, "网络已断开",Toast.LENGTH_LONG).show();
		    			}
						 

					} else {
						Toast.makeText(InputphoneActivity.this, "两次输入的手机号码不一致",
								Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(InputphoneActivity.this, "再次输入手机号码格式不正确",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(InputphoneActivity.this, "手机号码格式不正确",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 功能描述：正则表达式验证手机号码
	 * @param input 输入的手机号码
	 * @return 格式是否正确
	 */
	public static boolean checkPhoneInput(String input) {

		// Accepts exactly 11 digits: a leading 1, then 3, 4, 5 or 8, then nine more. "13812345678"
		// matches, while "12812345678" and the ten-digit "1381234567" do not.
		String regex = "^[1][3458][0-9]{9}$";
		pattern = Pattern.compile(regex);
		matcher = pattern.matcher(input);
		return matcher.matches();
	}
	
	/**
	 * 对话框样式
	 */
	public void showPhoneDrawAlertDialog(View view) {
		PhoneDrawDialog.Builder builder = new PhoneDrawDialog.Builder(
				InputphoneActivity.this);
		

		builder.setPositiveButton("继续答题",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						// 清除共享参数
						SharedPreferences share_uniqueness = getSharedPreferences(
								"uniqueness", Context.MODE_PRIVATE);
						// Clears every key in the "uniqueness" file, including the two values
						// loadData sends, so they are not reused for a later submission.
						SharedPreferences.Editor edit = share_uniqueness.edit();
						edit.clear();
						edit.commit();
						
						Intent goexam = new Intent(InputphoneActivity.this,AnswerActivity.class);
						startActivity(goexam);
						
						
						// Finishing removes this form from the back stack, so pressing back in
						// AnswerActivity does not return to it.
						InputphoneActivity.this.finish();
					}
				});
		builder.create().show();
	}

}
