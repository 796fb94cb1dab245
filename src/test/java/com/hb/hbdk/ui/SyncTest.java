/*
 * Robolectric tests of the splash screen's first and later starts. They cover unpacking the
 * bundled database and syncing subjects, questions, problem sets, VIP records and images from the
 * server. They also cover the paths taken on a failed unpack, no network, server errors, mobile
 * data and an unusable image folder. The paths that get past unpacking end by finishing the splash
 * screen and starting MainActivity with a summary in its message extra; a failed unpack only
 * finishes after two seconds. mainMessage checks that hand-over and returns the summary.
 */
package com.hb.hbdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.AppTestCase;
import com.hb.hbdk.R;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SyncTest extends AppTestCase {

    @Test
    public void firstStartUnpacksAndSyncsEverythingThenOpensMain() throws Exception {
        // a device of its own with a VIP on the server, so FetchVipTask has a record to save
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("SYNC-TEST");
        // Registers an activation for subject 2 on the server before the splash starts, so the
        // sync has one VIP record to store.
        ApiClient.saveActivateInfo(context, 2, "13800000000", "30");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertTrue(AccountManager.isDatabaseCopied(context));
        // The progress bar ends at 7, the same value as when images are declined in
        // mobileNetworkAsksBeforeImages.
        assertEquals(7, splash.progressBar.getProgress());
        assertEquals("同步科目数量　：1\n同步操作题数量：2\n同步知识点数量：2\n同步选择题数量：3\n同步套题数量　：2\n同步图片数量　：2",
                mainMessage(splash));
        // bundled rows and synced ones side by side
        List<Long> operate = new ArrayList<>();
        for (OperateQuestion q : DatabaseReader.loadOperateQuestions(context, 1)) {
            operate.add(q.getId());
        }
        // Ids 1 to 4 come from the bundled data, 357 from the sync.
        assertEquals("[1, 2, 3, 4, 357]", operate.toString());
        assertEquals("Java", DatabaseReader.loadSubjects(context).get(3).getSubjectName());
        assertEquals(4, DatabaseReader.loadChoiceQuestionsByProblemSet(context, 33).get(0).getAnswers().size());
        assertNotNull(DatabaseReader.loadVip(context, 2));
        // Subject 1 had no server activation, so no VIP row is stored for it.
        assertNull(DatabaseReader.loadVip(context, 1));
        File images = new File(Environment.getExternalStorageDirectory(), "com.sino.tencant/Image");
        assertTrue(new File(images, "c1.png").length() > 0 && new File(images, "q1582.png").length() > 0);
    }

    @Test
    public void failedUnpackShowsToastAndFinishesAfterTwoSeconds() {
        assertTrue(context.getDatabasePath("hbdk.db").mkdirs()); // no file can be written there
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertEquals("解压本地数据出错，请检查SD卡后重启应用", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.isDatabaseCopied(context));
        assertFalse(splash.isFinishing());
        // The splash waits two seconds of main-looper time before finishing, and after a failed
        // unpack it starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartWithoutNetworkOpensMainAfterTwoSecondsWithoutSync() {
        unpackData();
        File db = context.getDatabasePath("hbdk.db");
        assertTrue(db.delete()); // a later start must not unpack again
        // With network type -1 the start runs without a connection, so the splash skips the sync
        // and opens MainActivity after its two-second delay with an empty message.
        network(-1);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", mainMessage(splash));
        // The deleted database is not recreated: a later start does not unpack again.
        assertFalse(db.exists());
    }

    @Test
    public void serverErrorOrBadJsonShowsItsToastThenMain() throws Exception {
        unpackData();
        String[] answer = new String[1];
        // A loopback server on a free port: with answer[0] null it replies 503 with no body,
        // otherwise 200 with answer[0] as UTF-8.
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", ex -> {
            byte[] body = answer[0] == null ? new byte[0] : answer[0].getBytes(StandardCharsets.UTF_8);
            // For the JDK HttpServer, a length of -1 means no response body is sent.
            ex.sendResponseHeaders(answer[0] == null ? 503 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        String port = System.getProperty("http.proxyPort");
        // The app's requests, sent through the http.proxyPort setting, now reach this server.
        System.setProperty("http.proxyPort", String.valueOf(bad.getAddress().getPort()));
        try {
            syncFailsWith("访问服务器出错，状态码：503", answer, null);
            syncFailsWith("服务器数据格式错误", answer, "{\"id\":");
        } finally {
            System.setProperty("http.proxyPort", port);
            bad.stop(0);
        }
        // Neither failed sync changed the three bundled subjects.
        assertEquals(3, DatabaseReader.loadSubjects(context).size());
    }

    /** Starts the app with the server answering body (null: status 503): the first step fails. */
    private void syncFailsWith(String toast, String[] answer, String body) {
        // The handler reads the shared array on each request, so this picks the answer for the
        // next start.
        answer[0] = body;
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", mainMessage(splash));
    }

    @Test
    public void mobileNetworkAsksBeforeImages() {
        unpackData();
        network(ConnectivityManager.TYPE_MOBILE);
        File images = new File(Environment.getExternalStorageDirectory(), "com.sino.tencant/Image");
        // cancel: straight to the main screen, no image
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining mobile data skips the image step but still goes on to MainActivity.
        clickInDialog(R.id.negative_btn);
        assertEquals(7, splash.progressBar.getProgress());
        assertFalse(mainMessage(splash).contains("图片"));
        assertFalse(new File(images, "c1.png").exists());
        // next start, confirm: the images come
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        clickInDialog(R.id.positive_btn);
        assertTrue(mainMessage(splash).endsWith("同步图片数量　：2"));
        assertTrue(new File(images, "c1.png").exists());
    }

    @Test
    public void imageFolderThatCantBeMadeShowsSdcardToastThenMain() throws Exception {
        unpackData();
        File dir = new File(Environment.getExternalStorageDirectory(), "com.sino.tencant");
        dir.mkdirs();
        // A plain file named Image blocks the image folder, so the image step fails with the
        // SD-card toast.
        assertTrue(new File(dir, "Image").createNewFile()); // a file where the folder goes
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertEquals("SD卡不可用，无法保存图片", ShadowToast.getTextOfLatestToast());
        // The summary stops after the problem sets, with no image line.
        assertTrue(mainMessage(splash).endsWith("同步套题数量　：2"));
    }

    /**
     * Clicks a button in the mobile-data question dialog, after checking that the dialog is
     * showing and that its message mentions mobile data.
     */
    private static void clickInDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("手机流量"));
        dialog.findViewById(button).performClick();
        idle();
    }

    /**
     * Asserts the splash finished into MainActivity and returns the summary it passed as the
     * message extra.
     */
    private static String mainMessage(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next.getStringExtra("message");
    }
}
