/*
 * Holds a portal id and a name as read-only text; both stay null until filled.
 */
package com.quanovex.duodianbase.obj;

/**
 * An organization's portal: its portal id and name.
 */
public class OrganizationInfo {
    private String portalid;
    private String name;

    public String getPortalid() {
        return portalid;
    }

    public String getName() {
        return name;
    }
}
