// Stand-in for the QianQi integration SDK (no registry serves it): a game event (code) with the role.
package com.qianqi.integrate.bean;

public class SubmitExtraDataParams {
    private int code;
    private RoleParams roleParams;
    private String exInfo;

    public static SubmitExtraDataParams parse(int code, RoleParams roleParams) {
        SubmitExtraDataParams p = new SubmitExtraDataParams();
        p.code = code;
        p.roleParams = roleParams;
        return p;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    @Override
    public String toString() {
        return "SubmitExtraDataParams{code=" + code + ", roleParams=" + roleParams + ", exInfo=" + exInfo + "}";
    }
}
