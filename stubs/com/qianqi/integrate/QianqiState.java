// Stand-in for the QianQi integration SDK (no registry serves it): the host's runtime state (config, plug-ins, login, kept events).
package com.qianqi.integrate;

import com.qianqi.integrate.adapter.ActivityListenerAdapter;
import com.qianqi.integrate.adapter.PocketPayAdapter;
import com.qianqi.integrate.adapter.PocketPushAdapter;
import com.qianqi.integrate.adapter.PocketUserAdapter;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.SDKConfigData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QianqiState {
    private static final QianqiState INSTANCE = new QianqiState();

    public volatile SDKConfigData config;
    public PocketUserAdapter user;
    public PocketPayAdapter pay;
    public ActivityListenerAdapter lifecycle;
    public PocketPushAdapter push;
    public volatile boolean init;
    public volatile boolean privacyAgreed;
    public volatile boolean floatVisible;
    /** Last login the user adapter confirmed; cleared on logout. */
    public volatile LoginResult loginResult;
    /** gameEvent calls, as text at the time of the call. */
    public final List<String> gameEvents = new CopyOnWriteArrayList<>();
    /** trackEvent / trackProcessEvent calls: {bean, dimension}. */
    public final List<Object[]> trackedEvents = new CopyOnWriteArrayList<>();

    public static QianqiState getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return init;
    }
}
