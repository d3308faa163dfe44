package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.race.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 抽中优惠码的对话框：继续答题或查看我的优惠券
 */
public class DrawDialog {

	public static class Builder {
		private final Context context;
		private final ImageLoader imageLoader;
		private final DisplayImageOptions options;
		private String title, message, money, describe, imageUrl;
		private String positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context, ImageLoader imageLoader, DisplayImageOptions options) {
			this.context = context;
			this.imageLoader = imageLoader;
			this.options = options;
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

		public void setDescribeText(String describe) {
			this.describe = describe;
		}

		public void setImageButton(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
		}

		public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
		}

		public Dialog create() {
			Dialog dialog = new Dialog(context, R.style.DrawDialog);
			dialog.setContentView(R.layout.dialog_normal_layout);
			((TextView) dialog.findViewById(R.id.title)).setText(title);
			((TextView) dialog.findViewById(R.id.message)).setText(message);
			((TextView) dialog.findViewById(R.id.money_draw)).setText(money);
			((TextView) dialog.findViewById(R.id.describe_draw)).setText(describe);
			imageLoader.displayImage(imageUrl, (ImageView) dialog.findViewById(R.id.image_graw), options);
			bind(dialog, R.id.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, R.id.privilegeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}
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
				if (listener != null) {
					listener.onClick(dialog, which);
				}
			}
		});
	}
}
