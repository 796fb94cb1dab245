/*
 * Base class for Robolectric tests. Before the first test class, it starts a QuizServer on port 0
 * and routes HTTP through it as a proxy on the port it reports. Before each test, it sets up wifi,
 * a mounted SD card and a device id. Helpers switch the network, put the bundled database in
 * place, and drain the main looper and BaseTask's pool.
 */
package com.hb.hbdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.hb.hbdk.common.BaseTask;
import com.hb.hbdk.database.DataUnzipper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.ThreadPoolExecutor;

import quizserver.QuizServer;

/** The device the tests run on: wifi, a mounted SD card, a device id, the quiz server stand-in behind the proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String DEVICE_ID = "860000000000001";
    protected static QuizServer server;
    protected Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        // server is static and set only once, so later test classes reuse the same server and
        // proxy settings.
        if (server == null) {
            server = QuizServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    @Before
    public void setUpDevice() {
        context = RuntimeEnvironment.getApplication();
        network(ConnectivityManager.TYPE_WIFI);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
    }

    protected void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type sets no active network, so NetworkChecker sees nothing connected. Any
        // other type is set as connected.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The first start's result: the bundled data in place. */
    protected void unpackData() {
        DataUnzipper.unzip(context);
        AccountManager.setDatabaseCopied(context, true);
    }

    /** Runs the main looper and waits for BaseTask's workers until both are quiet. */
    public static void idle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BaseTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // Stops after three quiet rounds in a row or after 1000 rounds, so sleeps total at most 10
        // seconds. A busy round resets the count to 0.
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A round is busy while the pool has an active or queued task, or while the main
            // looper still has work, which a finishing task may have just posted.
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
