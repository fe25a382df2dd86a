// Stand-in for WeChat sign-in: asks the game's server stand-in for a sign-in code of the account its data names.
package com.valrera.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

public class WxHandler {

    public interface WXLoginResultCallback {
        void onWxBindSuccess();

        void onWxBindError(String msg);
    }

    public interface AuthCallback {
        /**
         * code is null when sign-in failed, error says why.
         */
        void onAuth(String code, String error);
    }

    /**
     * Signs in on a background thread; the outcome reaches callback on the main looper.
     */
    public static void login(String serverUrl, AuthCallback callback) {
        new Thread(() -> {
            Runnable outcome;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "wx/auth").openConnection();
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(5000);
                conn.setDoOutput(true);
                conn.getOutputStream().close();
                JSONObject resp = JSON.parseObject(conn.getInputStream(), JSONObject.class);
                String code = resp.getJSONObject("data").getString("code");
                outcome = () -> callback.onAuth(code, null);
            } catch (Exception e) {
                outcome = () -> callback.onAuth(null, "微信登录失败，请稍后重试");
            }
            new Handler(Looper.getMainLooper()).post(outcome);
        }).start();
    }
}
