/*
 * Shows ready-made dialogs through DialogBuilder and returns them. If the context is an Activity
 * that is finishing, it returns null without showing anything, while other contexts always pass
 * this check. The methods differ only in layout and in which buttons the boolean array turns on,
 * indexed positive, neutral, negative.
 */
package com.hb.hbdk.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DialogUtils {
	
	/**
	 * show loading dialog <br>
	 */
	public static Dialog showLoadingDialog(Context context, String message) {
		// Nothing is shown for a finishing activity, so callers must handle a null return.
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			Dialog dialog = new DialogBuilder(context).createLoadingDialog(message);
			dialog.show();
			return dialog;
		} else {
			return null;
		}
	}
	
	/**
	 * show custom dialog <br>
	 */
	public static Dialog showCustomDialog(Context context, String title, View view, String positiveText, String negativeText,
			View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			DialogBuilder restoreDialog = new DialogBuilder(context);
			// The positive and negative buttons are shown, and the neutral one keeps the layout's
			// visibility.
			Dialog dialog = restoreDialog.createCustomDialog(title, view, positiveText, null, negativeText, 
					positiveListener, null, negativeListener, new boolean[] {true, false, true});
			dialog.show();
			return dialog;
		} else {
			return null;
		}
	}
	
	/**
	 * show message dialog <br>
	 */
	public static Dialog showMessageDialog(Context context, String title, String message) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			DialogBuilder restoreDialog = new DialogBuilder(context);
			// Only the positive button is turned on, with no listener and the layout's label, so
			// all it does is close the dialog.
			Dialog dialog = restoreDialog.createAlertDialog(title, message, null, null, null, new boolean[] {true, false, false});
			dialog.show();
			return dialog;
		} else {
			return null;
		}
	}
	
	/**
	 * show confirm dialog <br>
	 */
	public static Dialog showConfirmDialog(Context context, String title, String message, String positiveText, View.OnClickListener positiveListener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			DialogBuilder restoreDialog = new DialogBuilder(context);
			// A single positive button with the caller's text and listener.
			Dialog dialog = restoreDialog.createTextDialog(title, message, positiveText, null, null, positiveListener, null, null, new boolean[] {true, false, false});
			dialog.show();
			return dialog;
		} else {
			return null;
		}
	}
	
	/**
	 * show two button dialog <br>
	 */
	public static Dialog showTwoButtonDialog(Context context, String title, String message, String positiveText, String negativeText, 
			View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			DialogBuilder restoreDialog = new DialogBuilder(context);
			// Positive and negative buttons with the caller's texts and listeners; the positive
			// one closes the dialog unless its listener tags the button.
			Dialog dialog = restoreDialog.createTextDialog(title, message, positiveText, null, negativeText, positiveListener, null, 
					negativeListener, new boolean[] {true, false, true});
			dialog.show();
			return dialog;
		} else {
			return null;
		}
	}

}
