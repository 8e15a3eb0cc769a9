package com.rennovio.yswapp;

import com.rennovio.yswapp.data.http.MyHttpClient;
import com.rennovio.yswapp.server.YswServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the replacement backend (stubs/server, YswServer) once per JVM (per Robolectric sandbox
 * class loader) on a free 127.0.0.1 port and points the app at it through the system property
 * yswapp.server. Call TestServer.start() from a @BeforeClass / @Before; it is cheap after the first call.
 */
public final class TestServer {

    private static YswServer server;

    private TestServer() {}

    /** Starts the server if needed, sets yswapp.server, returns the running server. */
    public static synchronized YswServer start() {
        if (server == null) {
            try {
                server = YswServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            final YswServer s = server;
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        }
        System.setProperty(MyHttpClient.SERVER_PROPERTY, url());
        return server;
    }

    /** The running server (started on first use): test hooks markPaid, lastSmsCode, reset, ... */
    public static YswServer server() { return start(); }

    /** "http://127.0.0.1:<port>", the value of yswapp.server. */
    public static String url() { return server.baseUrl(); }

    /** Reloads the seed data, dropping everything earlier tests did (sessions included). */
    public static void reset() {
        try {
            start().reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
