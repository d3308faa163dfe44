/*
 * Holds one prize record as thirteen String fields, stored without parsing or checks; values go in
 * through the full constructor or the setters and come back unchanged from the getters.
 */
package com.example.race.model;

/**
 *        奖品实体类
 */
public class Draw {
	//抽奖编码
	private String code;
	//类型名称
	private String codeName;
	//价格
	private String money;
	//时间
	private String date;
	//logo图片地址
	private String logoImg;
	//描述
	private String describe;
	//抽奖时间
	private String drawDate;
	//精度标注
	private String level;
	/**
	 * Identifier kept apart from code and merchantsId; nothing here ties the three together.
	 */
	private String id;
	//商家id
	private String merchantsId;
	//类别
	private String typePro;
	//笔记地址
	private String noteUrl;
	//兑奖码
	private String randomCode;
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public Draw(){
		
	}
	
	
	/**
	 * All thirteen parameters are Strings, so arguments passed in the wrong order still compile;
	 * the order is code, codeName, money, date, logoImg, describe, drawDate, level, id,
	 * merchantsId, typePro, noteUrl, randomCode.
	 */
	public Draw(String code, String codeName, String money, String date,
			String logoImg, String describe, String drawDate, String level,
			String id, String merchantsId, String typePro, String noteUrl,
			String randomCode) {
		this.code = code;
		this.codeName = codeName;
		this.money = money;
		this.date = date;
		this.logoImg = logoImg;
		this.describe = describe;
		this.drawDate = drawDate;
		this.level = level;
		this.id = id;
		this.merchantsId = merchantsId;
		this.typePro = typePro;
		this.noteUrl = noteUrl;
		this.randomCode = randomCode;
	}


	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCodeName() {
		return codeName;
	}
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
	/**
	 * money is a String, so any arithmetic on it needs parsing by the caller.
	 */
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	/**
	 * date and drawDate are separate strings, and no format is enforced on either.
	 */
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getLogoImg() {
		return logoImg;
	}
	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getDrawDate() {
		return drawDate;
	}
	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMerchantsId() {
		return merchantsId;
	}
	public void setMerchantsId(String merchantsId) {
		this.merchantsId = merchantsId;
	}
	public String getTypePro() {
		return typePro;
	}
	public void setTypePro(String typePro) {
		this.typePro = typePro;
	}
	public String getNoteUrl() {
		return noteUrl;
	}
	public void setNoteUrl(String noteUrl) {
		this.noteUrl = noteUrl;
	}
	public String getRandomCode() {
		return randomCode;
	}
	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}
	
}
