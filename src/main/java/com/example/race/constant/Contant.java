package com.example.race.constant;

import com.example.race.util.CommonSetting;

/**
 * 常量
 */
public class Contant {

	// SD卡上的项目目录
	public static final String PROJECT_PATH = "race";

	// 项目目录下保存启动文件的目录
	public static final String START_XML = "startxml";

	// 配置XML地址；系统属性race.server可指向另一台主机
	public static final String GET_XML_STRING = System.getProperty("race.server",
			CommonSetting.HTTP + CommonSetting.HOST) + "/UpFiles/config.xml";
}
