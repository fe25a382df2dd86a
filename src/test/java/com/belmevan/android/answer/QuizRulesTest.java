/*
 * Checks the red-packet reward rules through the SDK's static entry points and checks the quiz
 * level tables. The rewards come from the RedPacketService config loaded at startup, and parts of
 * its data are overwritten in place where a case needs other tiers. Claims run through claim,
 * which starts a reward, idles the main looper past the ad length and requires exactly one
 * callback. claimPaid adds a check that the balance string grew by the paid value. Results collect
 * in one list that each claim clears first, and last reads the newest entry.
 */
package com.belmevan.android.answer;

import com.alibaba.fastjson.JSON;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.Reward1;
import com.valrera.android.xsbusi.service.LuckDrawService;
import com.valrera.android.xsbusi.service.RedPacketService;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The red-packet rules the quiz tab rests on, driven through the SDK with the config the server
 * stand-in served at the app's start (changed here where a rule needs other values), and the level
 * tables.
 */
public class QuizRulesTest extends AppTestSupport {

    /**
     * Shared by every test in the class.
     */
    private RedPacketService service;
    private RedPacketConfigV2.Data data;
    private final List<RedPacketRewardResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        service = ServiceManager.getService(RedPacketService.class);
        // data is a reference into service.config, not a copy, so field assignments made here are
        // what later SDK calls read.
        data = service.config.data;
        // Every full-video ad lasts 10 s, which claim's 11 s idle outlasts, so the ad finishes
        // before the result is read.
        XSAdSdk.setVideoLength(10000);
    }

    @Test
    public void winRewardTiersAndExtraLevels() {
        // The asserts fix the tier rules. A -1 leaves a bound open, and equal reward ends give an
        // exact value. The first matching tier wins: level 3 lies in both [-1,3] and [2,10] yet
        // pays 0.5, and level 4 lies in both [2,10] and [4,-1] and pays 0.2. The entries with
        // one-element lists never apply, since level 1 pays 0.5 rather than 9.
        data.reward1Cfg = JSON.parseArray("[{times:[1],reward:[9,9]},{times:[1,9],reward:[9]},"
                + "{times:[-1,3],reward:[0.5,0.5]},{times:[2,10],reward:[0.2,0.2]},{times:[4,-1],reward:[0.3,0.3]}]", Reward1.class);
        assertEquals(0.5f, XSBusiSdk.getWinReward(1, 1).value, 0);
        assertEquals(0.5f, XSBusiSdk.getWinReward(3, 3).value, 0);
        assertEquals(0.2f, XSBusiSdk.getWinReward(4, 4).value, 0);
        assertEquals(0.3f, XSBusiSdk.getWinReward(5000, 5000).value, 0);
        // With no tier covering the level, getWinReward returns null instead of a default.
        data.reward1Cfg = JSON.parseArray("[{times:[2,3],reward:[0.5,0.5]}]", Reward1.class);
        assertNull(XSBusiSdk.getWinReward(4, 4));

        // Extra rewards (first 3, rate 5 on the server) at 3 and at every multiple of 5 after it.
        data.reward1Cfg = JSON.parseArray("[{times:[1,-1],reward:[0.1,0.1]}]", Reward1.class);
        Set<Integer> extra = new HashSet<>();
        // Both APIs are asked at each level, so the flag on the win reward and the existence of an
        // extra config must agree everywhere, not only at the extra levels.
        for (int level = 1; level <= 20; level++) {
            if (XSBusiSdk.getWinReward(level, level).hasExtraReward) {
                extra.add(level);
            }
            assertEquals(extra.contains(level), XSBusiSdk.getExtraRewardConfig(level, level) != null);
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 5, 10, 15, 20)), extra);
        // At 100 the extra is a type-1 full-video reward worth 0.1 to 0.5. 105 is also a multiple
        // of 5 but is not full-video, so that property varies between extra levels.
        RedPacketRewardConfig bonus = XSBusiSdk.getExtraRewardConfig(100, 7);
        assertTrue(bonus.type == 1 && bonus.isFullVideo && bonus.value >= 0.1f && bonus.value <= 0.5f);
        assertFalse(XSBusiSdk.getExtraRewardConfig(105, 7).isFullVideo);

        // A config without the extra-reward section gives no extra reward.
        data.reward5Cfg = null;
        assertFalse(XSBusiSdk.getWinReward(3, 3).hasExtraReward);
        assertNull(XSBusiSdk.getExtraRewardConfig(3, 3));
    }

    @Test
    public void claimMultipliers() {
        // A random pick from doublevalue {2,4}, both ends included.
        Set<Integer> multiples = new HashSet<>();
        // With 40 draws, each of the three multiples is missing with chance (2/3)^40, about 9 in
        // 100 million, so the set check is stable.
        for (int i = 0; i < 40; i++) {
            RedPacketRewardConfig config = XSBusiSdk.getWinReward(11, 11);
            RedPacketRewardResult result = claimPaid(config, true);
            multiples.add(result.multiple);
            // The paid value is the config value times the multiple; for example, a 0.2 config at
            // x3 credits 0.6.
            assertEquals(config.value * result.multiple, result.value, 0.0001);
        }
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4)), multiples);

        // An extra reward is never doubled.
        RedPacketRewardConfig bonus = XSBusiSdk.getExtraRewardConfig(105, 1);
        assertEquals(1, claimPaid(bonus, true).multiple);

        // Under a warning: win rewards turn to the anti reward, achievements pay 0.01 at x1.
        ServiceManager.getService(LuckDrawService.class).config.data.warning = true;
        assertEquals(0.01f, XSBusiSdk.getWinReward(12, 12).value, 0);
        RedPacketRewardConfig achievement = XSBusiSdk.getAchiveTaskRewardConfig(5);
        assertEquals(0.01f, achievement.value, 0);
        assertEquals(1, claimPaid(achievement, true).multiple);
        ServiceManager.getService(LuckDrawService.class).config.data.warning = false;

        // Anti mode starts after the day's count passes antiConfig.dailyCount.
        data.antiConfig.dailyCount = service.getDailySUCCount() + 1;
        // doubleValue 1 pins anti claims to x1, as the claim below checks.
        data.antiConfig.doubleValue = 1;
        assertTrue(XSBusiSdk.getWinReward(13, 13).value >= 0.1f);
        RedPacketRewardConfig anti = XSBusiSdk.getWinReward(14, 14);
        assertEquals(data.antiConfig.antiReward, anti.value, 0);
        assertEquals(1, claimPaid(anti, true).multiple);
    }

    @Test
    public void failedAndRepeatedClaims() {
        // An id with no stored config fails with code -1 and a fixed message.
        claim("no-such-id", false);
        assertEquals(-1, last().code);
        assertEquals("未找到红包配置", last().msg);

        // A full video closed before playTime (10 s) pays nothing, and the config is gone.
        RedPacketRewardConfig bonus = XSBusiSdk.getExtraRewardConfig(3, 3);
        // 9 s is below the 10 s play time, so the claim ends with -3 and credits nothing. It still
        // drops the config, which the second claim shows by getting -1.
        XSAdSdk.setVideoLength(9000);
        String before = XSBusiSdk.getUserAmount();
        claim(bonus.configId, true);
        assertEquals(-3, last().code);
        assertEquals(before, XSBusiSdk.getUserAmount());
        claim(bonus.configId, true);
        assertEquals(-1, last().code);
        XSAdSdk.setVideoLength(10000);
        // Back at 10 s a fresh extra config pays normally, so the -3 came from the short play and
        // not from extra rewards in general.
        assertEquals(0, claimPaid(XSBusiSdk.getExtraRewardConfig(5, 5), true).code);

        // A second claim while the first is pending is dropped; a failed ad allows a retry.
        RedPacketRewardConfig win = XSBusiSdk.getWinReward(20, 20);
        // One failed ad gives -2 and, unlike the short play, keeps the config, so the same id can
        // be claimed again below.
        XSAdSdk.failNextAds(1);
        claim(win.configId, true);
        assertEquals(-2, last().code);
        results.clear();
        float start = Float.parseFloat(XSBusiSdk.getUserAmount());
        // Both calls start before the looper runs, so the second arrives while the first is
        // pending. Even after 30 s of idling lets every timer finish, only one callback arrives
        // and only one payment lands.
        XSBusiSdk.getRedPacketReward(win.configId, true, results::add);
        XSBusiSdk.getRedPacketReward(win.configId, true, results::add);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, results.size());
        assertEquals(start + last().value, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001);
    }

    @Test
    public void dailyCountResetsOnNewDate() {
        // Each getWinReward call counts as one win, both for the day and for the total.
        XSBusiSdk.getWinReward(1, 1);
        XSBusiSdk.getWinReward(2, 2);
        assertEquals(2, service.getDailySUCCount());
        // Moving the clock by a day makes the daily count read 0, while getSUCCCOUNT keeps all
        // three wins.
        shadowOf(getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals(0, service.getDailySUCCount());
        XSBusiSdk.getWinReward(3, 3);
        assertEquals(1, service.getDailySUCCount());
        assertEquals(3, service.getSUCCCOUNT());
    }

    @Test
    public void levelTablesAreInverse() {
        assertEquals(0, QuizValueUtil.getUserLevel(0));
        // For each level, getLevelNeedTopics gives the least total that reaches it. That total
        // maps back to the level, and one less maps to the level below. For example, 55 answers is
        // level 5 and 54 is level 4.
        for (int level = 1; level <= 35; level++) {
            int need = QuizValueUtil.getLevelNeedTopics(level);
            assertEquals(level, QuizValueUtil.getUserLevel(need));
            assertEquals(level - 1, QuizValueUtil.getUserLevel(need - 1));
        }
        assertEquals(4, QuizValueUtil.getUserLevel(54));
        assertEquals(5, QuizValueUtil.getUserLevel(55));
    }

    /** Claims and checks that the balance grew by exactly what the result says was paid. */
    private RedPacketRewardResult claimPaid(RedPacketRewardConfig config, boolean video) {
        // The balance is a decimal string, hence the parsing and the 0.001 tolerance.
        float before = Float.parseFloat(XSBusiSdk.getUserAmount());
        claim(config.configId, video);
        assertEquals(0, last().code);
        assertEquals(before + last().value, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001);
        return last();
    }

    private void claim(String configId, boolean video) {
        results.clear();
        XSBusiSdk.getRedPacketReward(configId, video, results::add);
        // 11 s outlasts both the 10 s ad set in setUp and the 9 s one used below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Exactly one callback per claim guarantees that last reads this claim's result.
        assertEquals(1, results.size());
    }

    private RedPacketRewardResult last() {
        // Throws on an empty list; claim's size check runs before any read.
        return results.get(results.size() - 1);
    }
}
