/*
 * Final step of the splash sync chain. It logs the fetched VIP entries, removes matching ones from
 * the application-wide list, and opens the main screen whether or not any were returned.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.HbApplication;
import com.hb.hbdk.api.entity.Vip;
import com.hb.hbdk.common.Log;

import java.util.List;

class VipSyncCallback extends BaseSyncCallback<Vip> {
    VipSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        // Unlike the other steps, this one only logs and leaves the loading view and status text
        // as they are.
        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始获取Vip信息==========");
    }

    @Override
    public void onLoadSuccess(List<Vip> vips) {
        // A null or empty list is logged as no VIP, and nothing else changes.
        if (vips == null || vips.size() <= 0) {
            Log.info(SplashScreenActivity.class.getSimpleName(), "==========目前为非Vip==========");
        } else {
            // Entries are removed from HbApplication.vipList when they match by Vip.equals.
            HbApplication.vipList.removeAll(vips);
            Log.info(SplashScreenActivity.class.getSimpleName(), "==========Vip信息如下：==========");
            for (Vip vip : vips) {
                Log.info(SplashScreenActivity.class.getSimpleName(), vip.toString());
            }
        }
        // Both branches end the chain here with goToMain(false), the same call the failure path
        // uses.
        activity.goToMain(false);
    }
}
