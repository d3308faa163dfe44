package com.example.race.logic;

/**
 * 任务的类型
 *
 */
public class TaskType {

	/**
	 * Task IDs double as Message.what values and switch labels in MainService, so each must be
	 * distinct among the types handled there.
	 */
	public final static int ANSWER = 0;// 拿到考题选择题目
	public final static int LOTTER_NUMBER = 10;// 首页数据
	/**
	 * Same value as LOTTER_NUMBER, so a task with this ID is handled as home-page data.
	 */
	public final static int GET_MAX_EXAM = 10;//获取最大考题编号
	public final static int POST_DRAW = 11;// 抽奖后提交
	public final static int GET_XML = 12;// 获取XML数据
	public final static int POST_FIRST_DRAW = 13;// 上传抽奖数据
	public final static int POST_PHONE = 14;// 首页选择区域提交
	
}
