// Stand-in for the QianQi integration SDK (no registry serves it): game event params from a role JSON.
package com.qianqi.sdk;

import com.qianqi.integrate.bean.RoleParams;
import com.qianqi.integrate.bean.SubmitExtraDataParams;

public class ParsePayParams {

    /** Bad JSON gives an empty role. */
    public static SubmitExtraDataParams parse(int code, String roleInfoJson) {
        return SubmitExtraDataParams.parse(code, RoleParams.parse(roleInfoJson));
    }
}
