/*
 * Request bean with setters only. It is filled, then turned into the JSON shape shown for the
 * native DrLogin, so the field names are the keys.
 */
package com.lib.DrCOMWS.obj.dial;

/**
 * The login request handed to the native DrLogin as JSON:
 * {"loginInfo":{"carrier":..,"loginID":..,"loginPass":..,"simCarrier":1,"deviceID":..,
 * "macAddress":..,"param":..}}; param carries options such as "R8=<minutes>" (timed sign-out).
 */
public class LoginParam {
    /**
     * The only top-level member. It has to be set before the object is turned into JSON, or
     * loginInfo is missing.
     */
    private LoginInfo loginInfo;

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * Static nested class, so it can be built without a LoginParam instance.
     */
    public static class LoginInfo {
        private String carrier;
        private String loginID;
        private String loginPass;
        /**
         * int, so the JSON holds a number, not text.
         */
        private int simCarrier;
        private String deviceID;
        private String macAddress;
        /**
         * Option string passed through unchanged, such as the timed sign-out entry in the class
         * comment.
         */
        private String param;

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setLoginID(String loginID) {
            this.loginID = loginID;
        }

        public void setLoginPass(String loginPass) {
            this.loginPass = loginPass;
        }

        public void setSimCarrier(int simCarrier) {
            this.simCarrier = simCarrier;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
