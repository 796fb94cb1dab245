/*
 * Robolectric test of the error set. A wrong answer reported through the choice-question page's
 * JavaScript bridge must appear in the error-set tab with a remove hook. It must vanish when the
 * action bar's list moves to another entry. Once removed through the error set's own bridge, the
 * stored wrong questions for subject 1 must be empty.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hb.hbdk.R;
import com.hb.hbdk.database.DatabaseReader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ErrorSetTest extends ScreenTestCase {

    @Test
    public void wrongAnswerFromPracticeShowsInErrorSetAndRightAnswerThereRemovesIt() {
        unpackData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        BrowseChoiceQuestionActivity.launch(main, 0, 1);
        BrowseChoiceQuestionActivity page = Robolectric.buildActivity(BrowseChoiceQuestionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ((BrowseChoiceQuestionActivity.Android) shadowOf(page.webView).getJavascriptInterface("Android"))
                .addWrongQuestion(2);

        main.findViewById(R.id.tab_error).performClick();
        idle();
        ErrorSetModule module = (ErrorSetModule) main.getSupportFragmentManager().findFragmentById(R.id.content);
        String html = html(module.webView);
        assertTrue(html.contains("执行后指针p所指向的值") && html.contains("Android.removeWrongQuestion(id)"));
        assertFalse(html.contains("合法的C语言标识符"));
        // Selecting navigation entry 1 reloads the error set for another list entry, where
        // question 2 is not listed.
        main.getSupportActionBar().setSelectedNavigationItem(1);
        idle();
        assertFalse(html(module.webView).contains("执行后指针p所指向的值"));

        ((ErrorSetModule.Android) shadowOf(module.webView).getJavascriptInterface("Android")).removeWrongQuestion(2);
        assertTrue(DatabaseReader.loadWrongQuestions(context, 1).isEmpty());
        // The page's alert for a one-question count must open the statistics dialog.
        assertEquals("答题统计", title(alert(module.webView, "共 1 题")));
    }
}
