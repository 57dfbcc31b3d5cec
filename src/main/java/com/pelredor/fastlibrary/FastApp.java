/*
 * Holds process-wide static settings for the library: the Application, base URL, debug flag, token
 * and login activity class. initialize sets the first three and adds an Android log adapter to
 * Logger. It is meant to run once, because each call adds another adapter. The token and login
 * class stay null until their setters are called.
 */
package com.pelredor.fastlibrary;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class FastApp {

    private static Application application;
    private static String baseUrl;
    private static boolean isDebug;
    private static String token;
    private static Class loginClass;

    public static void initialize(Application app, String baseUrl, boolean isDebug) {
        setApplication(app);
        setBaseUrl(baseUrl);
        setIsDebug(isDebug);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Class getLoginClass() {
        return loginClass;
    }

    public static void setLoginClass(Class loginClass) {
        FastApp.loginClass = loginClass;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Private, so the Application can only be set through initialize.
     */
    private static void setApplication(Application application) {
        FastApp.application = application;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        FastApp.baseUrl = baseUrl;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        FastApp.token = token;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        FastApp.isDebug = isDebug;
    }

}
