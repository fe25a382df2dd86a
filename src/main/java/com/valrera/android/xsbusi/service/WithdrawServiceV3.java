/*
 * Wraps the withdraw config fetched through BaseService together with the withdraw, record and
 * WeChat bind requests. The static isExpired flag marks the cached config stale: it starts true,
 * is cleared by a successful fetch and set again by a successful withdrawal, so the next
 * getWithdrawConfig fetches again. A successful withdrawal also lowers GameDataService's amount by
 * the value the server returns. A successful bind stores the profile JSON in DataCenter, which
 * getUserInfo reads back.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawRecordList;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现: the withdraw config, withdrawals, their records and the WeChat account they are paid to.
 */
public class WithdrawServiceV3 extends BaseService<BaseRespBean<WithdrawConfigBean>> {

    /**
     * Set when the server's withdraw config has changed (a win, a withdrawal); the next request
     * fetches it again.
     */
    public static boolean isExpired = true;
    private static final String KEY_USER_INFO = "WX_USER_INFO";
    private static final String NET_ERROR = "网络异常，请稍后重试";

    @Override
    protected boolean isExpired() {
        // Either a stale flag or a missing config forces a fetch. The flag is static and public,
        // so code outside this class can also force one.
        return isExpired || config == null;
    }

    @Override
    protected String getRequestAction() {
        return "withdraw/config/v3";
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        // Cleared only on success, so a failed fetch leaves the config stale and the next call
        // tries again.
        isExpired = false;
    }

    /**
     * Hands over null when the config could not be fetched.
     */
    public void getWithdrawConfig(WithdrawConfigCallback callback) {
        // Decides from isExpired() after the update has run: the flag stays set only when the
        // fetch did not succeed.
        updateConfig(() -> callback.onWithdrawConfigGet(isExpired() ? null : config.data));
    }

    public int getWithdrawMode() {
        // Mode 0 until a config is held.
        return config == null ? 0 : config.data.withdrawMode;
    }

    /**
     * 提现: on success the user's amount goes down by what the server paid.
     */
    public void withdraw(int itemId, WithdrawCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // Sends the locally held amount with the request; the server's reply, not this value, is
        // what gets subtracted afterwards.
        params.put("amount", ServiceManager.getService(GameDataService.class).getAmount());
        postRequest("withdraw/v3", params, new RequestHandler<BaseRespBean<Float>>() {
            @Override
            public void onPostRequestSuccess(String query, BaseRespBean<Float> data, String md5) {
                // The server's balances have changed, so the cached config is marked stale for the
                // next getWithdrawConfig.
                isExpired = true;
                // For example, a held 3.00 and a server reply of 1.00 leave a stored amount of
                // 2.0.
                ServiceManager.getService(GameDataService.class).onWithdraw(data.data);
                callback.onWithdrawResult(new WithdrawResult(0, "提现成功"));
            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {
                callback.onWithdrawResult(new WithdrawResult(-1, NET_ERROR));
            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {
                callback.onWithdrawResult(new WithdrawResult(-1, msg));
            }
        });
    }

    public void getWithdrawRecord(int page, WithdrawRecordCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        postRequest("withdraw/record/v3", params, new RequestHandler<WithdrawRecordList>() {
            @Override
            public void onPostRequestSuccess(String query, WithdrawRecordList data, String md5) {
                callback.onWithdrawRecordResult(data);
            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {
                // A network failure is folded into the server-error path with code "-1", so the
                // callback always gets a list with code and msg set.
                onPostRequestServerError(query, "-1", NET_ERROR);
            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {
                // A fresh list carries only code and msg, so callers tell failure apart by those
                // two fields.
                WithdrawRecordList list = new WithdrawRecordList();
                list.code = code;
                list.msg = msg;
                callback.onWithdrawRecordResult(list);
            }
        });
    }

    /**
     * Binds the account a WeChat sign-in code names, and keeps its profile.
     */
    public void bindWx(String code, WxHandler.WXLoginResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        postRequest("wx/bind/v1", params, new RequestHandler<BaseRespBean<JSONObject>>() {
            @Override
            public void onPostRequestSuccess(String query, BaseRespBean<JSONObject> data, String md5) {
                // Stores the whole profile object as JSON text; binding again overwrites the
                // earlier profile.
                DataCenter.putString(KEY_USER_INFO, data.data.toJSONString());
                callback.onWxBindSuccess();
            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {
                callback.onWxBindError(NET_ERROR);
            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {
                callback.onWxBindError(msg);
            }
        });
    }

    /**
     * The bound profile as JSON (wx_uname, wx_uavatar), null while unbound.
     */
    public String getUserInfo() {
        return DataCenter.getString(KEY_USER_INFO, null);
    }
}
