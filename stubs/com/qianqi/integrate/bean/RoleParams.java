// Stand-in for the QianQi integration SDK (no registry serves it): the player's role.
package com.qianqi.integrate.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleParams {
    private String serverId;
    private String platformServerId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private int vipLevel;
    private String rExInfo;

    /** Role from a JSON object with the field names below; bad JSON gives an empty role. */
    public static RoleParams parse(String json) {
        RoleParams r = new RoleParams();
        try {
            JSONObject o = new JSONObject(json);
            r.serverId = o.optString("serverId", null);
            r.platformServerId = o.optString("platformServerId", null);
            r.serverName = o.optString("serverName", null);
            r.roleId = o.optString("roleId", null);
            r.roleName = o.optString("roleName", null);
            r.roleLevel = o.optString("roleLevel", null);
            r.vipLevel = o.optInt("vipLevel");
            r.rExInfo = o.optString("rExInfo", null);
        } catch (JSONException e) {
            return new RoleParams();
        }
        return r;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setPlatformServerId(String platformServerId) {
        this.platformServerId = platformServerId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    @Override
    public String toString() {
        return "RoleParams{serverId=" + serverId + ", platformServerId=" + platformServerId + ", serverName=" + serverName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel
                + ", rExInfo=" + rExInfo + "}";
    }
}
