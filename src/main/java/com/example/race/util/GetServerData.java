/*
 * getexamlist loads the exam list for an id. Online, it tries the exam path URLs in an order
 * picked by Application.getrandomintone0 until one returns text, then parses that text with
 * AnlysisXml; offline, it returns the object cached under the id's string form. getpath passes its
 * outcome back through the static urlpostxmlString, which getexamlist reads right after calling
 * it. Any online failure yields a one-item list whose Exam has id "error". homeData is a separate
 * web service query that retries.
 */
package com.example.race.util;

import android.content.Context;

import com.example.race.anlys.AnlysisXml;
import com.example.race.app.Application;
import com.example.race.model.Exam;
import com.example.race.model.ExamPath;

import java.util.ArrayList;
import java.util.List;

public class GetServerData {
	private static final String TAG = "GetServerData";
	/**
	 * Static field shared by every call; getexamlist is synchronized, so concurrent calls take
	 * turns with it.
	 */
	private static String urlpostxmlString = "";
	
	public static synchronized ArrayList<Exam> getexamlist(Context cxt, int id)
	{
		Application mApp=(Application)cxt.getApplicationContext();
		ArrayList<Exam> result = new ArrayList<Exam>();
		
		String name_id = String.valueOf(id);
			
			if (mApp.isNetworkConnected()) 
			{
				
				try
				{
					// One index per exam path, so three paths give [0, 1, 2], and each path is
					// tried at most once.
					int urlcount=ExamPath.getExamPaths().size();
					List<Integer> nums=getintlist(urlcount,urlcount);
					getpath(nums,id);
					// After getpath the string is either fetched text or "error", because an empty
					// result triggers another try or the error marker.
					if (urlpostxmlString!=null&&(!urlpostxmlString.equals(""))&&(!urlpostxmlString.equals("error")))
					{
						result = AnlysisXml.ParseExamXml(urlpostxmlString);
					}else if (urlpostxmlString.equals("error"))
					{
						ArrayList<Exam> error = new ArrayList<Exam>();
						Exam exam = new Exam();
						exam.setId("error");
						error.add(exam);
						result=error;
					}
				}catch (Exception e) 
				{
					// A thrown exception, from fetching or from parsing, gives the same one-item
					// error list.
					e.printStackTrace();
					Exam exam = new Exam();
					exam.setId("error");
					result = new ArrayList<Exam>();
					result.add(exam);
				}
				
			}
			else
			{
				// Offline with nothing cached, an empty list is returned instead of null.
				result = (ArrayList<Exam>) mApp.readObject(name_id);
				if (result == null) 
				{
					result = new ArrayList<Exam>();
				}
			}
		
		return result;
	}
	
	
	/**
	 * Removes the chosen entry after each attempt and recurses while entries remain. With [0, 1,
	 * 2] and chosen position 1, path 1 is tried and [0, 2] is left for the next try. The URL is
	 * the path followed by the id and .xml, such as 12.xml for id 12.
	 */
	private static void getpath(List<Integer>nums,int id)
	{
		urlpostxmlString="";
		
		int randomurl=Application.getrandomintone0(nums.size());
		int randompath=nums.get(randomurl);
		try
		{
			urlpostxmlString=HttpUtil.doGet(ExamPath.getExamPaths().get(randompath).getPath()+id+".xml");
		}catch (Exception e) 
		{
			urlpostxmlString = "";
			e.printStackTrace();
		}
		
		nums.remove(randomurl);
		
		if (urlpostxmlString==null||urlpostxmlString.equals(""))
		{
			if (nums.size()==0)
			{
				urlpostxmlString="error";
			}else {
				getpath(nums, id);
				
			}
		}
	}
	
	
	/**
	 * 生成 0 到 createnum-1 的整数列表
	 * @param createnum
	 * @param targetnum
	 */
	public static List<Integer> getintlist(int createnum,int targetnum) 
	{
		List<Integer> ints = new ArrayList<Integer>();
		int i = 0;   
		// Each i is new, so the result is simply 0 through createnum-1; a createnum of zero or
		// less gives an empty list.
		while(ints.size() < createnum)   
		{      
		        if(!ints.contains(i))   
		        {    
		        	ints.add(i);   
		        }
		        i ++;
		} 
		return ints;
		
	}
	
/**
 * Offline or on an exception it returns an empty string; it returns null when getService exhausts
 * its retries.
 */
public static String homeData(Context context,String whereXml) {
		
		Application mApp = (Application) context.getApplicationContext();
		String connectedstr = "";	
		try {
		if (mApp.isNetworkConnected()) {
		     connectedstr = WebServiceUtils.getService("GetData", "1", whereXml, "1", "11","1");
		} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connectedstr;
	}

}
