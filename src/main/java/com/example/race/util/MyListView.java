/*
 * A ListView that measures itself to the full height of its rows so it can sit inside a
 * ScrollView; each constructor also clears the cache color hint.
 */
package com.example.race.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView重写能嵌套到ScrollView内的类
 */
public class MyListView extends ListView {
	
	public MyListView(Context context) {
		super(context);
		initListView();
	}
	
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListView();
	}
	
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListView();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because MeasureSpec keeps the mode in the top two bits,
		// leaving 30 bits for the size.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	private void initListView() {
		setCacheColorHint(Color.TRANSPARENT);
	}
}
