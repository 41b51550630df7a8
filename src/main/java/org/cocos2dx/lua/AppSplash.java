/*
 * Splash screen that starts AppActivity when the splash stops and finishes itself, so Back skips
 * it; the background is white.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class AppSplash extends SFOnlineSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
