/*
 * Read-only bean for the dial screen's weather line.
 */
package com.lib.DrCOMWS.obj;

/**
 * The weather shown on the dial screen: an icon resource, the temperature and the city.
 */
public class Weather {
    /**
     * Android drawable resource id. It stays 0, the int default, when it is not filled.
     */
    private int weatherIcon;
    private String temp;
    private String city;

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public String getTemp() {
        return temp;
    }

    public String getCity() {
        return city;
    }
}
