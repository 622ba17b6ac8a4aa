/*
 * Holds app-wide settings: the local SQLite schema version and name, the shared-preferences file
 * name, and the server base URL.
 */
package com.vellerex.everestxpressdelivery.retrofit;

public class Constants {

    public static final int SQLITE_DATABASE_VERSION = 2;
    public static final String SQLITE_DATABASE = "st_courier";
    public static final String SHARE_PREF = "st_cargo_delivery";
    public static final String BASE_URL = "https://203.0.113.10:81/delivery_app_php/index.php/";
}
