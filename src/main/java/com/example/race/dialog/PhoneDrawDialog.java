/*
 * Builder for the dialog shown after a phone number is submitted. It does not extend the base
 * builder, so it has no title, message or amount, only the positive button; create uses the base's
 * static helpers for the style and the click binding.
 */
package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.race.R;

/**
 * 手机号提交成功的对话框：继续答题
 */
public class PhoneDrawDialog {

	public static class Builder {
		private final Context context;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
		}

		public Dialog create() {
			Dialog dialog = PrizeDialogBuilder.dialog(context, R.layout.dialog_phone);
			PrizeDialogBuilder.bind(dialog, R.id.phoneButton_answer, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
