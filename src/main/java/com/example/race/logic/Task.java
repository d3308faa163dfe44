/*
 * Immutable pair of a task type id and its parameter map, queued through MainService.newTask; the
 * map is kept as given, not copied.
 */
package com.example.race.logic;

import java.util.Map;

/**
 * 任务：类型与参数
 */
public class Task {

	private final int taskID;

	private final Map<String, Object> taskParam;

	public Task(int taskID, Map<String, Object> taskParam) {
		this.taskID = taskID;
		this.taskParam = taskParam;
	}

	public int getTaskID() {
		return taskID;
	}

	public Map<String, Object> getTaskParam() {
		return taskParam;
	}
}
