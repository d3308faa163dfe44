/*
 * Names the keys of a prize table and holds one row of it. Each constant's value equals the name
 * of the field it describes, so a constant and its field must be renamed together. The row has
 * thirteen String fields, including _id and phonenumber, but not Draw's id or merchantsId; with no
 * constructor declared, a new row starts with every field null.
 */
package com.example.race.model;

/**
 *        表奖品  实体
 */
public class TableDraw {
	//抽奖编号
	public static final String CODE = "code";
	//制类型
	public static final String CODENAME = "codeName";
	//价格
	public static final String MONEY = "money";
	//时间
	public static final String DATE = "date";
	//logo地址
	public static final String LOGOIMG = "logoImg";
	//描述
	public static final String DESCRIBE = "describe";
	//兑换日期
	public static final String DRAWDATE = "drawDate";
	//精确
	public static final String LEVEL = "level";
	//主键
	public static final String _ID = "_id";
	//类别
	public static final String TYPEPRO = "typePro";
	//笔记地址
	public static final String NOTEURL = "noteUrl";
	//兑奖码
	public static final String RANDOMCODE = "randomCode";
	//电话号码
	public static final String PHONENUMBER = "phonenumber";
	
	/**
	 * Underscore-prefixed to match the "_id" key in _ID; it is separate from Draw's id.
	 */
	private String _id;
	private String code;
	private String codeName;
	/**
	 * money stays a String; parse it before doing arithmetic.
	 */
	private String money;
	private String date;
	private String logoImg;
	private String describe;
	private String drawDate;
	private String level;
	private String typePro;
	private String noteUrl;
	private String randomCode;
	/**
	 * Lower-case n matches the "phonenumber" key; Draw has no phone field.
	 */
	private String phonenumber;
	/**
	 * Accessor named from the field, so it reads get_id rather than getId.
	 */
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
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
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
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
	public String getPhonenumber() {
		return phonenumber;
	}
	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
	
}
