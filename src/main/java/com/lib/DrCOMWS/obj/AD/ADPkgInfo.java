package com.lib.DrCOMWS.obj.AD;

/**
 * Reply of the ad package query (RetrofitUtils4AD.getADPkgInfo); no member of it is read yet.
 */
public class ADPkgInfo {
}
