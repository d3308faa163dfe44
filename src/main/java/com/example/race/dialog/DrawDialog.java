/*
 * Builder for the dialog that shows a prize code: the setters only store values, and create builds
 * the dialog from them. It reuses the base builder for title, message and amount, starts loading
 * the prize image through the given ImageLoader, and binds two buttons, the positive one reporting
 * BUTTON_POSITIVE and the privilege one BUTTON_NEGATIVE. Setters called after create don't change
 * that dialog.
 */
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
 * 抽中优惠码的对话框：继续答题或查看我的优惠券
 */
public class DrawDialog {

	public static class Builder extends PrizeDialogBuilder {
		private final ImageLoader imageLoader;
		private final DisplayImageOptions options;
		private String describe, imageUrl, negativeText;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context, ImageLoader imageLoader, DisplayImageOptions options) {
			super(context);
			this.imageLoader = imageLoader;
			this.options = options;
		}

		public void setDescribeText(String describe) {
			this.describe = describe;
		}

		public void setImageButton(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
		}

		public Dialog create() {
			Dialog dialog = dialog(R.layout.dialog_normal_layout, R.id.title, R.id.message, R.id.money_draw);
			((TextView) dialog.findViewById(R.id.describe_draw)).setText(describe);
			// displayImage loads in the background, so the dialog can be shown before the picture
			// arrives.
			imageLoader.displayImage(imageUrl, (ImageView) dialog.findViewById(R.id.image_graw), options);
			bind(dialog, R.id.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, R.id.privilegeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}
	}
}
