/*
 * Robolectric tests of the operate-question tab, its pager and its index search. Each checks that
 * questions past the free ones open only with a VIP activation for subject 1. A gated open shows a
 * dialog whose 激活 button leads to the activation tab, index 3. It gets there either directly or by
 * finishing the child screen with RESULT_OK, which MainActivity then handles.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.database.DatabaseReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OperateQuestionTest extends ScreenTestCase {

    /**
     * Opens tab 1, clicks the list row at position and returns the activity it started, or null
     * when the click was gated.
     */
    private Intent tap(int position) {
        tab(1);
        ListView list = find(R.id.list);
        shadowOf(list).performItemClick(position);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
     * which is how the fragment for a position is found.
     */
    private String page(BrowseOperateQuestionActivity browse, int position) {
        OperateQuestionPageFragment f = (OperateQuestionPageFragment) browse.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return shadowOf(f.webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Index of the checked radio button among the tab bar's children, matching the index passed to
     * tab().
     */
    private int checkedTab() {
        RadioGroup tabs = find(R.id.tabs);
        return tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId()));
    }

    @Test
    public void listGatesQuestionsAfterTheFreeOnesBehindVip() {
        tab(1);
        ListView list = find(R.id.list);
        assertEquals(4, list.getCount());
        assertEquals("第 4 套 上机操作题目", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.text)).getText());
        // Row 3 is the fourth question and lies past the free ones, so nothing starts without VIP.
        assertNull(tap(3));
        press("激活");
        assertEquals(3, checkedTab());
        DatabaseReader.saveVipActivation(context, 1, LocalDate.now().toString());
        assertEquals(3, tap(3).getIntExtra("position", -1));
    }

    @Test
    public void pagerShowsTheQuestionAndGatesPagingPastTheFreeOnes() {
        Intent intent = tap(2);
        BrowseOperateQuestionActivity browse = Robolectric.buildActivity(BrowseOperateQuestionActivity.class, intent).setup().get();
        idle();
        assertTrue(page(browse, 2).contains("建立链表并利用循环逆序输出"));
        browse.pager.setCurrentItem(3);
        idle();
        // Paging to 3 is refused: the pager stays on 2 and the gate dialog shows instead.
        assertEquals(2, browse.pager.getCurrentItem());
        press("激活");
        assertTrue(browse.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
        // Hands the browse screen's result to MainActivity as the started intent's result, which
        // switches it to the activation tab.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, checkedTab());
    }

    @Test
    public void indexSearchFiltersByPrefixAndGatesOpeningBehindVip() {
        tab(1);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchOperateQuestionActivity search = Robolectric.buildActivity(SearchOperateQuestionActivity.class, intent).setup().get();
        idle();
        assertEquals(4, search.gridView.getCount());
        // Dismisses the dialog the search screen shows on opening, so message() below reads the
        // help dialog.
        ShadowDialog.getLatestDialog().dismiss();
        View bar = search.getWindow().getDecorView();
        bar.findViewById(R.id.action_help).performClick();
        assertTrue(message().contains("则该题的索引为“在删将”"));
        bar.findViewById(R.id.action_search).performClick();
        idle();
        // The prefix 打 leaves one of the four questions.
        findIn(bar, SearchView.class).setQuery("打", false);
        idle();
        assertEquals(1, search.gridView.getCount());
        DatabaseReader.saveVipActivation(context, 1, LocalDate.now().toString());
        search.gridView.performItemClick(null, 0, 0);
        Intent browse = shadowOf(search).getNextStartedActivity();
        assertEquals(3, ((List<OperateQuestion>) browse.getSerializableExtra("questions")).get(0).getId());
        // With the activation expired, the same click is gated again.
        DatabaseReader.expireVip(context, 1);
        search.gridView.performItemClick(null, 0, 0);
        press("激活");
        assertTrue(search.isFinishing());
        // Forwards the search screen's result code to MainActivity against the intent that started
        // it.
        shadowOf(main).receiveResult(intent, shadowOf(search).getResultCode(), null);
        idle();
        assertEquals(3, checkedTab());
    }

    @Test
    public void typingAfterAFilterPassRefillsAndEnds() throws Exception {
        tab(1);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        SearchOperateQuestionActivity search = Robolectric.buildActivity(SearchOperateQuestionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        filterAll(search);
        View bar = search.getWindow().getDecorView();
        bar.findViewById(R.id.action_search).performClick();
        idle();
        findIn(bar, SearchView.class).setQuery("打", false); // empties, refills, keeps one
        filterAll(search);
        assertEquals(1, search.gridView.getCount());
    }

    /**
     * Runs the adapter's filter over the empty query and pumps the main looper every 10 ms until
     * its completion callback fires. The filter works on a background thread and delivers its
     * results on the main looper, so waiting without idling would never end.
     */
    private static void filterAll(SearchOperateQuestionActivity search) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        search.adapter.getFilter().filter("", count -> done.countDown());
        while (!done.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle();
    }
}
