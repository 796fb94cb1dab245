package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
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

    /** The shown latest dialog's title:message. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.dialog_title)).getText() + ":" + ((TextView) d.findViewById(R.id.dialog_message)).getText();
    }

    /** Clicks the latest dialog's positive button, which must read label. */
    static void press(String label) {
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn);
        assertEquals(label, button.getText().toString());
        button.performClick();
        idle();
    }
}
