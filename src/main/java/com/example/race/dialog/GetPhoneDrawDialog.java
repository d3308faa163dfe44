package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.race.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 抽中需填写手机号的奖品的对话框：去填写手机号
 */
public class GetPhoneDrawDialog {

	public static class Builder {
		private final Context context;
		private final ImageLoader imageLoader;
		private final DisplayImageOptions options;
		private String title, message, money, imageUrl, positiveText;
		private DialogInterface.OnClickListener positiveListener;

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

		public void setImageButton(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
		}

		public Dialog create() {
			Dialog dialog = new Dialog(context, R.style.DrawDialog);
			dialog.setContentView(R.layout.dialog_phone_draw);
			((TextView) dialog.findViewById(R.id.dialog_phone_title)).setText(title);
			((TextView) dialog.findViewById(R.id.dialog_phone_describe)).setText(message);
			((TextView) dialog.findViewById(R.id.dialog_phone_price)).setText(money);
			imageLoader.displayImage(imageUrl, (ImageView) dialog.findViewById(R.id.dialog_phone_graw), options);
			DrawDialog.bind(dialog, R.id.dialog_phoneButton, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
