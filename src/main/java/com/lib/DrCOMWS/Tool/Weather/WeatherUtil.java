/*
 * Declares an empty class in the weather package, with no members.
 */
package com.lib.DrCOMWS.Tool.Weather;

public class WeatherUtil {
}
