/*
 * Robolectric tests of VIP activation and VipChecker's rules for a stored VIP record. They cover
 * the phone checks on the activation tab, and the confirm screen's offer and its error view when
 * the server cannot be reached. They also cover payment failure and payment success. The tab and
 * validity tests write activation dates directly with DatabaseReader.saveVipActivation.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.Vip;
import com.hb.hbdk.common.VipChecker;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.database.DatabaseWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.Arrays;

public class VipTest extends ScreenTestCase {
    /**
     * Today's date in ISO form, as saveVipActivation takes it.
     */
    private static final String TODAY = LocalDate.now().toString();

    /** Types the phone and clicks 激活VIP: the dialog's text (closing it), or null when none shows. */
    private String activate(String phone) {
        ((TextView) find(R.id.tel)).setText(phone);
        find(R.id.activate_btn).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // message() asserts the dialog is showing, so it is only read when one is.
        String shown = d != null && d.isShowing() ? message() : null;
        // Dismissed so that the next call, finding the same dialog as latest but no longer
        // showing, returns null.
        if (d != null) d.dismiss();
        return shown;
    }

    private ActivateVipConfirmActivity confirm() {
        Intent intent = new Intent(context, ActivateVipConfirmActivity.class).putExtra("phone", "13800138000");
        ActivateVipConfirmActivity confirm = Robolectric.buildActivity(ActivateVipConfirmActivity.class, intent).setup().get();
        idle();
        return confirm;
    }

    @Test
    public void activateTabChecksThePhoneAndTheVipState() {
        tab(3);
        assertEquals("提示:请输入手机号码", activate(""));
        for (String bad : new String[] {"1380013800", "23800138000"}) {
            assertEquals("提示:请输入合法的手机号码", activate(bad));
        }
        // A valid number shows no dialog and starts the confirm screen with the phone.
        assertNull(activate("13800138000"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivateVipConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("phone"));
        DatabaseReader.saveVipActivation(context, 1, TODAY);
        // With subject 1 activated today, the tab refuses and says no new activation is needed.
        assertTrue(activate("13800138000").contains("无需重新激活"));
    }

    @Test
    public void confirmScreenShowsTheOfferOrTheErrorView() throws Exception {
        unpackData();
        ActivateVipConfirmActivity confirm = confirm();
        assertEquals("【C语言】VIP", confirm.titleText.getText().toString());
        assertEquals("30.0元", confirm.priceText.getText().toString());
        assertTrue(confirm.infoText.getText().toString().startsWith("开通会员后"));
        assertEquals(View.VISIBLE, confirm.contentView.getVisibility());
        String port = System.getProperty("http.proxyPort");
        // Binds a free port and closes it at once, so the proxy port points where nothing listens
        // and the confirm screen's load fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            confirm = confirm();
        } finally {
            // Restored right after building the screen so later requests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(View.VISIBLE, confirm.errorView.getVisibility());
        assertEquals(View.GONE, confirm.contentView.getVisibility());
    }

    @Test
    public void unpaidLeavesNonVipAndPaidActivatesOnServerAndLocally() {
        String device = "860000000000009"; // not DEVICE_ID: the server stand-in keeps activations for the JVM's life
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
        unpackData();
        ActivateVipConfirmActivity confirm = confirm();
        // Paying with no payment result shows an error dialog whose 关闭 button finishes the screen,
        // and subject 1 stays non-VIP.
        confirm.findViewById(R.id.pay_btn).performClick();
        idle();
        assertTrue(message().startsWith("出错提示:"));
        press("关闭");
        assertTrue(confirm.isFinishing());
        assertFalse(VipChecker.isVipValid(context, 1));

        confirm = confirm();
        // Reports a finished payment for the offer shown; the handler then saves the activation on
        // the server for this device and locally.
        new PayResultHandler(confirm).onPayFinish(confirm, "x-1", 0, "", 0, 30f, "【C语言】VIP");
        idle();
        assertTrue(server.activateInfoJson(device).contains("\"subject_id\":1"));
        assertTrue(VipChecker.isVipValid(context, 1));
        press("关闭");
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void vipValidityNeedsARecordNoOvertimeFlagAndLessThanAYear() {
        unpackData();
        assertFalse(VipChecker.isVipValid(context, 1));
        // A record saved with its last argument true still fails the check.
        DatabaseWriter.saveVips(context, Arrays.asList(new Vip(DEVICE_ID, 1, TODAY, true)));
        assertFalse(VipChecker.isVipValid(context, 1));
        // An activation thirteen months old fails too, and loadVip reports it as overtime.
        DatabaseReader.saveVipActivation(context, 1, LocalDate.now().minusMonths(13).toString());
        assertFalse(VipChecker.isVipValid(context, 1));
        assertTrue(DatabaseReader.loadVip(context, 1).isOvertime());
        // Re-dated to today, the record is valid.
        DatabaseReader.saveVipActivation(context, 1, TODAY);
        assertTrue(VipChecker.isVipValid(context, 1));
    }
}
