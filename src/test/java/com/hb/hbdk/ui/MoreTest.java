package com.hb.hbdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hb.hbdk.R;
import com.hb.hbdk.database.DatabaseReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class MoreTest extends ScreenTestCase {

    @Test
    public void moreTabShowsInfoSharesChecksForUpdateAndAbout() {
        tab(4);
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
}
