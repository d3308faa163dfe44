/*
 * Holds app-wide constants: integer status codes, a logging tag and URL strings assembled from
 * protocol, host and path pieces. It also holds two mutable static fields shared by any code that
 * touches them.
 */
package com.example.race.util;

import com.example.race.model.Exam;

public class CommonSetting {

	public final static String FileNameTag = "fileNameTag";
	public final static String ERROR_TAG = "race1.0";
	public final static int Success = 1;
	public final static int Fail = 0;
	public final static int SoapException = 2;
	public final static int InitSystemDataException = 3;
	public final static int SoapFault = 4;

	public final static String HTTP = "http://";
	public final static String STORAGE = "-race-storage.example";
	public final static String UPDATE_VERSION = HTTP + STORAGE + "/updates/MobileAppVersion.xml";// 升级请求文件

	public final static String HOST = "api.race-server.example";
	private static final String URL_API_HOST = HTTP + "" + HOST + "/";
	private static final String URL_SPLITTER = "/";
	/**
	 * Ends with services followed by a slash, appended to the protocol and HOST.
	 */
	public final static String WebServiceUrl = URL_API_HOST + "services"
			+ URL_SPLITTER;
	public final static String HTTP_ExamURL = "http://203.0.113.10:7070/UpFiles/Exam/";// 试题
	
	/**
	 * Both slots start as null, not 0, so unboxing either one before it is set throws
	 * NullPointerException.
	 */
	public static Integer[] ids = new Integer[2]; // [0] 每次下载的最大试题id，[1] 本次要模拟的试题id
	public static Exam[] exam = null; // 在线考试-模拟考试使用的实体集合

}
