/*
 * Robolectric tests of the main screen through ScreenTestCase's tab helper: the subject drop-down
 * in the action bar, which fragment each of the five tabs shows, when the update listener speaks,
 * and the process-wide crash handler. Each test starts MainActivity on its first tab call, so
 * state saved before that call is what the screen opens with.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.entity.Subject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class MainActivityTest extends ScreenTestCase {

    /**
     * Id of the first operate question in the list, which changes with the selected subject.
     */
    private long firstOperateId() {
        return ((OperateQuestion) ((ListView) main.findViewById(R.id.list)).getItemAtPosition(0)).getId();
    }

    @Test
    public void subjectListSelectsSavedOneAndChoosingOneSavesItAndReloadsOperateTab() {
        // Saved before tab() builds MainActivity, so the spinner must open on it: subject id 3
        // sits at position 2 of the three entries.
        AccountManager.saveSubject(context, new Subject(3, "ACCESS"));
        tab(1);
        Spinner subjects = findIn(main.getWindow().getDecorView(), Spinner.class);
        assertEquals(3, subjects.getCount());
        assertEquals(2, subjects.getSelectedItemPosition());
        assertEquals(7, firstOperateId());
        subjects.setSelection(1); // what a tap on VFP in the drop-down does
        idle();
        assertEquals(2, AccountManager.getSubject(context).getId());
        assertEquals("VFP", AccountManager.getSubject(context).getSubjectName());
        assertEquals(5, firstOperateId());
    }

    @Test
    public void everyTabOpensWithOrWithoutTheSubjectList() {
        Class<?>[] shows = {ChoiceQuestionFragment.class, OperateQuestionFragment.class, ErrorSetModule.class,
                ActivateVipFragment.class, MoreFragment.class};
        for (int i = 0; i < shows.length; i++) {
            tab(i);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(shows[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            // Tabs 0 to 3 carry the subject list in the action bar; only the last tab, index 4,
            // uses standard navigation.
            assertEquals(i < 4 ? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD,
                    main.getSupportActionBar().getNavigationMode());
        }
    }

    @Test
    public void updateListenerSpeaksOnlyForManualChecks() {
        UpdateResponseListener listener = new UpdateResponseListener(tab(4));
        // Code 3 gives the timeout toast only while manualUpdateCheck is set. The listener clears
        // the flag, so the two later calls, with 3 and then 1, add no toast.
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
        // Loopers that exist before the handler runs, so the finally block quits only the ones it
        // started.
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
