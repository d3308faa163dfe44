package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.example.race.R;

/**
 * 没有抽中的对话框：继续答题
 */
public class NoDrawDialog {

	public static class Builder {
		private final Context context;
		private String title, message, money, positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setMoneyText(String money) {
			this.money = money;
		}

		public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
		}

		public Dialog create() {
			Dialog dialog = new Dialog(context, R.style.DrawDialog);
			dialog.setContentView(R.layout.dialog_no_normal_layout);
			((TextView) dialog.findViewById(R.id.title_no)).setText(title);
			((TextView) dialog.findViewById(R.id.message_no)).setText(message);
			((TextView) dialog.findViewById(R.id.money_draw_no)).setText(money);
			DrawDialog.bind(dialog, R.id.positiveButton_no, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
