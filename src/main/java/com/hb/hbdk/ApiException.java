/*
 * Carries a categorised failure from network, JSON or storage code and turns it into a localized
 * toast. The same class also serves as the process-wide uncaught-exception handler. Static
 * factories set the category and, for server errors, the HTTP status, and showError picks a string
 * resource by category. The handler instance is built with forContext and relies on that context
 * to read package info, log a crash report, show a toast through ExceptionReporter and then kill
 * the process.
 */
package com.hb.hbdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hb.hbdk.common.Log;
import com.hb.hbdk.common.ToastUtils;

public class ApiException extends Exception implements Thread.UncaughtExceptionHandler {

    public static final int NETWORK_ERROR = 1;
    public static final int TIMEOUT_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    public static final int JSON_ERROR = 4;
    public static final int UI_ERROR = 5;
    public static final int SDCARD_ERROR = 6;
    public static final int ENCRYPT_ERROR = 7;

    /**
     * Holds one of the constants above; it stays 0 for the handler instance, which matches no case
     * in showError.
     */
    private int errorType;
    /**
     * Only serverError sets this, to the HTTP status code that is formatted into the message.
     */
    private int errorCode;
    /**
     * Only forContext sets this; uncaughtException and ExceptionReporter both dereference it.
     */
    Context mContext;

    private ApiException(int errorType, int errorCode, Throwable cause) {
        super(null, cause);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    private ApiException(int errorType, Throwable cause) {
        super(null, cause);
        this.errorType = errorType;
    }

    private ApiException(Context ctx) {
        mContext = ctx;
    }

    public static ApiException serverError(int errorCode, Throwable cause) {
        return new ApiException(SERVER_ERROR, errorCode, cause);
    }

    public static ApiException timeoutError(Throwable cause) {
        return new ApiException(TIMEOUT_ERROR, cause);
    }

    public static ApiException jsonError(Throwable cause) {
        return new ApiException(JSON_ERROR, cause);
    }

    public static ApiException sdcardError() {
        return new ApiException(SDCARD_ERROR, null);
    }

    public static ApiException forContext(Context ctx) {
        return new ApiException(ctx);
    }

    public void showError(Context context) {
        String err = "";
        switch (errorType) {
            case TIMEOUT_ERROR:
                err = context.getString(R.string.err_timeout);
                break;
            case SERVER_ERROR:
                // err_access_server takes the status as a format argument, e.g. 404 for a missing
                // page.
                err = context.getString(R.string.err_access_server, errorCode);
                break;
            case JSON_ERROR:
                err = context.getString(R.string.err_json);
                break;
            case NETWORK_ERROR:
                err = context.getString(R.string.err_no_network_connection);
                break;
            case UI_ERROR:
                err = context.getString(R.string.err_network);
                break;
            case SDCARD_ERROR:
                err = context.getString(R.string.err_sdcard);
                break;
            case ENCRYPT_ERROR:
                err = context.getString(R.string.err_encode);
                break;
        }
        ToastUtils.show(context, err);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Builds a text report of app version, OS release, device model, exception message and
        // stack frames, one per line, and logs it under "AppException". If the package lookup
        // fails, the report is skipped but the shutdown below still runs.
        ex.printStackTrace();
        StringBuilder sb = new StringBuilder();
        PackageInfo pkg = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            pkg = pm.getPackageInfo(mContext.getPackageName(), 0);
            sb.append("ver_code:").append(pkg.versionCode).append('\n');
            sb.append("ver_name:").append(pkg.versionName).append('\n');
            sb.append("user_info:").append(Build.VERSION.RELEASE).append(',').append(Build.MODEL).append('\n');
            sb.append("exception:").append(ex.getMessage()+'\n');
            for(StackTraceElement ste : ex.getStackTrace()) {
                sb.append(ste.toString()+'\n');
            }
            Log.info("AppException", sb.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The toast gets its own looper thread because this handler runs on the thread that
        // crashed.
        new ExceptionReporter(this).start();
        // give the toast time to show before the process is killed
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Ends the app after the report, so control never returns normally to the crashing thread.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
