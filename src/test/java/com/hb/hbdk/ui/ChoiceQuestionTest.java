/*
 * Screen tests for choice questions on the bundled database. They cover the tab's problem-set and
 * knowledge-point lists and the pages they open, the search menu's hand-off to the VIP tab,
 * keyword handling, and search results by VIP status and picture filter. Helpers open a list row
 * and check its intent, run a search, read row text, and click views by exact text.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.database.DatabaseReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChoiceQuestionTest extends ScreenTestCase {

    @Test
    public void tabOpensProblemSetAndKnowledgePointPagesWhoseBridgeRecordsWrongAnswers() {
        unpackData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListView list = (ListView) main.findViewById(R.id.list);
        // The bundled data gives the default subject two problem sets.
        assertEquals(2, list.getCount());
        assertEquals("2013年9月 C语言 真题", text(list, 1));
        // Row 0 must open mode 0 with problem set 1.
        BrowseChoiceQuestionActivity page = openItem(main, list, 0, 0, 1);
        String html = html(page.webView);
        assertTrue(html.contains("合法的C语言标识符") && html.contains("数组元素的正确引用"));
        // A question that is not in problem set 1 must be left out.
        assertFalse(html.contains("5/2 + 5%2"));
        // Checks HtmlBuilder's lettering: question 2's right option is third in answer-id order,
        // so it is C. It also checks that the page script is the one that adds wrong answers, not
        // the error-set one.
        assertTrue(html.contains("onclick=\"answer(2,true)\">C. 3<")
                && html.contains("Android.addWrongQuestion(id)"));

        ((BrowseChoiceQuestionActivity.Android) shadowOf(page.webView).getJavascriptInterface("Android"))
                .addWrongQuestion(2);
        // The bridge was called directly, as the page would call it, so question 2 must now be the
        // first stored wrong question for subject 1.
        assertEquals(2, DatabaseReader.loadWrongQuestions(context, 1).get(0).getId());
        // The finish alert, which starts with the total of 3, shows as a dialog with the
        // statistics title and a continue button. Its negative button closes the page.
        Dialog stats = alert(page.webView, "共 3 题");
        assertEquals("答题统计", title(stats));
        assertEquals("继续答题", ((TextView) stats.findViewById(R.id.positive_btn)).getText());
        stats.findViewById(R.id.negative_btn).performClick();
        assertTrue(page.isFinishing());
        // Row 1 opens problem set 2, whose question 4 has its right option fourth, lettered D.
        assertTrue(html(openItem(main, list, 1, 0, 2).webView).contains("answer(4,true)\">D. 3<"));

        // Switching to knowledge points reloads the list. Row 1 then opens point 2 in mode 1,
        // which holds the array question but not the identifier one.
        main.findViewById(R.id.mode_point).performClick();
        idle();
        assertEquals("指针与数组", text(list, 1));
        html = html(openItem(main, list, 1, 1, 2).webView);
        assertTrue(html.contains("数组元素的正确引用") && !html.contains("合法的C语言标识符"));
        // Picking the second subject in the action bar must reload the list for that subject.
        main.getSupportActionBar().setSelectedNavigationItem(1);
        idle();
        assertEquals("SQL查询", text(list, 1));
    }

    @Test
    public void tabMenuOpensSearchWhoseActivateAnswerSwitchesToVipTab() {
        unpackData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchChoiceQuestionActivity.class.getName(), search.getComponent().getClassName());
        // Feeding RESULT_OK back for the search intent must leave the VIP tab checked.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, null);
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.tab_vip)).isChecked());
    }

    @Test
    public void keywordsAreAddedRefusedRemovedAndRequired() {
        // Needs no data; a search guide dialog opens on start.
        SearchChoiceQuestionActivity search = Robolectric.buildActivity(SearchChoiceQuestionActivity.class).setup().get();
        assertEquals("选择题搜索指南", title(ShadowDialog.getLatestDialog()));
        click(search, "添加关键字");
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming with no keyword is refused with a toast, and the input dialog stays open.
        input.findViewById(R.id.positive_btn).performClick();
        assertEquals("请输入关键字后再点击确认，或点击取消", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        addKey(search, "指针");
        assertEquals(1, search.adapter.getCount());
        assertEquals(View.VISIBLE, search.keysView.getVisibility());

        // Tapping a keyword in the grid removes it, and with no keywords left the keys view is
        // hidden.
        search.questionGrid.performItemClick(null, 0, 0);
        assertEquals(0, search.keys.size());
        assertEquals(View.GONE, search.keysView.getVisibility());
        // Searching with no keywords is refused with a toast.
        click(search, "搜索");
        assertEquals("请输入至少一个搜索关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOffersActivationToNonVipAndFiltersByPictureForVip() {
        unpackData();
        SearchChoiceQuestionActivity search = Robolectric.buildActivity(SearchChoiceQuestionActivity.class).setup().get();
        addKey(search, "指针");
        click(search, "搜索");
        idle();
        // Without VIP, search opens no result page and offers activation instead. Choosing
        // activate returns RESULT_OK and finishes the search screen.
        assertNull(shadowOf(search).getNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("提示", title(offer));
        click(offer.getWindow().getDecorView(), "激活");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());

        // Storing an activation dated today for subject 1 makes the next search run as VIP.
        DatabaseReader.saveVipActivation(context, 1, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        search = Robolectric.buildActivity(SearchChoiceQuestionActivity.class).setup().get();
        addKey(search, "指针");
        Intent found = searchFor(search, null);
        assertEquals(BrowseSearchedChoiceQuestionActivity.class.getName(), found.getComponent().getClassName());
        // The keyword matches questions 2 and 3. The no-picture filter keeps only 3, and the
        // picture filter keeps only 2.
        assertEquals("[2, 3]", ids(found));
        assertEquals("[3]", ids(searchFor(search, search.noImageRadio)));
        found = searchFor(search, search.imageRadio);
        assertEquals("[2]", ids(found));
        // The results page is the WebView set as the only child of the content view.
        WebView page = (WebView) ((ViewGroup) Robolectric.buildActivity(BrowseSearchedChoiceQuestionActivity.class,
                found).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(html(page).contains("执行后指针p所指向的值"));
    }

    /**
     * Clicks a row, checks the started intent's mode and source id, then builds that page and
     * waits for its questions to load.
     */
    private BrowseChoiceQuestionActivity openItem(MainActivity main, ListView list, int position, int mode, long id) {
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(mode, intent.getIntExtra("mode", -1));
        assertEquals(id, intent.getLongExtra("sourceId", -1));
        BrowseChoiceQuestionActivity page = Robolectric.buildActivity(BrowseChoiceQuestionActivity.class, intent)
                .setup().get();
        idle();
        return page;
    }

    private Intent searchFor(SearchChoiceQuestionActivity search, RadioButton filter) {
        // A null filter leaves whichever radio is already checked.
        if (filter != null) {
            filter.performClick();
        }
        click(search, "搜索");
        idle();
        return shadowOf(search).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static String ids(Intent found) {
        List<Long> ids = new ArrayList<Long>();
        for (ChoiceQuestion q : (List<ChoiceQuestion>) found.getSerializableExtra("questions")) {
            ids.add((long) q.getId());
        }
        return ids.toString();
    }

    private static void addKey(SearchChoiceQuestionActivity search, String key) {
        click(search, "添加关键字");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) input.findViewById(R.id.content)).getChildAt(0)).setText(key);
        input.findViewById(R.id.positive_btn).performClick();
        assertFalse(input.isShowing());
    }

    private static String text(ListView list, int position) {
        // Builds a fresh row view from the adapter, so row text can be read without the row being
        // on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
    }

    private static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches substrings and ignores case, so an exact match is checked
        // below. The first exact match is clicked, and finding none fails the test.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
