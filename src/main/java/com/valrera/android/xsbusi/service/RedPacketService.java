/*
 * Builds red-packet reward offers from a config fetched by the base service, keeps each offer in
 * memory under its configId, and pays it out later, either directly or after an ad plays. The
 * builders draw a value from a configured range. All of them except the daily one may swap that
 * value for the anti-mode amount. Each registers its offer in rewardConfigMap. getRedPacketReward
 * then looks the offer up, blocks repeat claims through rewardDoingMap, and reports the final
 * amount to GameDataService and the caller's callback. A daily win counter in DataCenter is reset
 * when the formatted date changes, and it feeds the anti-mode check.
 */
package com.valrera.android.xsbusi.service;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.bridge.android.ChaiCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.AntiConfig;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.Reward1;
import com.valrera.android.xsbusi.module.Reward5Cfg;
import com.valrera.android.xsbusi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RedPacketService extends BaseService<RedPacketConfigV2> {

    /**
     * Starts true so the base class treats the config as stale until the first successful update;
     * onUpdateConfigSuccess clears it and nothing in this class sets it back.
     */
    private boolean expired = true;
    /**
     * Offers waiting to be claimed, keyed by configId; entries leave only when a claim pays
     * without video or when its ad finishes, so offers whose ad errors stay claimable.
     */
    private Map<String, RedPacketRewardConfig> rewardConfigMap = new HashMap<>();
    /**
     * Ids whose claim has started; only ad error or cooldown remove an id, so a finished claim
     * leaves its id here and any later claim of it returns silently.
     */
    private Set<String> rewardDoingMap = new HashSet<>();
    /**
     * Dates become two-digit-year day strings, so two timestamps compare equal only on the same
     * calendar day; this is how the daily counter notices a new day.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
    private static final String KEY_SUC_COUNT = "DT_SUC_COUNT";
    /**
     * True while a chai ad is showing, so repeat calls return early; each of the three ad
     * callbacks that can end it resets the flag.
     */
    private boolean CHAING = false;

    private static final String KEY_DAILY_SUC_COUNT = "SUC_DAILY_COUNT";
    private static final String KEY_DAILY_DATE = "SUC_DAILY_DATE";

    @Override
    protected boolean isExpired() {
        return expired;
    }

    @Override
    protected boolean isUpdateBlocked() {
        return true;
    }

    @Override
    protected String getRequestAction() {
        return "base/tv/config/v4";
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        expired = false;

        // Fills gaps after each successful load: a missing anti config gets antiReward 0.01,
        // dailyCount 150 and doubleValue 1; zero fullvideo and playTime become 100 and 10; a null
        // doublevalue becomes {3,3}, so every multiplier draw then gives 3.
        if (isConfigReady()){
            if (config.data.antiConfig == null){
                config.data.antiConfig = new AntiConfig();
                config.data.antiConfig.antiReward = 0.01f;
                config.data.antiConfig.dailyCount = 150;
                config.data.antiConfig.doubleValue = 1;
            }
            if (config.data.fullvideo == 0) {config.data.fullvideo = 100;}
            if (config.data.playTime == 0) {config.data.playTime = 10;}
            if (config.data.doublevalue == null) {config.data.doublevalue = new int[]{3,3};}
        }
    }

    public String getConfig(){
        return JSON.toJSONString(config);
    }

    public void reportLevel(int level){
        // DeepService is told first; the posted request ignores its outcome, since all three
        // handlers are empty.
        ServiceManager.getService(DeepService.class).onKeyLevel(level);
        Map<String, Object> map = new HashMap<>();
        map.put("gateNumber", level);
        postRequest("dfdr/gate/num/v1", map, new RequestHandler<BaseRespBean>() {
            @Override
            public void onPostRequestSuccess(String query, BaseRespBean data, String md5) {

            }

            @Override
            public void onPostRequestFail(String query, int responseCode, String responseMsg) {

            }

            @Override
            public void onPostRequestServerError(String query, String code, String msg) {

            }
        });
    }

    /**
     * 获取拆红包需要等待的时间
     */
    public int getChaiRedPacketCD(){
        // Falls back to Integer.MAX_VALUE when no positive cd is configured, so a caller waiting
        // on it never reaches the end of the wait.
        if (isConfigReady() && config.data.chaiCfg != null && config.data.chaiCfg.cd > 0){
            return config.data.chaiCfg.cd;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 拆红包
     * 播放激励视频，结束后生成本次拆红包获得的奖励配置
     */
    public void getChaiRedPacketConfig(int index, ChaiCallback callback){
        // These guards return without invoking the callback, so a caller gets no result when
        // config or chaiCfg is missing or a chai ad is already running.
        if (!isConfigReady()) {return;}
        if (config.data.chaiCfg == null) {return;}
        if (CHAING) {return;}
        CHAING = true;
        AdData adData = new AdData();
        adData.setId("1004");
        adData.setSource("1004");
        adData.setType("reward_video");
        adData.setRedPacket(true);
        XSAdSdk.showAd(adData, new XSAdSdk.VideoRewardCallback() {
            @Override
            public void onAdPlay() {

            }

            @Override
            public void onAdOver() {
                CHAING = false;
                RedPacketRewardConfig config = new RedPacketRewardConfig();
                // Draws from chaiCfg.reward[0..1]; in anti mode the fixed antiReward replaces the
                // draw, and the offer is marked type 2.
                float value = Utils.getRandomFloat(RedPacketService.this.config.data.chaiCfg.reward[0], RedPacketService.this.config.data.chaiCfg.reward[1]);
                value = isAntiModeOn(1004) ?  getAntiModeReward() :value;
                config.source = 1004;
                config.value = value;
                config.type = 2;
                // Registered before the callback fires, so the caller can pass the configId
                // straight to getRedPacketReward.
                rewardConfigMap.put(config.configId, config);
                callback.onRedPacketConfigGet(new ChaiRedPacketConfigResult(0, "", index, config));
            }

            @Override
            public void onAdError() {
                CHAING = false;
                callback.onRedPacketConfigGet(new ChaiRedPacketConfigResult(-1, "视频播放失败，请稍后重试", index, null));
            }

            @Override
            public void onAdCD() {
                // Cooldown only clears the flag; no result reaches the callback.
                CHAING = false;
            }
        });
    }

    /**
     * 获取每日红包
     */
    public RedPacketRewardConfig getDailyTaskRewardConfig(){
        if (!isConfigReady()){return null;}


        RedPacketRewardConfig config = new RedPacketRewardConfig();
        config.source = 1005;
        // Unlike the other sources, the daily reward is never replaced by the anti-mode value;
        // dailyTaskReward must hold at least two entries.
        config.value = Utils.getRandomFloat(this.config.data.dailyTaskReward[0], this.config.data.dailyTaskReward[1]);
        config.type = 0;
        rewardConfigMap.put(config.configId, config);
        return config;
    }

    /**
     * 获取成就红包
     */
    public RedPacketRewardConfig getAchiveTaskRewardConfig(int level){
        if (!isConfigReady()){return null;}

        RedPacketRewardConfig config = new RedPacketRewardConfig();
        config.source = 1006;
        config.value = getAchiveTaskRewardValue(level);
        // When LuckDrawService warns, the value is forced to 0.01 whatever the level.
        if (ServiceManager.getService(LuckDrawService.class).isWarning()){
            config.value = 0.01f;
        }
        config.type = 0;
        config.index = level;
        rewardConfigMap.put(config.configId, config);
        return config;
    }

    public float getAchiveTaskRewardValue(int level) {
        // A missing array or an out-of-range level gives 0; with 5 entries, level 5 returns 0f.
        if (!isConfigReady() || config.data.achiveTaskReward == null || level < 0 || level >= config.data.achiveTaskReward.length){return 0f;}
        return config.data.achiveTaskReward[level];
    }

    public int getDailySUCCount(){
        // Clearing a stale count first means a new day reads 0 rather than yesterday's total.
        checkDailyData();
        return DataCenter.getInt(KEY_DAILY_SUC_COUNT, 0);
    }

    public void addDailySUCCount(){
        checkDailyData();
        // Writing today's date alongside the count keeps later checks on the same day from
        // clearing it: a stored date of yesterday with count 40 is removed, read as 0, and stored
        // as 1.
        DataCenter.putInt(KEY_DAILY_SUC_COUNT, getDailySUCCount()+1);
        DataCenter.putString(KEY_DAILY_DATE, sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime())));
    }

    public void setSUCCCount(int count){
        DataCenter.putInt(KEY_SUC_COUNT, count);
    }

    public int getSUCCCOUNT(){
        return DataCenter.getInt(KEY_SUC_COUNT, 0);
    }

    private synchronized void checkDailyData() {
        String date = sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime()));
        // A first run has no stored date, so the mismatch removes a key that is not there yet.
        String lastUpdate = DataCenter.getString(KEY_DAILY_DATE, null);
        if (!date.equals(lastUpdate)){
            //日期变更，重置每日胜利次数
            DataCenter.remove(KEY_DAILY_SUC_COUNT);
        }
    }

    /**
     * 获取胜利奖励
     * 上报关卡，获取奖励配置
     */
    public RedPacketRewardConfig getWinRewardConfig(int level, int groupId){
        // These side effects run before the readiness check, so the level is reported, the
        // counters move and WithdrawServiceV3 is marked expired even when null is returned.
        reportLevel(level);
        setSUCCCount(level);
        addDailySUCCount();
        WithdrawServiceV3.isExpired = true;
        if (!isConfigReady()){return null;}

        List<Reward1> reward1Cfg = config.data.reward1Cfg;
        if (reward1Cfg == null || reward1Cfg.isEmpty()) {return null;}

        // The first entry whose times range holds the level wins, and -1 leaves a bound open:
        // times {1,-1} matches level 7, while {10,20} is skipped. Entries whose arrays do not have
        // two elements are ignored.
        for (Reward1 reward1 : reward1Cfg) {
            if (reward1.times.length != 2) {continue;}
            if (!(reward1.times[0] == -1 || level >= reward1.times[0])) {continue;}
            if (!(reward1.times[1] == -1 || level <= reward1.times[1])){continue;}

            if (reward1.reward.length != 2) {continue;}

            float value = Utils.getRandomFloat(reward1.reward[0], reward1.reward[1]);
            // The anti check reads the daily count that addDailySUCCount just raised, so this very
            // win can tip it over the limit.
            value = isAntiModeOn(1001) ? getAntiModeReward() : value;

            RedPacketRewardConfig config = new RedPacketRewardConfig();
            config.source = 1001;
            config.value = value;
            config.type = 0;

            final Reward5Cfg reward5Cfg = this.config.data.reward5Cfg;
            // An extra reward applies at exactly level first, and after that on every multiple of
            // rate. With first=3 and rate=5, that is levels 3, 5, 10, 15 and so on. Without
            // reward5Cfg there is none, and rate must be nonzero once level passes first.
            boolean hasExtraReward = reward5Cfg != null && ((level == reward5Cfg.first) || (level > reward5Cfg.first && level % reward5Cfg.rate == 0));
            if (hasExtraReward) {
                // Only a flag for the caller; the extra value itself comes from
                // getExtraRewardConfig.
                config.hasExtraReward = true;
            }
            rewardConfigMap.put(config.configId, config);
            return config;
        }
        return null;
    }

    /**
     * 获取额外奖励
     */
    public RedPacketRewardConfig getExtraRewardConfig(int level, int groupId){
        if (!isConfigReady() || config.data.reward5Cfg == null){return null;}
        final Reward5Cfg reward5Cfg = config.data.reward5Cfg;
        // Must match the rule in getWinRewardConfig, or a flagged win could find no extra offer.
        boolean hasExtraReward = (level == reward5Cfg.first) || level > reward5Cfg.first && level % reward5Cfg.rate == 0;
        if (!hasExtraReward) {return null;}

        float value = Utils.getRandomFloat(reward5Cfg.reward[0], reward5Cfg.reward[1]);
        value = isAntiModeOn(1002) ? getAntiModeReward() : value;

        RedPacketRewardConfig config = new RedPacketRewardConfig();
        config.source = 1002;
        config.value = value;
        config.type = 1;
        // groupId and level are kept so the ad events in getRedPacketReward can send them as index
        // and succ.
        config.index = groupId;
        config.times = level;

        // Levels up to fullvideo use a full-screen video; with the default 100, levels 1 to 100
        // do.
        config.isFullVideo = isFullVideoMode(1002, level);
        rewardConfigMap.put(config.configId, config);
        return config;
    }

    /**
     * 是否是反作弊模式
     */
    private boolean isAntiModeOn(int source){
        // Only sources 1001, 1002 and 1004 can enter anti mode.
        if (source != 1001 && source != 1002 && source != 1004){return false;}

        if (!isConfigReady()) {return false;}
        // The comparison is strict: with dailyCount 150, the 151st win of the day triggers it, and
        // the event name carries that count.
        if (config.data.antiConfig != null && getDailySUCCount() > config.data.antiConfig.dailyCount) {
            UnityNative.OnEvent("ANTI_DT_" + getDailySUCCount());
            return true;
        }
        if (ServiceManager.getService(LuckDrawService.class).isWarning()){

            UnityNative.OnEvent("ANTI_WD");
            return true;
        }
        return false;
    }

    /**
     * 反作弊模式奖励多少money
     */
    private float getAntiModeReward(){
        // Returns 0 without anti config, although onUpdateConfigSuccess normally fills one in.
        if (!isConfigReady()) {return 0;}
        if (config.data.antiConfig != null) {
            return config.data.antiConfig.antiReward;
        }
        return 0;
    }

    private int getAntiRewardDouble(){
        if (!isConfigReady()) {return 1;}
        if (config.data.antiConfig != null) {
            return config.data.antiConfig.doubleValue;
        }
        return 1;
    }

    /**
     * 是否播放全屏视频
     */
    private boolean isFullVideoMode(int source, int times){
        if (!isConfigReady()){return false;}
        // Only source 1002 can be full video.
        if (source == 1002 && times <= config.data.fullvideo){return true;}
        return false;
    }

    /**
     * 获取红包奖励
     * @param configId 红包配置id
     * @param needVideo 是否需要观看视频后领取
     * @param callback 领取结果回调
     */
    public void getRedPacketReward(final String configId, boolean needVideo, final RewardCallback callback){
        final RedPacketRewardConfig rewardConfig = rewardConfigMap.get(configId);
        // An unknown id, including one already claimed, reports -1.
        if (rewardConfig == null){
            callback.onRedPacketReward(new RedPacketRewardResult(-1, "未找到红包配置", configId, 1, 0f));
            return;
        }
        // A repeat claim returns without any callback.
        if (rewardDoingMap.contains(configId)){return;}
        rewardDoingMap.add(configId);
        // Without video the value is paid as it stands, with multiple 1.
        if (!needVideo) {
            rewardConfigMap.remove(rewardConfig.configId);
            callback.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", configId, 1, rewardConfig.value));
            ServiceManager.getService(GameDataService.class).onReward(rewardConfig.source, rewardConfig.value);
            return;
        }

        AdData adData = new AdData();
        adData.setId(""+rewardConfig.source);
        adData.setSource(""+rewardConfig.source);
        if (rewardConfig.isFullVideo) {
            adData.setType("full_video");
            // Full-screen videos bypass the ad cooldown.
            adData.setCdIgnor(true);
        }else{
            adData.setType("reward_video");
        }
        adData.setRedPacket(true);
        XSAdSdk.showAd(adData, new XSAdSdk.VideoRewardCallback() {
            // Set when the ad starts; both the end event's duration and the skip check measure
            // from it.
            private long playTime = 0;
            @Override
            public void onAdPlay() {
                playTime = SystemClock.elapsedRealtime();
                if (rewardConfig.source == 1002){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("index", rewardConfig.index+"");
                        jsonObject.put("succ", rewardConfig.times+"");
                        UnityNative.OnEventString("ERewardStart",  jsonObject.toJSONString());
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onAdOver() {
                // The offer is removed before the skip check, so a skipped full video loses it for
                // good, because its id also stays in rewardDoingMap.
                rewardConfigMap.remove(rewardConfig.configId);
                if (rewardConfig.source == 1002){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("index", rewardConfig.index+"");
                        jsonObject.put("succ", rewardConfig.times+"");
                        long time = (SystemClock.elapsedRealtime() - playTime) / 1000;
                        jsonObject.put("time", time+"");
                        UnityNative.OnEventString("ERewardEnd",  jsonObject.toJSONString());
                    }catch (Exception e){

                    }
                }
                // playTime in config is in seconds: with the default 10, a full video ending
                // within 10000 ms reports -3. If onAdPlay never fired, playTime is 0 and the
                // elapsed time is large enough to pass.
                if (rewardConfig.isFullVideo && SystemClock.elapsedRealtime() - playTime < config.data.playTime*1000){
                    callback.onRedPacketReward(new RedPacketRewardResult(-3, "跳过视频 ，获取奖励失败", configId, 1, 0f));
                    return;
                }

                // Each later step overrides the one before it. The multiple starts as a draw from
                // doublevalue; type 1 forces 1; anti mode uses doubleValue; a source-1006 offer
                // under a warning gets 1. With doublevalue {2,4}, a draw of 3 turns a value of 0.5
                // into 1.5.
                int multiple = getDoubleValue();
                multiple = rewardConfig.type == 1 ? 1 : multiple;
                multiple = isAntiModeOn(rewardConfig.source) ? getAntiRewardDouble() : multiple;
                multiple = (rewardConfig.source == 1006 && ServiceManager.getService(LuckDrawService.class).isWarning()) ? 1 : multiple;

                float value = rewardConfig.value * multiple;

                ServiceManager.getService(GameDataService.class).onReward(rewardConfig.source, value);
                callback.onRedPacketReward(new RedPacketRewardResult(0, "领取成功", configId, multiple, value));
            }

            @Override
            public void onAdError() {
                // Error and cooldown free the id while the offer stays in the map, so the claim
                // can be retried.
                rewardDoingMap.remove(configId);
                callback.onRedPacketReward(new RedPacketRewardResult(-2, "视频播放失败，请重试领取", configId, 1, 0f));
            }

            @Override
            public void onAdCD() {
                rewardDoingMap.remove(configId);
            }
        });
    }

    private int getDoubleValue() {
        if (!isConfigReady() || config.data.doublevalue == null || config.data.doublevalue.length != 2){return 1;}
        int min = config.data.doublevalue[0];
        int result = min;
        // The range is inclusive: {2,4} gives d 2, and nextInt(3) adds 0 to 2, giving 2 to 4; when
        // the second entry is not above the first, the first is returned.
        int d = config.data.doublevalue[1] - min;
        result += d>0 ? (new Random().nextInt(d+1)) : 0;
        return result;
    }

    public boolean isConfigReady() {
        // Checks only config and data; fields inside data can still be null.
        return config != null && config.data != null;
    }

    public String getMaxRewardValue(int groupId) {
        if (!isConfigReady()){return null;}

        List<Reward1> reward1Cfg = config.data.reward1Cfg;
        if (reward1Cfg == null || reward1Cfg.isEmpty()) {return null;}

        // Matches entries against groupId the same way getWinRewardConfig matches the level, and
        // returns the upper reward bound of the first match as text: reward {0.1,0.3} gives "0.3".
        for (Reward1 reward1 : reward1Cfg) {
            if (reward1.times.length != 2) {continue;}
            if (!(reward1.times[0] == -1 || groupId >= reward1.times[0])) {continue;}
            if (!(reward1.times[1] == -1 || groupId <= reward1.times[1])){continue;}
            if (reward1.reward.length != 2) {continue;}
            return String.valueOf(reward1.reward[1]);
        }
        return null;
    }
}
