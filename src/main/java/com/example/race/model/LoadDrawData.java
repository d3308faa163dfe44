/*
 * Carries draw and quiz settings as eleven String fields with plain accessors, and keeps one
 * shared copy in a static field.
 */
package com.example.race.model;

/**
 * Draw settings kept as strings; one instance is held statically through set and get.
 */
public class LoadDrawData {

	//活动规则
	private String prizeNote;
	//题目状态
	private String examNum;
	//第一次抽奖
	private String baseData;
	//答对题目数量
	private String questionsNum;
	//回答正确次数
	private String trueNum;
	//答对题目数量除以答对题除数
	private String divisor;
	/**
	 * Stored as given; no date format is enforced.
	 */
	private String date;
	//后台抽取任务
	private String baseData1;
	//后台抽取任务集合的除数
	private String divisor1;
	//答题规则文字
	private String activityRules;
	//0为抽奖；1为精确消息；
	private String clickType;

	public String getPrizeNote() {
		return prizeNote;
	}

	public void setPrizeNote(String prizeNote) {
		this.prizeNote = prizeNote;
	}

	public String getExamNum() {
		return examNum;
	}

	public void setExamNum(String examNum) {
		this.examNum = examNum;
	}

	public String getBaseData() {
		return baseData;
	}

	public void setBaseData(String baseData) {
		this.baseData = baseData;
	}

	public String getQuestionsNum() {
		return questionsNum;
	}

	public void setQuestionsNum(String questionsNum) {
		this.questionsNum = questionsNum;
	}

	public String getTrueNum() {
		return trueNum;
	}

	public void setTrueNum(String trueNum) {
		this.trueNum = trueNum;
	}

	public String getDivisor() {
		return divisor;
	}

	/**
	 * divisor is a String; a caller dividing by it must parse it first and handle zero or
	 * non-numeric text itself.
	 */
	public void setDivisor(String divisor) {
		this.divisor = divisor;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBaseData1() {
		return baseData1;
	}

	public void setBaseData1(String baseData1) {
		this.baseData1 = baseData1;
	}

	public String getDivisor1() {
		return divisor1;
	}

	public void setDivisor1(String divisor1) {
		this.divisor1 = divisor1;
	}

	public String getActivityRules() {
		return activityRules;
	}

	public void setActivityRules(String activityRules) {
		this.activityRules = activityRules;
	}

	/**
	 * Shared instance; get returns null until set has been called.
	 */
	private static LoadDrawData instance = null;

	/**
	 * Creating an instance does not share it; only set makes one visible through get.
	 */
	public LoadDrawData() {

	}

	public static LoadDrawData get() {
		return instance;
	}

	/**
	 * Replaces the shared instance for every caller; set(null) makes get return null again.
	 */
	public static void set(LoadDrawData data) {
		instance = data;
	}

	public String getClickType() {
		return clickType;
	}

	/**
	 * Values such as "0" or "1" stay text; no numeric conversion happens here.
	 */
	public void setClickType(String clickType) {
		this.clickType = clickType;
	}

}
