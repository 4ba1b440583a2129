/*
 * Chooses the first screen after launch. On first run it opens the guide and records that the
 * guide has been shown; otherwise it opens the main screen. Both branches finish the launch
 * activity, so Back does not return to it.
 */
package com.quadetix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class LaunchNavigateRunnable implements Runnable {
    final LaunchActivity activity;
    LaunchNavigateRunnable(LaunchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        //读取SharedPreferences中需要的数据
        SharedPreferences preferences = activity.getApplicationContext()
                .getSharedPreferences("dainiapp", Context.MODE_PRIVATE);
        //取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        boolean showGuide = preferences.getBoolean("showGuid", true);
        if (showGuide) {
            //进入引导页面
            activity.startActivity(new Intent(activity, GuideActivity.class));
            //将第一次使用标志值赋为false
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("showGuid", false);
            // commit writes synchronously, so the flag is stored before finish. Every later launch
            // then takes the else branch.
            editor.commit();
            activity.finish();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
