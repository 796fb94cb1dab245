package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hb.hbdk.AppTestCase;
import com.hb.hbdk.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The main screen on the bundled data, and the app's dialogs. */
abstract class ScreenTestCase extends AppTestCase {
    MainActivity main;

    /** Starts MainActivity on the bundled data and clicks tab i (0-4). */
    MainActivity tab(int i) {
        if (main == null) {
            unpackData();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
        }
        ((RadioGroup) find(R.id.tabs)).getChildAt(i).performClick();
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    <T extends View> T find(int id) {
        return (T) main.findViewById(id);
    }

    /** The first view of the given type under root, or null. */
    static <T extends View> T findIn(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findIn(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown latest dialog's title:message. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return title(d) + ":" + ((TextView) d.findViewById(R.id.dialog_message)).getText();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    /** The page's alert through its chrome client: the dialog that shows the message. */
    static Dialog alert(WebView webView, String message) {
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, null, message, new JsResult(r -> { }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        return dialog;
    }

    static String html(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** Clicks the latest dialog's positive button, which must read label. */
    static void press(String label) {
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn);
        assertEquals(label, button.getText().toString());
        button.performClick();
        idle();
    }
}
