/*
 * Robolectric tests of the More tab: the user-info dialog built from per-subject VIP state, the
 * share chooser, the manual and start-up update checks, and the about dialog. The update source is
 * a JSON file named by the umeng.update.file system property; the second test sets it to a newer
 * version and then deletes it.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.hb.hbdk.R;
import com.hb.hbdk.database.DatabaseReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

public class MoreTest extends ScreenTestCase {

    @Test
    public void moreTabShowsInfoSharesChecksForUpdateAndAbout() {
        tab(4);
        // Saved after the tab opens; the info dialog reads it on click, so only VFP, subject 2,
        // reads as VIP.
        DatabaseReader.saveVipActivation(context, 2, LocalDate.now().toString());
        find(R.id.self).performClick();
        idle();
        assertEquals("我的信息:用户ID：" + DEVICE_ID + "\n用户状态：\nC语言:普通用户\nVFP:VIP用户\nACCESS:普通用户\n", message());

        find(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("海贝易考通"));

        assertNull(ShadowToast.getTextOfLatestToast()); // the silent check at start shows nothing
        find(R.id.check).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("检查中，请稍后..."));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        find(R.id.about).performClick();
        assertTrue(message().startsWith("关于:"));
    }

    @Test
    public void newerVersionShowsUpdateDialogAtStartAndUnreadableFileTimesOut() throws Exception {
        File latest = File.createTempFile("latest", ".json");
        Files.write(latest.toPath(), "{\"versionCode\":2,\"versionName\":\"1.1\",\"updateLog\":\"新增题库\"}"
                .getBytes(StandardCharsets.UTF_8));
        // With versionCode 2 in the file, the check that runs when the tab opens shows the update
        // dialog instead of a toast.
        System.setProperty("umeng.update.file", latest.getPath());
        try {
            tab(4);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("新版本 1.1:新增题库", shadowOf(dialog).getTitle() + ":" + shadowOf(dialog).getMessage());
            assertNull(ShadowToast.getTextOfLatestToast());

            // With the file gone, the manual check cannot read it and reports the timeout toast.
            latest.delete();
            find(R.id.check).performClick();
            idle();
            assertEquals("超时，请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared so the property does not leak into later tests.
            System.clearProperty("umeng.update.file");
        }
    }
}
