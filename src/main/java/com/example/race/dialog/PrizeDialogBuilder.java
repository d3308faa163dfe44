/*
 * Package-private base of the prize dialog builders: setters store text, subclasses call dialog to
 * get a styled Dialog with three text views filled, then call bind once per button. The static
 * overloads also serve PhoneDrawDialog, which does not extend this class.
 */
package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.race.R;

/**
 * 抽奖对话框的公共部分：标题、说明、金额和确定按钮
 */
abstract class PrizeDialogBuilder {
	final Context context;
	String title, message, money, positiveText;
	DialogInterface.OnClickListener positiveListener;

	PrizeDialogBuilder(Context context) {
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

	/**
	 * 以DrawDialog样式和布局建对话框，填入标题、说明和金额
	 */
	Dialog dialog(int layout, int titleId, int messageId, int moneyId) {
		// Resolves to the static two-argument overload; the three ids must exist in the layout, or
		// findViewById returns null and setText throws.
		Dialog dialog = dialog(context, layout);
		((TextView) dialog.findViewById(titleId)).setText(title);
		((TextView) dialog.findViewById(messageId)).setText(message);
		((TextView) dialog.findViewById(moneyId)).setText(money);
		return dialog;
	}

	static Dialog dialog(Context context, int layout) {
		Dialog dialog = new Dialog(context, R.style.DrawDialog);
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * 按钮显示文字，点击时以对话框回调
	 */
	static void bind(final Dialog dialog, int buttonId, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		Button button = (Button) dialog.findViewById(buttonId);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A button without a listener still shows its text; nothing here dismisses the
				// dialog, so closing it is left to the listener.
				if (listener != null) {
					listener.onClick(dialog, which);
				}
			}
		});
	}
}
