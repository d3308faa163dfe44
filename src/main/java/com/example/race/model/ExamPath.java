/*
 * Holds one exam directory path; each added instance goes into a static list shared by the
 * process, kept in insertion order, and getExamPaths returns that list itself.
 */
package com.example.race.model;

import java.util.ArrayList;

/**
 * 试题目录地址，全部地址静态保存
 */
public class ExamPath {

	private static final ArrayList<ExamPath> examPaths = new ArrayList<ExamPath>();

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public static void add(ExamPath path) {
		examPaths.add(path);
	}

	public static ArrayList<ExamPath> getExamPaths() {
		return examPaths;
	}
}
