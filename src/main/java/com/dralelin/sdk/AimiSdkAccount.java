/*
 * Holds the current role data in a lazily created singleton. getRoleData gives null until
 * setRoleData runs, and each later call replaces the earlier value.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiRoleData;

public class AimiSdkAccount {
    private static AimiSdkAccount aimiSdkAccount;
    private AimiRoleData roleData;

    public static AimiSdkAccount getInstance() {
        if (aimiSdkAccount == null) {
            aimiSdkAccount = new AimiSdkAccount();
        }
        return aimiSdkAccount;
    }

    public void setRoleData(AimiRoleData roleData) {
        this.roleData = roleData;
    }

    public AimiRoleData getRoleData() {
        return roleData;
    }
}
