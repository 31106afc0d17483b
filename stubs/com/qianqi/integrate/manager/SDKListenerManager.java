// Stand-in for the QianQi integration SDK (no registry serves it): holds the game's listeners.
package com.qianqi.integrate.manager;

import com.qianqi.integrate.callback.AskPermissionCallBack;
import com.qianqi.integrate.callback.GameBackPressedCallBack;
import com.qianqi.integrate.callback.GameInitCallBack;
import com.qianqi.integrate.callback.GameLoginCallBack;
import com.qianqi.integrate.callback.GameLogoutCallBack;
import com.qianqi.integrate.callback.GamePayCallBack;
import com.qianqi.integrate.callback.GameSwitchCallBack;
import com.qianqi.integrate.callback.OpenPersonalCenterCallback;
import com.qianqi.integrate.callback.RegisterPushCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SDKListenerManager {
    private static final SDKListenerManager INSTANCE = new SDKListenerManager();

    public volatile GameInitCallBack initCallBack;
    public volatile GameLoginCallBack loginCallBack;
    public volatile GameSwitchCallBack switchCallBack;
    public volatile GameLogoutCallBack logoutCallBack;
    public volatile OpenPersonalCenterCallback personalCenterCallback;
    public volatile RegisterPushCallBack registerPushCallBack;
    public volatile GameBackPressedCallBack backPressedCallBack;
    /** Open orders by transaction id. */
    public final Map<String, GamePayCallBack> payCallBacks = Collections.synchronizedMap(new HashMap<>());
    private volatile AskPermissionCallBack askPermissionCallBack;

    public static SDKListenerManager getInstance() {
        return INSTANCE;
    }

    public AskPermissionCallBack getAskPermissionCallBack() {
        return askPermissionCallBack;
    }

    public void setAskPermissionCallBack(AskPermissionCallBack askPermissionCallBack) {
        this.askPermissionCallBack = askPermissionCallBack;
    }
}
