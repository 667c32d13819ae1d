/*
 * Groups the SSO result, the user details (reusing PassportLoginResult.MainAccMsg) and the points;
 * all three start null.
 */
package com.quanovex.duodianbase.obj;

/**
 * Reply of the SSO user info request: the user's details and points.
 */
public class GetUserInfoResult {
    private ResultMsg resultMsg;
    private PassportLoginResult.MainAccMsg mainAccMsg;
    private PointsInfo pointsInfo;

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public PassportLoginResult.MainAccMsg getMainAccMsg() {
        return mainAccMsg;
    }

    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }
}
