/*
 * Caches the luck-draw config fetched through BaseService (draw points, cells, warning flag) next
 * to a local list of won rewards. A fetched config seeds that list, luckDraw appends the server's
 * pick, withdraw removes by rewardId, and getLuckyDrawRewards prunes entries whose expiry has
 * passed by TimeService's clock. Draw and withdraw each post to their own action and answer the
 * callback with code 0 on success, or -1 and a message otherwise.
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.LuckDrawConfig;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽奖: draw points, the cells, the draw itself and the won rewards the server holds.
 */
public class LuckDrawService extends BaseService<BaseRespBean<LuckDrawConfig>> {

    /**
     * Starts empty, so reads before any fetch give an empty list, not null. A fetch replaces it
     * with the config's own list object, and later adds and removals go into that object.
     */
    private List<LuckDrawReward> rewards = new ArrayList<>();

    @Override
    protected boolean isExpired() {
        // Counts as expired only while no config is held, so after one successful fetch this
        // service reports no expiry.
        return config == null;
    }

    @Override
    protected boolean isUpdateBlocked() {
        return true;
    }

    @Override
    protected String getRequestAction() {
        return "lkdraw/config/v1";
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        // A null rewards field keeps whatever is already held, including rewards won locally since
        // the last fetch.
        if (config.data.rewards != null) {rewards = config.data.rewards;}
    }

    /**
     * 是否处于警告状态（疑似作弊）
     */
    public boolean isWarning() {
        return config != null && config.data.warning;
    }

    /**
     * The first draw point at or after num. Past the last configured point, points go on at the
     * last gap. Without a config there is none (Integer.MAX_VALUE).
     */
    public int getNextDrawPoint(int num) {
        // Without a config no point is known; MAX_VALUE leaves every count below it.
        if (config == null) {return Integer.MAX_VALUE;}
        int[] points = config.data.drawPoints;
        // The configured points must be ascending: the first one not below num is returned, so num
        // 6 gives 15 when the points run 5, 15.
        for (int point : points) {
            if (point >= num) {return point;}
        }
        // Extrapolation needs at least two configured points; the gap is the distance between the
        // last two, 100 in the tests.
        int last = points[points.length - 1];
        int gap = last - points[points.length - 2];
        // Rounds up to the next multiple of gap past last. With last 500 and gap 100, num 501
        // gives 500 + (1+99)/100*100 = 600, and num 650 gives 500 + (150+99)/100*100 = 700.
        return last + (num - last + gap - 1) / gap * gap;
    }

    public List<LuckDrawReward> getLuckDrawConfig() {
        // Returns the config's list itself, or null before the first fetch.
        return config == null ? null : config.data.cells;
    }

    /**
     * The won rewards not yet withdrawn or expired.
     */
    public List<LuckDrawReward> getLuckyDrawRewards() {
        // Uses the server-based clock so that expiry compares against the server's own timestamps.
        long now = ServiceManager.getService(TimeService.class).getCurrentTime();
        // Prunes the held list in place, so an expired reward is gone for every later caller too;
        // an expiry equal to now counts as expired.
        rewards.removeIf(reward -> reward.expireTimeStamp <= now);
        // Callers get a copy, so changes they make never reach the held list.
        return new ArrayList<>(rewards);
    }

    /**
     * 抽奖: the server picks a cell and holds the reward for its expiry time.
     */
    public void luckDraw(int answerNum, LuckDrawCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("answerNum", answerNum);
        postRequest("lkdraw/draw/v1", params, new RequestHandler<BaseRespBean<LuckDrawReward>>() {
            @Override
            public void onPostRequestSuccess(String query, BaseRespBean<LuckDrawReward> data, String md5) {
                // The won reward goes into the held list at once, so getLuckyDrawRewards shows it
                // without fetching the config again.
                rewards.add(data.data);
                callback.onLuckDrawComplete(new LuckDrawResult(0, "", data.data));
            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {
                // Network-level failures get a fixed message, while server errors pass the
                // server's own message through.
                callback.onLuckDrawComplete(new LuckDrawResult(-1, "网络异常，请稍后重试", null));
            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {
                callback.onLuckDrawComplete(new LuckDrawResult(-1, msg, null));
            }
        });
    }

    /**
     * 提现抽中的奖励
     */
    public void withdraw(LuckDrawReward reward, WithdrawCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rewardId", reward.rewardId);
        postRequest("lkdraw/withdraw/v1", params, new RequestHandler<BaseRespBean<Float>>() {
            @Override
            public void onPostRequestSuccess(String query, BaseRespBean<Float> data, String md5) {
                // Drops every held entry with the withdrawn rewardId. The amount in data is not
                // applied to GameDataService on this path.
                rewards.removeIf(won -> won.rewardId == reward.rewardId);
                callback.onWithdrawResult(new WithdrawResult(0, "提现成功"));
            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {
                callback.onWithdrawResult(new WithdrawResult(-1, "网络异常，请稍后重试"));
            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {
                callback.onWithdrawResult(new WithdrawResult(-1, msg));
            }
        });
    }
}
