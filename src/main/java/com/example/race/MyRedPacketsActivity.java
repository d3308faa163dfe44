/*
 * Lists the prizes stored in the local database and opens a detail screen for the tapped row. The
 * rows are read once in onCreate, so a prize saved while this screen is open appears only after
 * the screen is created again.
 */
package com.example.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.example.race.adapter.ListViewDrawAdapterNew;
import com.example.race.app.AppActivity;
import com.example.race.db.DataBaseContext;
import com.example.race.util.MyListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能描述：我的优惠券列表，点击进入优惠券页面
 */
public class MyRedPacketsActivity extends AppActivity implements View.OnClickListener {
	// 后退按钮
	private ImageButton backButton;
	// 优惠券列表
	private MyListView listView;
	/**
	 * Database rows in _ID order, each keyed by column name; the adapter and the click handler
	 * share this list, so a list position maps to the same row in both.
	 */
	private ArrayList<Map<String, Object>> lvData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myredpackets);
		backButton = (ImageButton) findViewById(R.id.myredpackets_back_btn);
		backButton.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.myredpackets_list);
		lvData = DataBaseContext.getInstance(this).getAllDrawData();
		listView.setAdapter(new ListViewDrawAdapterNew(this, lvData, R.layout.activity_redpacket_item));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only code, level and noteUrl are passed; every column is TEXT, hence the String
				// casts, and a column holding NULL arrives as a null extra.
				Map<String, Object> item = lvData.get(position);
				Intent intent = new Intent(MyRedPacketsActivity.this, MyRedPacketItemActivity.class);
				intent.putExtra("code", (String) item.get("code"));
				intent.putExtra("level", (String) item.get("level"));
				intent.putExtra("noteUrl", (String) item.get("noteUrl"));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.myredpackets_back_btn) {
			finish();
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void refresh(Object... param) {
	}
}
