// Stand-in for the QianQi integration SDK (no registry serves it): a signed-in account.
package com.qianqi.integrate.bean;

public class LoginResult {
    private String userId;
    private String token;
    private RealAuthInfo realAuthInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRealAuthInfo(RealAuthInfo realAuthInfo) {
        this.realAuthInfo = realAuthInfo;
    }
}
