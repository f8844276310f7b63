package com.renladex.bike;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.BikeServer;

/**
 * Starts one stand-in server for the whole test run on a free loopback port and points the app's
 * URL settings at it, before any test loads the classes that read them. The server itself is kept in
 * the system properties as "bike.server" (TestSupport.reports reads its state): Robolectric's sandbox
 * loads server.* afresh, so a static field set here would not reach the tests.
 */
public class ServerRunListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("bike.api.url") == null) {
            BikeServer server = BikeServer.start(0);
            System.setProperty("bike.api.url", server.apiUrl());
            System.setProperty("bike.system.url", server.systemUrl());
            System.getProperties().put("bike.server", server);
        }
    }
}
