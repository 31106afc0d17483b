/*
 * Lazily created singleton for game-event reporting; gameEvent receives the activity, submitted
 * extra-data params and an extra info string.
 */
package com.renlara.xiaomi.helper;

import android.app.Activity;

import com.qianqi.integrate.bean.SubmitExtraDataParams;

/**
 * 游戏事件相关辅助类
 *
 */

public class GameEventHelper {

    private static GameEventHelper instance;

    public static GameEventHelper getInstance() {
        if (instance == null) {
            instance = new GameEventHelper();
        }
        return instance;
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {

    }
}
