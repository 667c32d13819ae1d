/*
 * Describes one organization tree node as a LitePal row: aid, name, type, status, pid and an
 * OrganizationInfo. aid, name and type can be read and written. status, pid and organizationInfo
 * have setters only, so the shown code can store them but not read them back.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * A node of the organization tree (type "school" has no children to load). Stored by LitePal
 * (table organizationnode) as the history of chosen organizations.
 */
public class OrganizationNode extends DataSupport {
    private String aid;
    private String name;
    private String type;
    private String status;
    private String pid;
    private OrganizationInfo organizationInfo;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setOrganizationInfo(OrganizationInfo organizationInfo) {
        this.organizationInfo = organizationInfo;
    }
}
