/*
 * Each method parses a yyyy-MM-dd string and formats back a single field, returning null when
 * parsing fails. New formatter objects are made on every call, so no SimpleDateFormat instance is
 * shared between threads.
 */
package com.example.race.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getYear(String date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		Date time;
		String dates = null;
		try {
			// parse reads from the start of the string and ignores trailing text, so a value with
			// a time appended still parses.
			time = df.parse(date);
			dates = format.format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dates;
	}

	public static String getMonth(String date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		// Pattern M gives the month without a leading zero, so the seventh month returns "7", not
		// "07".
		SimpleDateFormat format = new SimpleDateFormat("M");
		Date time;
		String dates = null;
		try {
			time = df.parse(date);
			dates = format.format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dates;
	}

	public static String getDate(String date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		// Pattern d likewise drops the leading zero: day five returns "5".
		SimpleDateFormat format = new SimpleDateFormat("d");
		Date time;
		String dates = null;
		try {
			time = df.parse(date);
			dates = format.format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dates;
	}
}
