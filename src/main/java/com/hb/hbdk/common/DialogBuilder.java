/*
 * Builds dialogs from layout resources: either a loading dialog with only a message, or an alert
 * with a title, a message or custom view, and up to three buttons. Each create method stores its
 * arguments in fields and then calls bindDialog, which inflates the layout, fills in the views and
 * wires the buttons. The button listeners keep a reference to this builder and read its listener
 * fields when clicked. Creating a second dialog from the same builder therefore also changes what
 * the first dialog's buttons call.
 */
package com.hb.hbdk.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hb.hbdk.R;

public class DialogBuilder {
	
	/**
	 * 对话框显示上下文 <br>
	 */
	Context context;
	
	/**
	 * 对话框标题、对话框信息 <br>
	 */
	private String title, message;
	
	/**
	 * 对话框标题视图、对话框信息视图 <br>
	 */
	private TextView titleView,messageView;
	
	/**
	 * 对话框自定义视图(对应dialog_alert_custom.xml:R.layout.dialog_alert_custom) <br>
	 */
	private View customView;
	
	/**
	 * 对话框按钮提示内容：确定、中立和取消 <br>
	 */
	private String positiveText, neutralText, negativeText;
	
	/**
	 * 对话框按钮可见性 <br>
	 */
	private boolean[] buttonVisibility;
	
	/**
	 * 对话框确定按钮、中立按钮和取消按钮 <br>
	 */
	private Button positiveButton, neutralButton, negativeButton;
	
	/**
	 * 事件监听器：确定、中立和取消 <br>
	 */
	View.OnClickListener positiveListener, neutralListener, negativeListener;

	public DialogBuilder(Context context) {
		this.context = context;
	}
	
	/**
	 * 绑定dialog和当前对话框视图 <br>
	 * @param dialog <br>
	 * @param isLoading 是否加载对话框 <br>
	 */
	@SuppressLint("InflateParams")
	private void bindDialog(final Dialog dialog, boolean isLoading) {
		// The loading layout only gets the message, while the title, buttons and listeners apply
		// to the alert layouts.
		View view = null;
		if (isLoading) {
			view = View.inflate(context, R.layout.dialog_loading, null);
			messageView = (TextView) view.findViewById(R.id.dialog_message);
			messageView.setText(message);
		} else {
			// Without a custom view, the plain alert layout is used and supplies messageView. With
			// one, customView is added to the content container and messageView is not looked up,
			// so the message is only set if an earlier call on this builder found a view.
			if (customView == null) {
				view = View.inflate(context, R.layout.dialog_alert, null);
				messageView = (TextView) view.findViewById(R.id.dialog_message);
			} else {
				view = View.inflate(context, R.layout.dialog_alert_custom, null);

				// 添加自定义视图到容器 <br>
				ViewGroup vg = (ViewGroup) view.findViewById(R.id.content);
				vg.addView(customView);
			}
			positiveButton = (Button) view.findViewById(R.id.positive_btn);
			neutralButton = (Button) view.findViewById(R.id.neutral_btn);
			negativeButton = (Button) view.findViewById(R.id.negative_btn);
			titleView = (TextView) view.findViewById(R.id.dialog_title);
			// An empty title hides the title view, although setText still runs below.
			if (TextUtils.isEmpty(this.title)) {
				titleView.setVisibility(View.GONE);
			}
			
			titleView.setText(title);
			if (messageView != null) {
				messageView.setText(message);
			}
			// Null or empty texts leave the layout's own button labels in place.
			if (!TextUtils.isEmpty(positiveText))
				positiveButton.setText(positiveText);
			if (!TextUtils.isEmpty(neutralText))
				neutralButton.setText(neutralText);
			if (!TextUtils.isEmpty(negativeText))
				negativeButton.setText(negativeText);
			// All three buttons get listeners, including any that stay hidden.
			positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
			neutralButton.setOnClickListener(new NeutralClickListener(this, dialog));
			negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
			// Indexes 0, 1 and 2 mean positive, neutral and negative; true makes the button
			// visible, false leaves the layout's own visibility. The array needs at least three
			// elements.
			if (buttonVisibility[0]) {
				positiveButton.setVisibility(View.VISIBLE);
			}
			
			if (buttonVisibility[1]) {
				neutralButton.setVisibility(View.VISIBLE);
			}
			
			if (buttonVisibility[2]) {
				negativeButton.setVisibility(View.VISIBLE);
			}
		}
		
		// 禁止返回(back)键支持用户取消对话框  <br>
		dialog.setCancelable(false);
		dialog.setContentView(view);
	}
	
	/**
	 * create loading dialog <br>
	 */
	public Dialog createLoadingDialog(String message) {
		// Only message is stored here, so the other fields keep whatever an earlier call on this
		// builder set.
		this.message = message;
		Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		bindDialog(dialog, true);
		return dialog;
	}
	
	/**
	 * create custom dialog <br>
	 */
	public Dialog createCustomDialog(String title, View customView, String positiveText, String neutralText, String negativeText,
			View.OnClickListener pl, View.OnClickListener nl, View.OnClickListener neg, boolean[] ba) {
		this.title = title;
		this.customView = customView;
		this.positiveText = positiveText;
		this.neutralText = neutralText;
		this.negativeText = negativeText;
		this.positiveListener = pl;
		this.neutralListener = nl;
		this.negativeListener = neg;
		this.buttonVisibility = ba;
		Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		bindDialog(dialog, false);
		return dialog;
	}
	
	/**
	 * create alert dialog <br>
	 */
	public Dialog createAlertDialog(String title, String message, 
			View.OnClickListener pl, View.OnClickListener nl, View.OnClickListener neg, boolean[] ba) {
		// Null button texts mean the layout's default labels are shown.
		return createTextDialog(title, message, null, null, null, pl, nl, neg, ba);
	}
	
	/**
	 * create confirm dialog <br>
	 */
	public Dialog createTextDialog(String title, String message, String positiveText, String neutralText, String negativeText, 
			View.OnClickListener pl, View.OnClickListener nl, View.OnClickListener neg, boolean[] ba) {
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.neutralText = neutralText;
		this.negativeText = negativeText;
		this.positiveListener = pl;
		this.neutralListener = nl;
		this.negativeListener = neg;
		this.buttonVisibility = ba;
		Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		bindDialog(dialog, false);
		return dialog;
	}
	
}
