/*
 * Builder for the no-prize dialog; create fills title, message and amount from the base setters
 * and binds its one button to the positive listener, with no image.
 */
package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.race.R;

/**
 * 没有抽中的对话框：继续答题
 */
public class NoDrawDialog {

	public static class Builder extends PrizeDialogBuilder {

		public Builder(Context context) {
			super(context);
		}

		public Dialog create() {
			Dialog dialog = dialog(R.layout.dialog_no_normal_layout, R.id.title_no, R.id.message_no, R.id.money_draw_no);
			bind(dialog, R.id.positiveButton_no, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
