/*
 * Joins a fixed host and a fixed path into the weather service address that getWeatherURL returns.
 */
package com.lib.DrCOMWS.Tool.Net;

public class RequestURL {
    private static String weather_Host = "http://apis.baidu.com";
    private static String weather_Webroot = "/apistore/weatherservice/";

    public static String getWeatherURL() {
        return weather_Host + weather_Webroot;
    }
}
