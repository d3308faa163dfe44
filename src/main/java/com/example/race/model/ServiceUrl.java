/*
 * Holds one service address; added instances accumulate in a static list in insertion order, and
 * getServiceUrls returns that list itself, so callers can reorder or clear it.
 */
package com.example.race.model;

import java.util.ArrayList;

/**
 * 服务地址，全部地址静态保存
 */
public class ServiceUrl {

	private static final ArrayList<ServiceUrl> serviceUrls = new ArrayList<ServiceUrl>();

	private String ip;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public static void add(ServiceUrl url) {
		serviceUrls.add(url);
	}

	public static ArrayList<ServiceUrl> getServiceUrls() {
		return serviceUrls;
	}
}
