/*
 * Installs, at creation, the crash handler built from this application context. It also publishes
 * itself and a shared VIP list as static fields.
 */
package com.hb.hbdk;

import android.app.Application;

import com.hb.hbdk.api.entity.Vip;

import java.util.ArrayList;
import java.util.List;

public class HbApplication extends Application {
    public static HbApplication instance;

    public static List<Vip> vipList = new ArrayList<Vip>();

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(ApiException.forContext(this));
        instance = this;
    }
}
