/*
 * Holds one exam question: its stem, four option texts, correct key, analysis, ordering and image
 * fields, plus the answers selected for it. Every field is plain storage; only selectKeys starts
 * non-null, as an empty list.
 */
package com.example.race.model;

import java.util.ArrayList;

/**
 *        考题实体类
 */
public class Exam {
	/**
	 * num and Orders are both ints that read 0 until set.
	 */
	private int num;
	//答案
	private String userKey;
	//排序 
	private int Orders;
	//编号
	private String id;
	//类型
	private String SortType;
	/**
	 * Type is stored apart from SortType; nothing here links them.
	 */
	private String Type;
	//内容（题干）
	private String Content;
	//A选项
	private String correctA;
	//B选项
	private String correctB;
	//c选项
	private String correctC;
	//d选项
	private String correctD;
	//解析
	private String analysis;
	//答案
	private String correctKey;
	private String parentId;
	//题干图片
	private String src;
	//选择的答案
	private ArrayList<SelectKey> selectKeys = new ArrayList<SelectKey>();
	
	/**
	 * Returns the exam's own list, so adding to it changes this exam's selections directly.
	 */
	public ArrayList<SelectKey> getSelectKeys() {
		return selectKeys;
	}
	/**
	 * Stores the given list itself rather than a copy; passing null makes the getter return null.
	 */
	public void setSelectKeys(ArrayList<SelectKey> selectKeys) {
		this.selectKeys = selectKeys;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getOrders() {
		return Orders;
	}
	public void setOrders(int orders) {
		// The parameter differs from the field only by case, so no this is needed.
		Orders = orders;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSortType() {
		return SortType;
	}
	public void setSortType(String sortType) {
		SortType = sortType;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCorrectA() {
		return correctA;
	}
	public void setCorrectA(String correctA) {
		this.correctA = correctA;
	}
	public String getCorrectB() {
		return correctB;
	}
	public void setCorrectB(String correctB) {
		this.correctB = correctB;
	}
	public String getCorrectC() {
		return correctC;
	}
	public void setCorrectC(String correctC) {
		this.correctC = correctC;
	}
	public String getCorrectD() {
		return correctD;
	}
	public void setCorrectD(String correctD) {
		this.correctD = correctD;
	}
	public String getAnalysis() {
		return analysis;
	}
	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}
	public String getCorrectKey() {
		return correctKey;
	}
	public void setCorrectKey(String correctKey) {
		this.correctKey = correctKey;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}

	/**
	 * userKey and correctKey are separate strings; no comparison between them happens here.
	 */
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	
	
	
}
