/*
 * Shows the result screen after a round of questions, drawing its counts and per-question marks
 * from the launching intent's extras and its pass thresholds from the LoadDrawData singleton. If
 * enough answers are right and no draw is recorded for the submission day, a draw button runs a
 * local random check (choujiang). Only a local win queues a Task to MainService, and the reply is
 * handled in refresh under the same TaskType. refresh parses the reply, records the draw date and
 * writes the first-install marker, then shows a prize dialog chosen by prize type. The shared
 * preferences files customspass, drawDates, commitexam and uniqueness carry state between runs and
 * screens.
 */
package com.example.race;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.race.anlys.DrawXml;
import com.example.race.app.AppActivity;
import com.example.race.constant.Contant;
import com.example.race.db.DataBaseContext;
import com.example.race.dialog.DrawDialog;
import com.example.race.dialog.GetPhoneDrawDialog;
import com.example.race.dialog.NoDrawDialog;
import com.example.race.logic.MainService;
import com.example.race.logic.Task;
import com.example.race.logic.TaskType;
import com.example.race.model.Draw;
import com.example.race.model.LoadDrawData;
import com.example.race.util.FileHelper;
import com.example.race.util.NetworkAvailable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ExamFinishActivity extends AppActivity {
	private TextView txt_answer_sum,txt_user_answer_sum;
	private LinearLayout lay_btn_go,layout_star,layout_examorder;
	ImageView img_exam_bg,imview_rulesgoid;
	private ImageButton answer_backid;
	//退出对话框圆形进度条  
	private ProgressDialog progressdialog;
	/**
	 * Intent extras; getbundledata reads the booluser array from it without a null check, so the
	 * launching intent must supply that array.
	 */
	Bundle bun;
	/**
	 * Copied from the extras and later escaped into the request XML built in loadData.
	 */
	private String uip,uarea;
	private TextView txt_dijiguan;
	private PopupWindow pw;
	/**
	 * Holds the last parsed draw reply; only its first element is used.
	 */
	private List<Draw> drawList;
	//图片加载
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	//图片加载配置
	DisplayImageOptions options;
	/**
	 * The draw button, created only when no draw is recorded for the submission day; it is passed
	 * to the dialog methods as their view argument.
	 */
	ImageView ivieqhb;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examfinish);
		//策略参数实例统计
        StatService.trackCustomEvent(ExamFinishActivity.this,"onCreate", "");
        // These options are shared by the DrawDialog and GetPhoneDrawDialog builders, so prize
        // logos get the same placeholders and caching.
        options = new DisplayImageOptions.Builder()//编辑配置图片加载设置
		
		.showImageOnLoading(R.drawable.image_ing) // resource or drawable
		.showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
		.showImageOnFail(R.drawable.ic_error) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.build(); // create 								  
		// getui must run first, because getbundledata writes into the views it looks up.
		getui();
		getbundledata();
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Paired with StatService.onPause below, so the statistics service records each period the
	    // screen is visible.
	    StatService.onResume(this);
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	private void  getui()
	{
		txt_answer_sum =(TextView)findViewById(R.id.answerfinish_sum_text); 
		//人员正确答案总数	
	    txt_user_answer_sum=(TextView)findViewById(R.id.answerfinish_zhengque_text); 
	    layout_star=(LinearLayout)findViewById(R.id.lay_star);
	    layout_examorder=(LinearLayout)findViewById(R.id.lay_exam_orders);
	    img_exam_bg=(ImageView)findViewById(R.id.img_exam_bg);
	    lay_btn_go=(LinearLayout)findViewById(R.id.lay_btn_go);
	    	    
	    answer_backid=(ImageButton)findViewById(R.id.answerrules_back_id);
	    answer_backid.setOnClickListener(//关闭
	   	        backlistener);
        imview_rulesgoid=(ImageView)findViewById(R.id.imview_rulesgoid);
        imview_rulesgoid.setOnClickListener(goruleslistener);
        
	    
	}
	@Override
	public void init() 
	{
		
		
	}
	//字符串转换为日期
	 public static Date ConvertToDate(String strDate) throws Exception  
     {  
		 // A new formatter is built on each call. The caller compares getTime values, so two
		 // strings match only when they parse to the same day, and a string that does not fit the
		 // pattern throws.
		 DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
          return df.parse(strDate);  
   } 
	private void getbundledata()
	 {
		
		bun =this.getIntent().getExtras();
		//获取数据
        boolean[] booleans=bun.getBooleanArray("booluser");
        //人员正确答案数
        int trueCount=bun.getInt("trueCount");
        //获取IP
        uip=bun.getString("uip");
        //获取区域
        uarea=bun.getString("uarea");
        int falseCount=bun.getInt("falseCount");
        // The total shown is the length of booluser.
        txt_answer_sum.setText(String.valueOf(booleans.length));
        txt_user_answer_sum.setText(String.valueOf(trueCount));
        LoadDrawData loaddata=LoadDrawData.get();
        String qtn=loaddata.getTrueNum();
        String stn=loaddata.getQuestionsNum();
        boolean isc=false;
        // The defaults 5 and 10 apply only when LoadDrawData has no value. A non-numeric value
        // makes parseInt throw.
        int iqtn=5,sutn=10;
        if (!TextUtils.isEmpty(stn)) {
        	 sutn=Integer.parseInt(stn);
		}
        if (!TextUtils.isEmpty(qtn)) {
        	iqtn=Integer.parseInt(qtn);
		}
        //答对数达到要求时显示星星，全部答对再加一颗
        if (trueCount>=iqtn) {
        	layout_star.addView(accrueimg(R.drawable.answerfinish_xing_bg));
            if(trueCount==sutn)
            {
             layout_star.addView(accrueimg(R.drawable.answerfinish_xing_bg));
            }
          String tjtime=null;
          String zjtime=null;
          SharedPreferences	  mySharedPreferences= getSharedPreferences("drawDates", 
					Activity.MODE_PRIVATE); 
          zjtime = mySharedPreferences.getString("drawDate", "");
          SharedPreferences	comshare= getSharedPreferences("commitexam", 
					Activity.MODE_PRIVATE);
		if (comshare!=null) 
		{
			tjtime = comshare.getString("commitdate", "");

		}
		try {
			// isc stays false unless both stored dates exist and fall on the same day; a parse
			// failure is only logged, so it also leaves isc false.
			if (!TextUtils.isEmpty(tjtime)&&!TextUtils.isEmpty(zjtime)) {
				if (ConvertToDate(zjtime).getTime()==ConvertToDate(tjtime).getTime()) {
					isc=true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//背景切换，是否抽过奖
        img_exam_bg.setBackgroundResource(!isc?R.drawable.answerfinish_one_tiems_bg:R.drawable.anright);
       // Each passed round with no draw that day increments examcount, so a stored "2" becomes
       // "3". That count later becomes the exponent in choujiang, which makes the draw harder
       // after many rounds.
       if (!isc) 
       {
    	    //抽奖按钮
    	    ivieqhb=accrueimg(R.drawable.answerfinish_mashangchoujiang_bg);
    	   ivieqhb.setOnClickListener(qhblistener);
    	   lay_btn_go.addView(ivieqhb);
    	   	//保存第几关
    		int gk=0;
    	    SharedPreferences	share= getSharedPreferences("customspass", 
    						Activity.MODE_PRIVATE);
    	    if (share!=null) 
    		{
    	    	gk = Integer.parseInt(share.getString("examcount", "0"));
    			
    		}
    	    String strgk=String.valueOf(gk+1);
    	    SharedPreferences shareadd = getSharedPreferences("customspass", 
    				Activity.MODE_PRIVATE);
    	    SharedPreferences.Editor edit =shareadd.edit();
    	    edit.putString("examcount", strgk);
    	    edit.commit();
       }
        
        // A continue button is added in both branches; ivlistener reopens AnswerActivity.
        ImageView ivie=new ImageView(ExamFinishActivity.this);
        ivie.setBackground(getResources().getDrawable(R.drawable.answerfinish_goexam));
        ivie.setOnClickListener(ivlistener);
	    lay_btn_go.addView(ivie);
		}else 
		{
			  img_exam_bg.setBackgroundResource(R.drawable.no_money);
			  ImageView ivi=new ImageView(ExamFinishActivity.this);
		        ivi.setBackground(getResources().getDrawable(R.drawable.exam_next));
		        ivi.setOnClickListener(ivlistener);
			    lay_btn_go.addView(ivi);
		}
        
        //设置抽过题后的答题题序闯关标示图片
       for(int i=0;i<booleans.length;i++) 
       {
    	   // setId(i) gives the marks the ids 0 to n-1, in question order.
    	   ImageView tv=new ImageView(ExamFinishActivity.this);
    	   tv.setId(i);
    	   // Question 3 uses drawable g3 if answered correctly and o3 if not; getIdentifier
    	   // returns 0 when no drawable has that name.
    	   int gid = getResources().getIdentifier("g"+(i+1), "drawable", getPackageName());
    	   int oid = getResources().getIdentifier("o"+(i+1), "drawable", getPackageName());
    	   if (booleans[i]) 
    	   {
    		   tv.setImageResource(gid);
    	   }else
    	   {
				tv.setImageResource(oid);
    	   }
    	   layout_examorder.addView(tv);
	   }
                
	 }
	private ImageView accrueimg(int resid)
	{
		ImageView img=new ImageView(this);
		img.setImageResource(resid);
		return img;
	}
	//响应按钮事件
	private View.OnClickListener qhblistener=new View.OnClickListener() 
	{
		// The network is checked first. Once the progress dialog is shown, every later outcome in
		// draw, firstdraw and refresh dismisses it.
		public void onClick(View v)
		{
			//判断网络是否开通
			if(NetworkAvailable.isNetworkAvailable(getApplication()))
			{
				// An existing fristinstall.xml selects draw(), which uses the regular base and
				// divisor and POST_DRAW. Without the file, firstdraw() uses BaseData1, Divisor1
				// and POST_FIRST_DRAW.
				if (fileIsExists()) {// 1.不是初装
					progressdialog = ProgressDialog.show(ExamFinishActivity.this, "请等待...", "正在为您抽奖...");
					draw();
				} else {
					progressdialog = ProgressDialog.show(ExamFinishActivity.this, "请等待...", "正在为您抽奖...");
					firstdraw();
				}
				
			}else 
			{
				Toast.makeText(ExamFinishActivity.this, "网络已断开", Toast.LENGTH_LONG).show();
			}
			
		}
	};
	//响应按钮事件
	private View.OnClickListener ivlistener=new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			// Finishing here keeps this result screen out of the back stack.
			Intent goexam=new Intent(ExamFinishActivity.this,AnswerActivity.class);
			startActivity(goexam);
			ExamFinishActivity.this.finish();
		}
	};	  
	//跳转页面监听
	private View.OnClickListener goruleslistener=new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			Intent gorules=new Intent(ExamFinishActivity.this,RulesActivity.class);
			Bundle bunrule=new Bundle();
			// typeid 0 is passed to RulesActivity; this screen is not finished, so going back
			// returns here.
			bunrule.putInt("typeid", 0);
			gorules.putExtras(bunrule);
			startActivity(gorules);
		}
	
};

	//关闭
	private View.OnClickListener backlistener=new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			ExamFinishActivity.this.finish();
		}
	};
	/**
	 * Reads examcount, which getbundledata has already incremented for this round. On a local loss
	 * no request is sent and the no-prize dialog is shown at once.
	 */
	private void firstdraw()
	{
		int gk = 0;
		SharedPreferences share = getSharedPreferences("customspass",
				Activity.MODE_PRIVATE);
		if (share != null) {
			gk = Integer.parseInt(share.getString("examcount", "1"));
		}
		LoadDrawData loadDrawData = LoadDrawData.get();
		// 首次抽奖
		boolean isWin = choujiang(gk, Integer.valueOf(loadDrawData.getBaseData1()), Integer.valueOf(loadDrawData.getDivisor1()));

		if (isWin) {
			loadData(3);
		} else {
			progressdialog.dismiss();
			showNoDrawAlertDialog(ivieqhb);
		}
	}
	/**
	 * Same flow as firstdraw, except that it uses getBaseData and getDivisor and reports a win as
	 * action 1.
	 */
	private void draw()//非初装下抽奖请求数据 
	{
		 //抽奖
	    int gk=0;
	    SharedPreferences	share= getSharedPreferences("customspass", 
	    						Activity.MODE_PRIVATE);
	    if (share!=null) 
	    {
		 gk = Integer.parseInt(share.getString("examcount", "1"));
		 } 
	    LoadDrawData loadDrawData=LoadDrawData.get();
	    //非首次抽奖
	   boolean isWin=choujiang(gk,Integer.valueOf(loadDrawData.getBaseData()), Integer.valueOf(loadDrawData.getDivisor()));
	       
	        if (isWin) 
	        {
			  loadData(1);
	        }else
	        {
	    	  progressdialog.dismiss();
	    	  showNoDrawAlertDialog(ivieqhb);
	        }
	        
	}
	@Override
	public void refresh(Object... param) 
	{
		// param[0] is the TaskType and param[1] is the reply string. The two cases differ only in
		// which request they answer.
		int typeView = (Integer) param[0];
		FileHelper fileHelper = new FileHelper(ExamFinishActivity.this);
		LoadDrawData loadDrawData=LoadDrawData.get();
		switch(typeView)
		{
		case TaskType.POST_DRAW:
			String drawData=(String) param[1];
			// An empty reply or "anyType{}" counts as no prize. A null reply fails both equals
			// checks here and is caught by the null test below.
			if("".equals(drawData)||"anyType{}".equals(drawData))
			{
				System.out.println("我是抽奖数据"+drawData);
				progressdialog.dismiss();
				 showNoDrawAlertDialog(ivieqhb);
			}else 
			{
				if (drawData == null || drawData.equals("error")) 
				{
					Toast.makeText(this, "网络异常，请检查当前网络，请稍后重试", Toast.LENGTH_SHORT).show();
					progressdialog.dismiss();
				} else if (drawData.equals("无网络")) {
					Toast.makeText(this, "网络已断开，请重新连接", Toast.LENGTH_SHORT).show();
					progressdialog.dismiss();
				} else {
				try 
				{
					// An empty parsed list makes get(0) throw; the catch below then closes the
					// progress dialog and shows the failure toast.
					drawList=DrawXml.drawdata(drawData);
					Draw draw = drawList.get(0);
					  //把最新的抽奖日期存储到本地
					SharedPreferences	  mySharedPreferences=getSharedPreferences("drawDates", 
							Activity.MODE_PRIVATE); 
					  SharedPreferences.Editor editor = mySharedPreferences.edit(); 
					  // Storing this date is what later lets getbundledata find a draw for the
					  // day, if it equals the stored commit date.
					  editor.putString("drawDate", draw.getDrawDate());
					  editor.commit();
					  progressdialog.dismiss();
					  // Writes the fristinstall.xml marker through FileHelper; fileIsExists checks
					  // a file of the same name to choose between the two draw paths.
					  fileHelper.saveFirstData("fristinstall.xml", "1");
	
					  // Type "0" is a code prize saved locally and "1" is a prize that needs a
					  // phone number. Any other value only closes the progress dialog, with no
					  // dialog shown.
					  if (draw.getTypePro()!=null&&!draw.getTypePro().equals("")) {
				          if (draw.getTypePro().equals("0")) {
				         	 noPhone(draw,loadDrawData);
				          } else if(draw.getTypePro().equals("1")){
				        	  Phone(draw);
						  }
				      }
				} catch (Exception e) {
					e.printStackTrace();
					progressdialog.dismiss();
					Toast.makeText(this, "服务器返回数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
				}
			}
			break;
			// Handled exactly like POST_DRAW, for the reply to a first draw.
			case TaskType.POST_FIRST_DRAW:
				String drawData2=(String) param[1];
				if("".equals(drawData2)||"anyType{}".equals(drawData2))
				{
					progressdialog.dismiss();
					 showNoDrawAlertDialog(ivieqhb);
				}else 
				{
					if (drawData2 == null || drawData2.equals("error")) 
					{
						Toast.makeText(this, "网络异常，请检查当前网络，请稍后重试", Toast.LENGTH_SHORT).show();
						progressdialog.dismiss();
					} else if (drawData2.equals("无网络")) {
						Toast.makeText(this, "网络已断开，请重新连接", Toast.LENGTH_SHORT).show();
						progressdialog.dismiss();
					} else {
					try 
					{
						drawList=DrawXml.drawdata(drawData2);
						Draw draw = drawList.get(0);
						  //把最新的抽奖日期存储到本地
						SharedPreferences	  mySharedPreferences=getSharedPreferences("drawDates", 
								Activity.MODE_PRIVATE); 
						  SharedPreferences.Editor editor = mySharedPreferences.edit(); 
						  editor.putString("drawDate", draw.getDrawDate());
						  editor.commit();
						  progressdialog.dismiss();
						  fileHelper.saveFirstData("fristinstall.xml", "1");
		
						  if (draw.getTypePro()!=null&&!draw.getTypePro().equals("")) {
					          if (draw.getTypePro().equals("0")) {
					         	 noPhone(draw,loadDrawData);
					          } else if(draw.getTypePro().equals("1")){
					        	  Phone(draw);
							  }
					      }
					} catch (Exception e) {
						e.printStackTrace();
						progressdialog.dismiss();
						Toast.makeText(this, "服务器返回数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
					}
				}
				break;
		}
		
		
		
		
	}
	public void noPhone(Draw draw,LoadDrawData loadDrawData) 
	{
		// Saves the prize row before showing the dialog, passing an empty string as the last
		// field.
		DataBaseContext.getInstance(ExamFinishActivity.this).addDraw(draw.getCode(),draw.getCodeName(), 
				draw.getMoney(), draw.getDate(),draw.getLogoImg(),  
				draw.getDescribe(),draw.getDrawDate(), 
				draw.getLevel(), draw.getTypePro(), draw.getNoteUrl(),draw.getRandomCode(), "");
	showDrawAlertDialog(ivieqhb, "恭喜您获得", 
			draw.getDescribe(), 
			draw.getCode(), 
			draw.getLogoImg(),
			loadDrawData.getPrizeNote());
	     
	}
	 //中奖后储存实体唯一标示
	public void Phone(Draw draw) {
		// The id and random code are committed before the dialog appears, so they are already
		// stored when the user moves on to InputphoneActivity.
		SharedPreferences	  mySharedPreferences=getSharedPreferences("uniqueness", 
				Activity.MODE_PRIVATE);
		  SharedPreferences.Editor editor = mySharedPreferences.edit(); 
		  editor.putString("productuniqueness", draw.getId());
		  editor.putString("productrandomCode", draw.getRandomCode());
		  editor.commit();
	        showGetPhoneDrawDialog(ivieqhb, 
	        	         "恭喜您获得 "+draw.getCode()+"！", 
	        	         "("+draw.getDescribe()+")", 
	        	         draw.getCode(), 
	        	         draw.getLogoImg());
	  }
	//转义XML特殊字符，null保持原样
	private static String escapeXml(String value)
	{
		// htmlEncode escapes &, <, >, and quote characters, so these values cannot alter the
		// structure of the whereXml elements.
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	public void loadData(int action)
	{
		// Actions 1 and 3 build the same request and differ only in TaskType; any other value
		// sends nothing.
		if (action==1) 
		{
		    TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		    String appId = tm.getDeviceId(); // 获取设备ID
		   
		 
			Map params = new HashMap();
			String pageXml = "";
			// The request carries area, device id and ip inside NewDataSet/ds, with an empty
			// pageXml.
			String whereXml = "<NewDataSet><ds><area>"
					+ escapeXml(uarea)
					+ "</area><appId>"
					+ escapeXml(appId)
					+ "</appId><ip>" + escapeXml(uip) + "</ip></ds></NewDataSet>";
			// 传递两个要求的参数,关键字要和服务中的形参相同
			params.put("pageXml", pageXml);
			params.put("whereXml", whereXml);
			Task ts = new Task(TaskType.POST_DRAW, params);
			// The task is queued; its reply comes back through refresh with TaskType.POST_DRAW as
			// param[0].
			MainService.newTask(ts);
		}else if (action==3)
		{
		    TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		    String appId = tm.getDeviceId(); // 获取设备ID
		   
		 
			Map params = new HashMap();
			String pageXml = "";
			String whereXml = "<NewDataSet><ds><area>"
					+ escapeXml(uarea) + "</area><appId>"
					+ escapeXml(appId) + "</appId><ip>" + escapeXml(uip) + "</ip></ds></NewDataSet>";
			// 传递两个要求的参数,关键字要和服务中的形参相同
			params.put("pageXml", pageXml);
			params.put("whereXml", whereXml);
			Task ts = new Task(TaskType.POST_FIRST_DRAW, params);
			MainService.newTask(ts);
		}
	}
	
	 //概率不大于1时必中，否则随机数等于中间值时中奖
	 private boolean choujiang( int times, int baseData, int divisor)
	 {
		 // A win is assumed unless the random check below runs and misses.
		 boolean bo=true;
	 	double chushu=divisor;
	 	// chushu ends as divisor raised to times, or to 1 when times is at most 1.
	 	for (int i = 1; i < times; i++) 
	 	{
	 		chushu=chushu*divisor;
			
		}
	 	// With baseData 1000, divisor 10 and times 2, chushu is 100 and gailv is 10. Once chushu
	 	// exceeds baseData, gailv is 0 and the draw always wins.
	 	int gailv=(int)(baseData/chushu);
	 	if (gailv>1) 
	 	{
	 	int duibi=gailv/2;
	 	Random random = new Random(System.nanoTime());
	 	// nextInt(gailv) returns 0 to gailv-1, and duibi lies in that range, so the chance of a
	 	// win is 1/gailv: for gailv 10 that is 1 in 10, with duibi 5.
	 	int num=random.nextInt(gailv);
	 	if (num!=duibi) 
	 	{
		 bo=false;
		}
	 	
	    }
		return bo;
	 } 
	/**
	 * 抽奖成功时，弹出有 2个按钮的Dialog（继续答题或跳转到我的红包）
	 * 
	 * @param view
	 */
	public void showDrawAlertDialog(View view, String title, String message,
			String money, String imageurl,String describe) {
		// Shares the activity's imageLoader and options so the prize logo loads like other images.
		DrawDialog.Builder builder = new DrawDialog.Builder(ExamFinishActivity.this,imageLoader,options);
		builder.setTitle(title);
		builder.setMessage("使用规则："+message);
		builder.setMoneyText("优惠代码："+money);
		builder.setImageButton(imageurl);
		builder.setDescribeText(describe);
		builder.setPositiveButton(" ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						//将保存的关卡移除
						SharedPreferences	  share=getSharedPreferences("customspass", 
			    						Activity.MODE_PRIVATE);
						SharedPreferences.Editor edit=share.edit();
						// Clearing customspass removes examcount, so the next draw starts again
						// from its default count.
						edit.clear();
						edit.commit();
					   //回到答题界面，关卡题序清空
						Intent goexam=new Intent(ExamFinishActivity.this,AnswerActivity.class);
                        startActivity(goexam);
                        finish();
					}
				});
		builder.setNegativeButton(" ", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				// 跳转到我的红包
				Intent startIntent = new Intent(ExamFinishActivity.this,MyRedPacketsActivity.class);
				startActivity(startIntent);
				finish();
			}
		});

		builder.create().show();
	}
	//判断文件是否存在
		private boolean fileIsExists(){
			// The marker is looked for under PROJECT_PATH and START_XML on external storage.
			String path = Environment.getExternalStorageDirectory() +"/"+Contant.PROJECT_PATH+"/" +Contant. START_XML+"/fristinstall.xml";
			return new File(path).exists();
		}
	/**
	 * 抽奖未成功时，弹出未抽中奖的Dialog（继续答题有1个按钮）
	 * 
	 * @param view
	 */
	public void showNoDrawAlertDialog(View view) {
		// Its only button returns to AnswerActivity and closes this screen.
		NoDrawDialog.Builder builder = new NoDrawDialog.Builder(ExamFinishActivity.this);
		builder.setTitle("很遗憾  你没有抢到红包");
		builder.setMessage("再试试吧！");
		builder.setMoneyText("");
		builder.setPositiveButton("继续答题",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 继续答题
						Intent startIntent = new Intent(ExamFinishActivity.this,AnswerActivity.class);
						startActivity(startIntent);
						finish();
					}
				});

		builder.create().show();
	}
	/**
	 * 抽中需填写手机号的奖品时，弹出有 1个按钮的Dialog（跳转到填写手机号页面）
	 * 
	 * @param view
	 */
	public void showGetPhoneDrawDialog(View view, String title, String message,
			String money, String imageurl) {
		// Its button leads to InputphoneActivity, which is reached only after Phone has stored the
		// prize id and random code.
		GetPhoneDrawDialog.Builder builder = new GetPhoneDrawDialog.Builder(
				ExamFinishActivity.this,imageLoader,options);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setMoneyText(money);
		builder.setImageButton(imageurl);
		builder.setPositiveButton(" ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 跳转到填写电话获得奖品
						Intent Inputphone = new Intent(ExamFinishActivity.this,
								InputphoneActivity.class);
						startActivity(Inputphone);
						finish();
					}
				});
		builder.create().show();
	}
	   
	
}
