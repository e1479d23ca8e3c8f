/*
 * Each setter only stores its argument in the matching public field; XmSdk's setRoleInfo logs
 * roleId, roleLevel and zoneId.
 */
package com.xingma.sdk.bean;

/**
 * Stand-in for the XingMa SDK's role report.
 */
public class RoleInfo {

    public String roleId;
    public String roleName;
    public int roleLevel;
    public String roleLevelStr;
    public String zoneId;
    public String zoneName;
    public int balance;
    public int vip;
    public String partyName;
    public long createTime;
    public long levelTime;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelStr(String roleLevelStr) {
        this.roleLevelStr = roleLevelStr;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLevelTime(long levelTime) {
        this.levelTime = levelTime;
    }
}
