/*
 * Role fields that AimiOrder sends as roleId and serverId.
 */
package com.dralelin.sdk.base;

public class AimiRoleData {
    public String roleId;
    public String serverId;
}
