/*
 * Filled field by field through setters, then consumed as a whole. With no getters, the values
 * leave the object only when it is serialised. Any setter that is not called leaves its field
 * null.
 */
package com.quanovex.duodianbase.obj;

/**
 * The app's details handed to the web pages' JavaScript as JSON (portal, device, SSO account).
 */
public class Web4JSDuodianParam {
    private String portalid;
    private String portalname;
    private String portalaccount;
    private String deviceuuid;
    private String protocolver;
    private String idfa;
    private String ssoaccount;
    /**
     * The access token set here reaches the page's scripts along with the account and WeChat union
     * id.
     */
    private String ssoaccesstoken;
    private String ssowxunionid;
    private String invitationcode;
    private String nickname;

    public void setPortalid(String portalid) {
        this.portalid = portalid;
    }

    public void setPortalname(String portalname) {
        this.portalname = portalname;
    }

    public void setPortalaccount(String portalaccount) {
        this.portalaccount = portalaccount;
    }

    public void setDeviceuuid(String deviceuuid) {
        this.deviceuuid = deviceuuid;
    }

    public void setProtocolver(String protocolver) {
        this.protocolver = protocolver;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setSsoaccount(String ssoaccount) {
        this.ssoaccount = ssoaccount;
    }

    public void setSsoaccesstoken(String ssoaccesstoken) {
        this.ssoaccesstoken = ssoaccesstoken;
    }

    public void setSsowxunionid(String ssowxunionid) {
        this.ssowxunionid = ssowxunionid;
    }

    public void setInvitationcode(String invitationcode) {
        this.invitationcode = invitationcode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
