/*
 * Builder for the dialog shown when the prize needs a phone number: create fills title,
 * description and price through the base builder, starts loading the prize image with the given
 * loader and options, and binds a single button to the positive listener.
 */
package com.example.race.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.example.race.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 抽中需填写手机号的奖品的对话框：去填写手机号
 */
public class GetPhoneDrawDialog {

	public static class Builder extends PrizeDialogBuilder {
		private final ImageLoader imageLoader;
		private final DisplayImageOptions options;
		private String imageUrl;

		public Builder(Context context, ImageLoader imageLoader, DisplayImageOptions options) {
			super(context);
			this.imageLoader = imageLoader;
			this.options = options;
		}

		public void setImageButton(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public Dialog create() {
			Dialog dialog = dialog(R.layout.dialog_phone_draw, R.id.dialog_phone_title, R.id.dialog_phone_describe,
					R.id.dialog_phone_price);
			imageLoader.displayImage(imageUrl, (ImageView) dialog.findViewById(R.id.dialog_phone_graw), options);
			// With a null listener the button shows its text and does nothing on click.
			bind(dialog, R.id.dialog_phoneButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
