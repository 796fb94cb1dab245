/*
 * The README's start command: starts the app from its launcher activity under Robolectric, on the
 * device that AppTestCase sets up (wifi, an SD card, the quiz-server stand-in on this machine behind
 * the JVM's proxy setting), and prints what each screen shows, tab by tab.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package quizserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.AppTestCase;
import com.hb.hbdk.R;
import com.hb.hbdk.ui.MainActivity;
import com.hb.hbdk.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("== SplashScreenActivity");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new StepPrinter());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dump(dialog.getWindow().getDecorView(), "  [dialog] ");
                dialog.dismiss();
            }
        }
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.performClick();
            idle();
            System.out.println("== tab " + tab.getText() + " (subject " + AccountManager.getSubject(main).getSubjectName() + ")");
            dump(main.findViewById(R.id.content), "  ");
        }
    }

    /** Prints the texts of the visible views, and each list's items. */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                System.out.println(indent + "- " + ((TextView) item.findViewById(R.id.text)).getText());
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]")
                    .toString().replace("\n", "\n" + indent));
        } else if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            String text = page == null ? "" : page.data.replaceAll("(?s)<(script|style).*?</\\1>", "")
                    .replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ");
            System.out.println(indent + "[web page] " + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Prints the splash screen's step texts and progress as they change. */
    private static class StepPrinter implements Application.ActivityLifecycleCallbacks, TextWatcher {
        private ProgressBar progress;

        @Override
        public void onActivityPostCreated(Activity activity, Bundle state) {
            TextView display = activity.findViewById(R.id.display);
            if (display != null) {
                progress = activity.findViewById(R.id.progress);
                System.out.println("  " + display.getText());
                display.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (text != null) {
                System.out.println("  " + text + " (" + progress.getProgress() + "/" + progress.getMax() + ")");
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        public void onActivityCreated(Activity activity, Bundle state) { }
        public void onActivityStarted(Activity activity) { }
        public void onActivityResumed(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        public void onActivityDestroyed(Activity activity) { }
    }
}
