package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hb.hbdk.AppTestCase;
import com.hb.hbdk.database.DatabaseReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SyncTest extends AppTestCase {

    @Test
    public void firstStartUnpacksAndSyncsEverythingThenOpensMain() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println(next);
        System.out.println(next.getStringExtra("message"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, DatabaseReader.loadSubjects(context).size());
    }
}
