/*
 * Immutable role record built by the game; YJConnector.submitExtraData sends its five values as
 * the form fields data_type, server_id, role_id, role_name and role_level, and toString renders
 * all five for printing.
 */
package com.selvora.game.sdk;

/**
 * 角色数据；dataType：1 选服，2 创建角色，3 进入游戏，4 升级
 */
public class YJUserExtraData {
    private final int dataType, roleLevel;
    private final String serverID, roleID, roleName;

    public YJUserExtraData(int dataType, String serverID, String roleID, String roleName, int roleLevel) {
        this.dataType = dataType;
        this.serverID = serverID;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public int getDataType() {
        return dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    @Override
    public String toString() {
        return "YJUserExtraData{dataType=" + dataType + ", serverID=" + serverID + ", roleID=" + roleID
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + "}";
    }
}
