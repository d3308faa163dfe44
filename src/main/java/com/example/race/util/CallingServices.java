/*
 * Each network method asks the Application object whether a connection exists, then fetches one
 * string, either through WebServiceUtils.getServices or through an HTTP GET. When offline it
 * returns a fixed marker string, and if the call throws it returns the empty string it started
 * with. The web service methods differ only in the page XML, where XML and function type they
 * send, and their result can also be null when every service address fails. getFromAssets instead
 * reads a bundled asset file whole and decodes it as UTF-8.
 */
package com.example.race.util;

import android.content.Context;

import com.example.race.app.Application;
import com.example.race.constant.Contant;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 调用WebService工具类
 */
public class CallingServices {

/**
 * The first-load request sends no XML filters, so only function type 1 selects the data.
 */
public static String homeData(Context context) {
	
	Application mApp = (Application) context.getApplicationContext();
	String connectedstr = "";	
	try {
	if (mApp.isNetworkConnected()) {
	     connectedstr = WebServiceUtils.getServices("GetData", "", "", "", "1", "1");
	} else {
		connectedstr = "\u65e0\u7f51\u7edc";
	}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return connectedstr;
}public static String drawData(Context context,String whereXml,String pageXml) {
	
	Application mApp = (Application) context.getApplicationContext();
	String connectedstr = "";	
	try {
	if (mApp.isNetworkConnected()) {
	     // Note the argument order: pageXml fills the page parameter of getServices and whereXml
	     // its where parameter, here with function type 2.
	     connectedstr = WebServiceUtils.getServices("GetData", pageXml, whereXml, "", "2", "1");
	} else {
		connectedstr = "\u65e0\u7f51\u7edc";
	}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return connectedstr;
}

public static String phoneData(Context context,String whereXml,String pageXml) {
	
	Application mApp = (Application) context.getApplicationContext();
	String connectedstr = "";	
	try {
	if (mApp.isNetworkConnected()) {
	     // Same request shape as drawData, but with function type 4.
	     connectedstr = WebServiceUtils.getServices("GetData", pageXml, whereXml, "", "4", "1");
	} else {
		connectedstr = "\u65e0\u7f51\u7edc";
	}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return connectedstr;
}

public static String getXmlData(Context context) {
	
	Application mApp = (Application) context.getApplicationContext();
	String connectedstr = "";	
	try {
	if (mApp.isNetworkConnected()) {
	     connectedstr = HttpUtil.doGet(Contant.GET_XML_STRING);
	} else {
		connectedstr = "\u65e0\u7f51\u7edc";
	}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return connectedstr;
}

public static String getFromAssets(Context context,String fileName) { 
	  String result = ""; 
	  // Try-with-resources closes the stream, and on any failure the result stays the empty
	  // string.
	  try (InputStream in = context.getResources().getAssets().open(fileName)) { 
	    //获取文件的字节数 
	   int length = in.available(); 
	      //创建byte数组 
	   byte[]  buffer = new byte[length]; 
	    //将文件中的数据读到byte数组中 
	   in.read(buffer); 
	   result = EncodingUtils.getString(buffer, "UTF-8"); 
	   } catch (Exception e) { 
	   e.printStackTrace(); 
	   }       
	      return result; 	
}

}
