/*
 * Base for Robolectric tests that run the app against a MockWebServer. Each test gets a new server
 * on a fixed port. The server records the last JSON body sent to each endpoint and answers from
 * the reply map. The helpers wait for those requests, read preferences, and type into, click and
 * read views on the main looper. The app's callbacks arrive on that looper, so tests use waitFor
 * or sent, which keep idling it, rather than reading state straight after an action.
 */
package com.torvirel.home.finance;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.torvirel.home.finance.util.Util;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A test backend on the port that RetroBase's finance.backend.url setting names for the whole run
 * (RetroBase reads it once per sandbox). Each endpoint answers with the JSON set by reply(); one
 * without a reply drops the connection, a network failure for the app.
 */
public abstract class BackendTestBase {
    /**
     * Set once per class load; because the system property is written on first use, later loads
     * reuse the same port.
     */
    private static final int PORT = port();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> sent = new ConcurrentHashMap<>();
    private MockWebServer server;

    private static int port() {
        String url = System.getProperty("finance.backend.url");
        if (url == null) {
            // Opening port 0 lets the OS pick a free port; the socket closes at once and only the
            // number is kept.
            try (ServerSocket socket = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("finance.backend.url", url);
        }
        return Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
    }

    @Before
    public void startBackend() throws Exception {
        // ViewModelProviders keeps the first test's Application in this static; a device has one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the leading slash so the key matches the endpoint name given to reply,
                // e.g. "/cm/list_contracts" becomes "cm/list_contracts".
                String endpoint = request.getPath().substring(1);
                try {
                    // Each request must carry a JSON object body; anything else throws inside the
                    // dispatcher.
                    sent.put(endpoint, new JSONObject(request.getBody().readUtf8()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                String body = replies.get(endpoint);
                return body == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                        : new MockResponse().setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    protected void reply(String endpoint, String json) {
        // Single quotes become double quotes, so tests can write JSON in Java strings without
        // escapes: {'status':'true'} is served as {"status":"true"}.
        replies.put(endpoint, json.replace('\'', '"'));
    }

    /** The body last sent to the endpoint, waiting for it. */
    protected JSONObject sent(String endpoint) {
        waitFor(() -> sent.containsKey(endpoint));
        return sent.get(endpoint);
    }

    /**
     * Checks without waiting, so a test can assert that a request was not made.
     */
    protected boolean wasSent(String endpoint) {
        return sent.containsKey(endpoint);
    }

    /**
     * Clears the record so a later sent() waits for a fresh request to the same endpoint.
     */
    protected void forget(String endpoint) {
        sent.remove(endpoint);
    }

    /** Runs the main looper until the condition holds, as network callbacks arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second limit; the condition is checked after each idle, with a 10 ms sleep between
        // rounds so the server thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void store(String key, String value) {
        Util.INSTANCE.setStringAgainstKey(context(), key, value);
    }

    protected static String stored(String key) {
        return Util.INSTANCE.getStringAgainstKey(context(), key);
    }

    protected static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found, since a lambda
        // cannot assign a local variable.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
