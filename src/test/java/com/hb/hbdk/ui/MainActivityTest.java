package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.AppTestCase;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.entity.Subject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class MainActivityTest extends AppTestCase {

    private MainActivity main;

    private void startMain() {
        unpackData();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private View click(int id) {
        View view = main.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    private long firstOperateId() {
        return ((OperateQuestion) ((ListView) main.findViewById(R.id.list)).getItemAtPosition(0)).getId();
    }

    @Test
    public void subjectListSelectsSavedOneAndChoosingOneSavesItAndReloadsOperateTab() {
        AccountManager.saveSubject(context, new Subject(3, "ACCESS"));
        startMain();
        click(R.id.tab_operate);
        Spinner subjects = spinner(main.getWindow().getDecorView());
        assertEquals(3, subjects.getCount());
        assertEquals(2, subjects.getSelectedItemPosition());
        assertEquals(7, firstOperateId());
        subjects.setSelection(1); // what a tap on VFP in the drop-down does
        idle();
        assertEquals(2, AccountManager.getSubject(context).getId());
        assertEquals("VFP", AccountManager.getSubject(context).getSubjectName());
        assertEquals(5, firstOperateId());
    }

    private static Spinner spinner(View v) {
        if (v instanceof Spinner) return (Spinner) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Spinner s = spinner(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    private void assertShows(Class<?> tab) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(tab, shown.getClass());
        assertTrue(shown.getView().isShown());
    }

    @Test
    public void everyTabOpensAndActivateVipShowsItsTab() {
        startMain();
        int[] tabs = {R.id.tab_choice, R.id.tab_operate, R.id.tab_error, R.id.tab_vip, R.id.tab_more};
        Class<?>[] shows = {ChoiceQuestionFragment.class, OperateQuestionFragment.class, ErrorSetModule.class,
                ActivateVipFragment.class, MoreFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertShows(shows[i]);
            assertEquals(i < 4 ? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD,
                    main.getSupportActionBar().getNavigationMode());
        }
        // a locked operate question offers to activate: "激活" switches to the activate-VIP tab
        click(R.id.tab_operate);
        ListView list = (ListView) main.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(3), 3, 3);
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.positive_btn).performClick();
        idle();
        assertEquals(R.id.tab_vip, ((RadioGroup) main.findViewById(R.id.tabs)).getCheckedRadioButtonId());
        assertShows(ActivateVipFragment.class);
    }

    @Test
    public void updateCheckIsSilentAtStartAndSpeaksWhenManual() {
        startMain();
        assertNull(ShadowToast.getLatestToast()); // the silent check said "no update"
        click(R.id.tab_more);
        click(R.id.check);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(main.manualUpdateCheck);
        UpdateResponseListener listener = new UpdateResponseListener(main);
        main.manualUpdateCheck = true;
        listener.onUpdateReturned(3, null);
        assertEquals("超时，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(main.manualUpdateCheck);
        int shown = ShadowToast.shownToastCount();
        listener.onUpdateReturned(3, null);
        listener.onUpdateReturned(1, null);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void crashIsLoggedToastedAndEndsTheProcess() {
        Set<Looper> before = new HashSet<>(ShadowLooper.getAllLoopers());
        try {
            // the handler HbApplication set; killProcess is Robolectric's, so the JVM lives on
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            assertEquals("很抱歉，程序出现异常，即将退出", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowLog.getLogsForTag("AppException").get(0).msg.contains("exception:boom"));
        } finally {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (!before.contains(looper)) looper.quit(); // the reporter's toast looper
            }
        }
    }
}
