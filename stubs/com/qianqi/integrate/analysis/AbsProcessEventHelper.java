// Stand-in for the QianQi integration SDK (no registry serves it): process (funnel) events are kept and logged.
package com.qianqi.integrate.analysis;

import com.qianqi.integrate.QianqiState;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.bean.ProcessBean;

import java.util.Map;

public abstract class AbsProcessEventHelper {

    public static void trackProcessEvent(ProcessBean bean) {
        trackProcessEvent(bean, null);
    }

    public static void trackProcessEvent(ProcessBean bean, Map<String, Object> extra) {
        QianqiState.getInstance().trackedEvents.add(new Object[]{bean, extra});
        LogUtils.d("trackProcessEvent " + bean + " " + extra);
    }
}
