/*
 * Runs a prize draw. A press on the draw button calls choujiang. On a win, a background thread
 * requests a draw record from the web service and posts the reply to a Handler; the Handler parses
 * it with DrawXml, stores the first Draw in the database, saves its draw date under "drawDates"
 * and shows a DrawDialog. On a loss, a NoDrawDialog is shown instead. refresh runs the same
 * parse-save-show sequence for a POST_DRAW task queued by loadData, with extra checks for a null
 * or no-network reply. getFromAssets, getarea, inputStream2String and goservice are standalone
 * helpers that read assets, fetch a page and pull an address and an area out of it.
 */
package com.example.race;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.race.anlys.DrawXml;
import com.example.race.app.AppActivity;
import com.example.race.db.DataBaseContext;
import com.example.race.dialog.DrawDialog;
import com.example.race.dialog.NoDrawDialog;
import com.example.race.logic.MainService;
import com.example.race.logic.Task;
import com.example.race.logic.TaskType;
import com.example.race.model.CityIp;
import com.example.race.model.Draw;
import com.example.race.util.WebServiceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class OverActivity extends AppActivity implements View.OnClickListener {
    private Button choujiangs;
    // 网络
    private List<Draw> drawList;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreate and handed to DrawDialog together with imageLoader: it shows a placeholder
     * while loading, shows the error image for empty or failed URLs, and caches in memory and on
     * disk.
     */
    DisplayImageOptions options;
    // 日期
    private String drawDateString = "2015-4-29";
    /**
     * uip and uarea are written only by goservice, which keeps its last match.
     */
    private String uip = "";
    private String uarea = "";
    private PopupWindow pw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.activity_over);

	options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_ing)
		.showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(
			R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(
			true).considerExifParams(true).build();

	choujiangs = (Button) findViewById(R.id.choujiang);
	choujiangs.setOnClickListener(this);

    }

    @Override
    public void onClick(View arg0) {
	switch (arg0.getId()) {

	case R.id.choujiang:
	    draw();
	    break;

	default:
	    break;
	}
    }

    private void draw() {

	// With these arguments choujiang computes 3^7 = 2187, then 2187 / 2187 = 1, which takes its
	// gailv <= 1 branch, so this call returns true.
	if (choujiang(7, 2187, 3)) {

	    // The web call runs off the UI thread, and the handler brings its result back.
	    new Thread(runnable).start();

	} else {

	    // 显示弹出框
	    showNoDrawAlertDialog(choujiangs);
	}
    }

    public void loadData(int action) {

	if (action == 1) {

	    TelephonyManager tm = (TelephonyManager) this
		    .getSystemService(Context.TELEPHONY_SERVICE);

	    String area = "北京"; // 地区
	    // The device id becomes the appId element of the request.
	    String appId = tm.getDeviceId(); // 设备的id
	    String ip = "203.0.113.138"; // ip

	    HashMap<String, Object> params = new HashMap<String, Object>();
	    String pageXml = "";
	    // whereXml is a one-row NewDataSet with area, appId and ip elements; area and ip are fixed
	    // values here.
	    String whereXml = "<NewDataSet><ds><area>" + area + "</area>"
		    + "<appId>" + appId + "</appId>" + "<ip>" + ip + "</ip>"
		    + "</ds></NewDataSet>";
	    params.put("pageXml", pageXml);
	    params.put("whereXml", whereXml);
	    Task ts = new Task(TaskType.POST_DRAW, params);
	    MainService.newTask(ts);

	}
    }

    // 中奖概率
    private boolean choujiang(int times, int baseData, int divisor) {

	// divisor raised to the power times gives chushu, and gailv = baseData / chushu by integer
	// division. A random draw from [0, gailv) wins only when it equals gailv / 2, so the chance is
	// 1 in gailv. Example: (3, 100, 2) gives 2^3 = 8, then 100 / 8 = 12, and only a draw of 6 out
	// of 0–11 wins. A gailv of 1 or less, including 0, always wins.
	boolean iswinning = false;
	int chushu = divisor;
	// The loop starts at 1 because chushu already holds one factor of divisor.
	for (int i = 1; i < times; i++) {

	    chushu = chushu * divisor;

	}
	int gailv = baseData / chushu;
	if (gailv > 1) {
	    int duibi = gailv / 2;
	    // A new Random is made for each draw, seeded from nanoTime.
	    Random random = new Random(System.nanoTime());
	    int sj = random.nextInt(gailv);
	    if (sj == duibi) {
		iswinning = true;
	    } else {
		iswinning = false;
	    }

	} else {

	    iswinning = true;
	}

	return iswinning;
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on the UI thread and can show toasts and dialogs.
     */
    private Handler handler = new Handler() {

	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);

	    // what is 1 only after the web call has returned. An exception in the runnable sends the
	    // untouched message with what 0, which reaches the default branch.
	    switch (msg.what) {
	    case 1: {

		// String.valueOf never yields null; a null obj becomes the text "null".
		String xmldata = String.valueOf(msg.obj);

		try {

		    drawList = DrawXml.drawdata(xmldata);

		    // Only the first Draw is stored; an empty list throws here and falls into the catch
		    // block.
		    Draw draw = drawList.get(0);

		    // 将数据保存到数据库
		    DataBaseContext.getInstance(OverActivity.this).addDraw(
			    draw.getCode(), draw.getCodeName(), draw.getMoney(),
			    draw.getDate(), draw.getLogoImg(),
			    draw.getDescribe(), draw.getDrawDate(), draw.getLevel(),
			    draw.getTypePro(), draw.getNoteUrl(),
			    draw.getRandomCode(), "");

			// The draw date is kept separately in the "drawDates" preferences under the key
			// drawDate, and each win overwrites it.
			SharedPreferences mySharedPreferences = getSharedPreferences("drawDates",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putString("drawDate", draw.getDrawDate());
			editor.commit();


		    // 显示弹出框
		    showDrawAlertDialog(choujiangs,"恭喜你获得",draw.getCodeName(),draw.getCode(),draw.getLogoImg(),draw.getDescribe());

		} catch (Exception e) {
		    e.printStackTrace();
		    Toast.makeText(OverActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
		}

		break;
	    }

	    default:

		Toast.makeText(OverActivity.this,"未知错误", Toast.LENGTH_LONG).show();

		break;
	    }

	}

    };

    Runnable runnable = new Runnable() {

	@Override
	public void run() {
	    Message msg = new Message();

	    try {
		TelephonyManager tm = (TelephonyManager) OverActivity.this
			.getSystemService(Context.TELEPHONY_SERVICE);

		String appId = tm.getDeviceId(); // 设备的id

		String whereXml = "<NewDataSet><ds><area>北京市海淀区</area>"
			+ "<appId>" + appId + "</appId>" + "<ip>192.168.0.12</ip>"
			+ "</ds></NewDataSet>";
		// This is a blocking network call, which is why it runs on the worker thread started by
		// draw.
		String data1 = WebServiceUtils.getServices("GetData", "",
			whereXml, "", "2", "1");

		System.out.println("我是获取的抽奖服务" + data1);

		msg.what = 1;
		msg.obj = data1;

		// sendMessage queues the message onto the handler's thread, so the worker never touches
		// views.
		handler.sendMessage(msg);

	    } catch (Exception e) {
		e.printStackTrace();
		// The message is still sent on failure so the UI always gets an answer, through the
		// default branch.
		handler.sendMessage(msg);
	    }
	}
    };

    /**
     * 对话框样式
     */
    public void showDrawAlertDialog(View view, String title, String message, String money, String imageurl, String describe) {
		// The money argument is shown after the code prefix; the handler path passes the draw code
		// here and the refresh path passes the money value.
		DrawDialog.Builder builder = new DrawDialog.Builder(this,imageLoader,options);
	builder.setTitle(title);
	builder.setMessage(message);
	builder.setMoneyText("优惠代码：" + money);
	builder.setImageButton(imageurl);
	builder.setDescribeText(describe);

	builder.setPositiveButton(" ", new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	    }
	});

	// The negative button leaves for MainActivity and finishes this screen; the positive button
	// only closes the dialog.
	builder.setNegativeButton(" ", new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		Intent startIntent = new Intent(OverActivity.this,
			MainActivity.class);
		startActivity(startIntent);
		OverActivity.this.finish();
	    }
	});
	builder.create().show();
    }
    
    public void showNoDrawAlertDialog(View view) {
		NoDrawDialog.Builder builder = new NoDrawDialog.Builder(OverActivity.this);
	builder.setTitle("很遗憾  你没有抢到红包");
	builder.setMessage("再试试吧！");
	builder.setMoneyText("");
	builder.setPositiveButton("继续答题",
		new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {

			dialog.dismiss();
		    }
		});
	builder.create().show();
    }

    @Override
    public void init() {

    }

    // 更新界面
    @Override
    public void refresh(Object... param) {

	// param[0] is an Integer task type; for POST_DRAW, param[1] is the response string, null, or
	// the literal no-network marker.
	int typeView = (Integer) param[0];
	switch (typeView) {

	case TaskType.POST_DRAW: {

	    String drawData = (String) param[1];

	    if (drawData == null) {

		Toast.makeText(OverActivity.this, "获取数据失败", Toast.LENGTH_SHORT)
			.show();

	    } else if (drawData.equals("无网络")) {
		// The no-network case is recognised by exact text equality with the marker string, and it
		// is checked before any parsing.
		Toast.makeText(this, "网络已断开，请重新连接", Toast.LENGTH_SHORT).show();

	    } else {

		try {

		    drawList = DrawXml.drawdata(drawData);

		    Draw draw = drawList.get(0);

		    // 将数据保存到数据库
		    DataBaseContext.getInstance(OverActivity.this).addDraw(
			    draw.getCode(), draw.getCodeName(), draw.getMoney(),
			    draw.getDate(), draw.getLogoImg(),
			    draw.getDescribe(), draw.getDrawDate(), draw.getLevel(),
			    draw.getTypePro(), draw.getNoteUrl(),
			    draw.getRandomCode(), "");

			/*
			 * 保存取用红包的时间
			 */
			SharedPreferences mySharedPreferences = getSharedPreferences("drawDates",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putString("drawDate", draw.getDrawDate());
			editor.commit();

		    // 显示弹出框
		    showDrawAlertDialog(choujiangs,"恭喜你",draw.getCodeName(),draw.getMoney(),draw.getLogoImg(),draw.getDescribe());
			

		} catch (Exception e) {
		    e.printStackTrace();
		    Toast.makeText(OverActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();

		}

	    }
	}
	    break;
	default:
	    break;
	}
    }

    /**
     * 
     * 功能描述：读取assets中的文件内容
     * 
     * @param context
     * @param fileName
     * @return
     */
    public static String getFromAssets(Context context, String fileName) {

	String result = "";

	try (InputStream in = context.getResources().getAssets().open(fileName)) {

	    // Reads once into a buffer sized by available() and decodes it as UTF-8; any exception
	    // leaves the result as the empty string.
	    int length = in.available();

	    byte[] buffer = new byte[length];

	    in.read(buffer);

	    result = EncodingUtils.getString(buffer, "UTF-8");

	} catch (Exception e) {

	    e.printStackTrace();
	}

	return result;

    }

    private String getarea() throws Exception {

	List<CityIp> ips = CityIp.getCityIps();

	String path = "";

	// Each entry overwrites path, so only the last CityIp's path is fetched. An empty list leaves
	// path empty, and new URL then throws MalformedURLException.
	for (CityIp ip : ips) {
	    path = ip.getPath();
	}
	URL url = new URL(path);
	HttpURLConnection conn = null;

	try {
	    conn = (HttpURLConnection) url.openConnection();
	    conn.setConnectTimeout(5000);
	    conn.setRequestMethod("GET");
	    // Only a 200 reply returns the body; any other status falls through to "error", and the
	    // finally block disconnects in both cases.
	    if (conn.getResponseCode() == 200) {
		InputStream in = conn.getInputStream();
		return inputStream2String(in);
	    }
	} finally {
	    if (conn != null) {
		conn.disconnect();
	    }
	}

	return "error";
    }

    public static String inputStream2String(InputStream is) throws IOException {
	ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
	int ch = 0;
	// Copies byte by byte until the end of the stream, then decodes all the bytes as GB2312.
	while ((ch = is.read()) != -1) {
	    bytestreams.write(ch);
	}
	byte[] data = bytestreams.toByteArray();
	return new String(data, "gb2312");
    }

    private void goservice(String resource) {
	// Group 1 is text inside square brackets after <center>, and group 2 is the text after a
	// full-width colon up to the next <. Because . does not match line breaks, <center> and both
	// groups must sit on one line.
	String regex = "<center>.*\\[([^\\]]+).*：([^<]+)";// [^<]+ 任意多不是<的字符
	Pattern p = Pattern.compile(regex);
	Matcher m = p.matcher(resource);
	// Each match overwrites uip and uarea, so the last one wins; with no match, both keep their
	// earlier values.
	while (m.find()) {
	    uip = m.group(1);
	    uarea = m.group(2);
	}

    }
}
