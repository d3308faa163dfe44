/*
 * Plain Activity that only shows the ce layout, with no behavior of its own.
 */
package com.example.race;

import android.app.Activity;
import android.os.Bundle;

public class ce extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ce);
	}
}
