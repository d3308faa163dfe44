/*
 * Holds one city-ip page path; each added instance goes into a static list shared by the whole
 * process, and getCityIps returns that list itself, so callers can change it.
 */
package com.example.race.model;

import java.util.ArrayList;

/**
 * 查询城市和ip的页面地址，全部地址静态保存
 */
public class CityIp {

	private static final ArrayList<CityIp> cityIps = new ArrayList<CityIp>();

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public static void add(CityIp cityIp) {
		cityIps.add(cityIp);
	}

	public static ArrayList<CityIp> getCityIps() {
		return cityIps;
	}
}
