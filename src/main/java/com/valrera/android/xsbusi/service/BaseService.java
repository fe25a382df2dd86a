/*
 * Base for services that cache a server config of type T and make JSON POST requests. updateConfig
 * checks isExpired, merges overlapping fetches into one request and always reports completion on
 * the main looper; postRequest serves other actions. Both go through send, which does the HTTP
 * call on a new thread. send then posts the handler call to the main looper or, for a blocking
 * fetch, waits and runs it on the caller's thread. A subclass must extend BaseService with a
 * concrete type argument, because T is read from its generic superclass.
 */
package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.valrera.android.xsbusi.module.BaseRespBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * A service whose config comes from the server. Requests post their params as JSON to
 * serverUrl + action on a background thread; the answer is {code, msg, data} and its outcome
 * reaches the RequestHandler on the main looper.
 */
public abstract class BaseService<T> {

    /**
     * The server's address, set by XSBusiSdk.init from the app's setting.
     */
    public static String serverUrl;

    /**
     * The config as last fetched, null until a fetch succeeds.
     */
    public T config;
    // Non-null while a config fetch runs: what to run when it ends.
    private List<Runnable> waiting;

    /**
     * Checked on every updateConfig call; true starts a fetch unless one is already running.
     */
    protected abstract boolean isExpired();

    protected abstract String getRequestAction();

    /**
     * Whether a config fetch blocks its caller until answered, so the config is there as soon as
     * updateConfig returns.
     */
    protected boolean isUpdateBlocked() {
        return false;
    }

    /**
     * Runs right after config is replaced and before the waiting callbacks are posted, so those
     * callbacks see any state it derives.
     */
    protected void onUpdateConfigSuccess() {
    }

    /**
     * Fetches the config when it is expired, then runs done on the main looper, whether or not the
     * fetch worked.
     */
    public void updateConfig(Runnable done) {
        if (!isExpired()) {
            // Posted instead of run inline, so done always runs later on the main looper, the same
            // as after a real fetch.
            new Handler(Looper.getMainLooper()).post(done);
            return;
        }
        // A fetch is already running, so done joins its list instead of sending a second request.
        if (waiting != null) {
            waiting.add(done);
            return;
        }
        waiting = new ArrayList<>();
        waiting.add(done);
        // Reads T from the subclass declaration: class X extends BaseService<Cfg> gives Cfg. A
        // subclass that does not name T directly makes this cast fail.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        send(getRequestAction(), new HashMap<>(), type, isUpdateBlocked(), new RequestHandler<T>() {
            @Override
            public void onPostRequestSuccess(String query, T data, String md5) {
                config = data;
                onUpdateConfigSuccess();
                endUpdate();
            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {
                endUpdate();
            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {
                endUpdate();
            }
        });
    }

    private void endUpdate() {
        // Every queued callback is posted in arrival order. Clearing waiting afterwards lets the
        // next expired updateConfig start a new fetch.
        for (Runnable runnable : waiting) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
        waiting = null;
    }

    /**
     * The answer's data is parsed into the type the handler is declared with.
     */
    protected <D> void postRequest(String action, Map<String, Object> params, RequestHandler<D> handler) {
        // Reads D from the handler class's first implemented interface, so the handler must be a
        // class such as an anonymous one implementing RequestHandler with a concrete type
        // argument.
        Type type = ((ParameterizedType) handler.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        send(action, params, type, false, handler);
    }

    private <D> void send(String action, Map<String, Object> params, Type type, boolean blocked, RequestHandler<D> handler) {
        String query = JSON.toJSONString(params);
        if (!blocked) {
            new Thread(() -> new Handler(Looper.getMainLooper()).post(call(action, query, type, handler))).start();
            return;
        }
        // Still on its own thread, no network on the caller's; the caller waits for the outcome.
        FutureTask<Runnable> task = new FutureTask<>(() -> call(action, query, type, handler));
        new Thread(task).start();
        Runnable outcome;
        try {
            // Waits for the worker thread; the outcome then runs here on the caller's thread, not
            // on the main looper.
            outcome = task.get();
        } catch (Exception e) {
            // Reached only if the wait itself fails, for example when the caller is interrupted;
            // call catches its own exceptions.
            outcome = () -> handler.onPostRequestFail(query, -1, e.toString());
        }
        outcome.run();
    }

    /**
     * Runs the request and returns the handler call for its outcome.
     */
    private static <D> Runnable call(String action, String query, Type type, RequestHandler<D> handler) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + action).openConnection();
            // A connection not made within 3 s, or a read that stalls for 5 s, throws, and the
            // catch below reports that as code -1.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
            int responseCode = conn.getResponseCode();
            // Any status other than 200, including the other 2xx codes, is reported as a failure
            // with the HTTP code and reason.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                String responseMsg = conn.getResponseMessage();
                return () -> handler.onPostRequestFail(query, responseCode, responseMsg);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so
                // the loop stops exactly at the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String text = body.toString("UTF-8");
            // The first pass reads only code and msg, so a server error does not need a body that
            // parses as D.
            BaseRespBean<?> resp = JSON.parseObject(text, BaseRespBean.class);
            if (!"0".equals(resp.code)) {
                return () -> handler.onPostRequestServerError(query, resp.code, resp.msg);
            }
            // The second pass parses the whole answer, envelope included, into D. Config types
            // such as RedPacketConfigV2 are themselves BaseRespBean subclasses, which is why
            // callers read config.data.
            D data = JSON.parseObject(text, type);
            // %032x pads to 32 hex digits, so a digest whose value is small still prints at full
            // length. Example: a value of 0xab prints as 30 zeros followed by "ab".
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body.toByteArray())));
            return () -> handler.onPostRequestSuccess(query, data, md5);
        } catch (Exception e) {
            // Any exception, from a bad URL to unparsable JSON, becomes a failure with code -1 and
            // the exception's text.
            return () -> handler.onPostRequestFail(query, -1, e.toString());
        }
    }

    /**
     * query is the JSON sent; md5 the digest of the answer's body.
     */
    public interface RequestHandler<D> {
        void onPostRequestSuccess(String query, D data, String md5);

        void onPostRequestFail(String query, int responseCode, String responseMsg);

        void onPostRequestServerError(String query, String code, String msg);
    }
}
