/*
 * Models the login-style reply as nested objects: resultMsg, an ssoMsg holding a main and a wx
 * account, the user's details in MainAccMsg, pointsinfo and isNewUser. All nested types are
 * read-only, so a reply is read through chains such as
 * getSsoMsg().getMainAccount().getAccessToken().
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of the passport login, WeChat login, token refresh and password reset: the account and
 * its token (ssoMsg), the user's details (mainAccMsg) and points.
 */
public class PassportLoginResult {
    /**
     * resultMsg and ssoMsg start as empty objects, so their getters do not return null unless
     * something replaces them. mainAccMsg and pointsinfo have no default.
     */
    private ResultMsg resultMsg = new ResultMsg();
    private SsoMsg ssoMsg = new SsoMsg();
    private MainAccMsg mainAccMsg;
    private PointsInfo pointsinfo;
    /**
     * An int defaulting to 0, so a reply that leaves it out reads as 0, not 1.
     */
    private int isNewUser;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public SsoMsg getSsoMsg() {
        return ssoMsg;
    }

    public MainAccMsg getMainAccMsg() {
        return mainAccMsg;
    }

    public PointsInfo getPointsinfo() {
        return pointsinfo;
    }

    /**
     * 1 when the WeChat login has just registered the user.
     */
    public int getIsNewUser() {
        return isNewUser;
    }

    public static class SsoMsg {
        /**
         * mainAccount starts null while wxAccount starts as an empty WxAccount. So
         * getMainAccount().getAccessToken() needs a null check, while getWxAccount().getUnionid()
         * at worst yields null.
         */
        private MainAccount mainAccount;
        private WxAccount wxAccount = new WxAccount();

        public MainAccount getMainAccount() {
            return mainAccount;
        }

        public WxAccount getWxAccount() {
            return wxAccount;
        }
    }

    /**
     * Holds the main account's name, password, access token and userInvc, all as text; they match
     * the PassportInfo fields of the same names.
     */
    public static class MainAccount {
        private String userName;
        private String password;
        private String accessToken;
        private String userInvc;

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getUserInvc() {
            return userInvc;
        }
    }

    public static class WxAccount {
        private String userName;
        private String accessToken;
        private String unionid;

        public String getUserName() {
            return userName;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getUnionid() {
            return unionid;
        }
    }

    /**
     * The user's details, also sent by the user info request.
     */
    public static class MainAccMsg {
        private String companyId;
        private String company;
        private String email;
        private String nickName;
        private String pericon;
        private String phone;
        private String sex;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompany() {
            return company;
        }

        public String getEmail() {
            return email;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPericon() {
            return pericon;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }
    }
}
