/*
 * Static entry point for the reward business. Each method looks up its service in ServiceManager
 * and delegates to it, so all callers share one service instance and its cached config. init must
 * run first: it opens DataCenter, sets the base URL every request is built from, drops any earlier
 * services and starts the config fetches. The getters read whatever config the services hold at
 * the time of the call.
 */
package com.valrera.android.xsbusi;

import android.content.Context;

import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.bridge.android.ChaiCallback;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.service.BaseService;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.LuckDrawService;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valrera.android.xsbusi.service.TimeService;
import com.valrera.android.xsbusi.service.WithdrawServiceV3;

import java.util.List;

/**
 * 业务SDK入口. Callbacks arrive on the main looper.
 */
public class XSBusiSdk {

    /**
     * Reads the server's address from the app's settings (strings xs_server_host, xs_server_port)
     * and fetches the time, red-packet and luck-draw configs, waiting for them.
     */
    public static void init(Context context) {
        DataCenter.init(context);
        BaseService.serverUrl = "http://" + getSetting(context, "xs_server_host") + ":" + getSetting(context, "xs_server_port") + "/";
        // Clearing happens after the new URL is set and before the fetches, so services left by an
        // earlier init, with config from the earlier server, are replaced by fresh instances.
        ServiceManager.clear();
        // The fetch completion callbacks have nothing to do; the fetches are there to fill each
        // service's config.
        Runnable nothing = () -> { };
        ServiceManager.getService(TimeService.class).updateConfig(nothing);
        ServiceManager.getService(RedPacketService.class).updateConfig(nothing);
        ServiceManager.getService(LuckDrawService.class).updateConfig(nothing);
    }

    private static String getSetting(Context context, String name) {
        // getIdentifier returns 0 for a name that is not defined, and getString(0) then throws
        // Resources.NotFoundException, so the app must define both strings.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * 用户余额
     */
    public static String getUserAmount() {
        return String.valueOf(ServiceManager.getService(GameDataService.class).getAmount());
    }

    public static boolean isWXBind() {
        // A non-null profile string counts as bound, the same test XSSdk.getUserInfo uses.
        return ServiceManager.getService(WithdrawServiceV3.class).getUserInfo() != null;
    }

    /**
     * 业务开关 (server config)
     */
    public static boolean isBusiOpen() {
        RedPacketService service = ServiceManager.getService(RedPacketService.class);
        // Because of the short-circuit, a service without a fetched config gives false and never
        // touches config.data. The business stays off until the red-packet fetch has succeeded.
        return service.isConfigReady() && service.config.data.busiOpen;
    }

    public static int getNextDrawPoint(int num) {
        return ServiceManager.getService(LuckDrawService.class).getNextDrawPoint(num);
    }

    public static RedPacketRewardConfig getWinReward(int level, int groupId) {
        return ServiceManager.getService(RedPacketService.class).getWinRewardConfig(level, groupId);
    }

    public static RedPacketRewardConfig getExtraRewardConfig(int level, int groupId) {
        return ServiceManager.getService(RedPacketService.class).getExtraRewardConfig(level, groupId);
    }

    public static RedPacketRewardConfig getAchiveTaskRewardConfig(int level) {
        return ServiceManager.getService(RedPacketService.class).getAchiveTaskRewardConfig(level);
    }

    public static void getRedPacketReward(String configId, boolean needVideo, RewardCallback callback) {
        ServiceManager.getService(RedPacketService.class).getRedPacketReward(configId, needVideo, callback);
    }

    /**
     * 拆红包冷却时间(秒)
     */
    public static int getChaiCD() {
        return ServiceManager.getService(RedPacketService.class).getChaiRedPacketCD();
    }

    public static void getChaiRedPacketConfig(int index, ChaiCallback callback) {
        ServiceManager.getService(RedPacketService.class).getChaiRedPacketConfig(index, callback);
    }

    public static void getNewWithdrawConfig(WithdrawConfigCallback callback) {
        ServiceManager.getService(WithdrawServiceV3.class).getWithdrawConfig(callback);
    }

    public static int getWithdrawMode() {
        return ServiceManager.getService(WithdrawServiceV3.class).getWithdrawMode();
    }

    /**
     * The two withdraw overloads go to different services: an int item id goes to the withdrawal
     * service, and a won LuckDrawReward goes to the luck-draw service. Both report through
     * WithdrawCallback.
     */
    public static void withdraw(int itemId, WithdrawCallback callback) {
        ServiceManager.getService(WithdrawServiceV3.class).withdraw(itemId, callback);
    }

    public static void withdraw(LuckDrawReward reward, WithdrawCallback callback) {
        ServiceManager.getService(LuckDrawService.class).withdraw(reward, callback);
    }

    public static void getWithdrawRecord(int page, WithdrawRecordCallback callback) {
        ServiceManager.getService(WithdrawServiceV3.class).getWithdrawRecord(page, callback);
    }

    /**
     * 绑定微信: WeChat sign-in, then the server binds the account it names.
     */
    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        // login reports either a code or an error. A null code means sign-in failed, and the error
        // goes straight to the caller. Otherwise the code goes to bindWx, which reports through
        // the same callback, so the caller hears exactly one outcome.
        WxHandler.login(BaseService.serverUrl, (code, error) -> {
            if (code == null) {
                callback.onWxBindError(error);
            } else {
                ServiceManager.getService(WithdrawServiceV3.class).bindWx(code, callback);
            }
        });
    }

    /**
     * 抽奖格子
     */
    public static List<LuckDrawReward> getLuckDrawConfig() {
        return ServiceManager.getService(LuckDrawService.class).getLuckDrawConfig();
    }

    /**
     * 已抽中、尚未提现且未过期的奖励
     */
    public static List<LuckDrawReward> getLuckyDrawRewards() {
        return ServiceManager.getService(LuckDrawService.class).getLuckyDrawRewards();
    }

    public static void luckDraw(int answerNum, LuckDrawCallback callback) {
        ServiceManager.getService(LuckDrawService.class).luckDraw(answerNum, callback);
    }
}
