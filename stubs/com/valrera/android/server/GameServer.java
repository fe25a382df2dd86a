// Stand-in for the game's server: answers the SDK's actions (JSON over HTTP POST) from server-data.json, keeping its state in memory.
package com.valrera.android.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each POST to /action carries the params as a JSON object; the answer is {code, msg, data}, code
 * "0" on success and "1" with msg when refused; an unknown action is a 404. One user, state from
 * start() on: login days, the reported gate number, residue per item, withdraw records, the answer
 * numbers drawn for, won draw rewards until they expire, sign-in codes.
 */
public class GameServer {

    private static final String DATA_PATH = "stubs/com/valrera/android/server/server-data.json";
    private static final String SETTING_PATH = "src/main/res/values/sdk_config.xml";
    private static final Random random = new Random();

    private static HttpServer server;
    private static JSONObject data;
    private static final Set<String> loginDays = new HashSet<>();
    private static final List<JSONObject> records = new ArrayList<>();
    private static final Set<Integer> drawnAnswerNums = new HashSet<>();
    private static final Map<Integer, JSONObject> wonRewards = new HashMap<>();
    private static final Set<String> signInCodes = new HashSet<>();
    private static int gateNumber;
    private static int lastRewardId;

    /**
     * Run from the repository's root; the port is args[0] or else the app's xs_server_port setting.
     */
    public static void main(String[] args) throws IOException {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            Matcher m = Pattern.compile("name=\"xs_server_port\"[^>]*>(\\d+)<")
                    .matcher(new String(Files.readAllBytes(Paths.get(SETTING_PATH)), StandardCharsets.UTF_8));
            m.find();
            port = Integer.parseInt(m.group(1));
        }
        start(port);
        System.out.println("GameServer on 127.0.0.1:" + port);
    }

    /**
     * Starts on 127.0.0.1 with fresh state from the data file (from the classpath, else from the
     * stubs folder under the working directory).
     */
    public static synchronized void start(int port) throws IOException {
        stop();
        InputStream in = GameServer.class.getResourceAsStream("server-data.json");
        try (InputStream dataIn = in != null ? in : new FileInputStream(DATA_PATH)) {
            data = JSON.parseObject(dataIn, JSONObject.class);
        }
        loginDays.clear();
        records.clear();
        drawnAnswerNums.clear();
        wonRewards.clear();
        signInCodes.clear();
        gateNumber = 0;
        lastRewardId = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // Exchanges run one at a time on the server's own thread (no executor set).
    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject query;
        try (InputStream in = exchange.getRequestBody()) {
            query = JSON.parseObject(in, JSONObject.class);
        }
        JSONObject resp = new JSONObject();
        int status = 200;
        try {
            resp.put("data", answer(exchange.getRequestURI().getPath().substring(1), query == null ? new JSONObject() : query));
            resp.put("code", "0");
            resp.put("msg", "");
        } catch (IllegalStateException refusal) {
            resp.put("code", "1");
            resp.put("msg", refusal.getMessage());
        } catch (UnsupportedOperationException unknown) {
            status = 404;
        }
        byte[] body = resp.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object answer(String action, JSONObject query) {
        long now = System.currentTimeMillis();
        switch (action) {
            case "base/tv/config/v4":
                // The app fetches this at every start, so it marks the day as a login day.
                loginDays.add(LocalDate.now().toString());
                return data.getJSONObject("redPacket");
            case "base/time/v1":
                return now;
            case "dfdr/gate/num/v1":
                gateNumber = Math.max(gateNumber, query.getIntValue("gateNumber"));
                return null;
            case "lkdraw/config/v1": {
                wonRewards.values().removeIf(reward -> reward.getLongValue("expireTimeStamp") <= now);
                JSONObject config = new JSONObject();
                config.put("drawPoints", data.get("drawPoints"));
                config.put("cells", data.get("cells"));
                config.put("warning", data.get("warning"));
                config.put("rewards", new ArrayList<>(wonRewards.values()));
                return config;
            }
            case "lkdraw/draw/v1":
                return draw(query.getIntValue("answerNum"), now);
            case "lkdraw/withdraw/v1": {
                JSONObject reward = wonRewards.remove(query.getIntValue("rewardId"));
                if (reward == null) {
                    throw new IllegalStateException("奖励不存在或已提现");
                }
                if (reward.getLongValue("expireTimeStamp") <= now) {
                    throw new IllegalStateException("奖励已过期");
                }
                record(reward.getString("rewardValue"), now);
                return reward.getFloatValue("rewardValue");
            }
            case "withdraw/config/v3":
                return withdrawConfig();
            case "withdraw/v3":
                return withdraw(query.getIntValue("itemId"), query.getFloatValue("amount"), now);
            case "withdraw/record/v3": {
                int from = Math.min(query.getIntValue("page") * 20, records.size());
                return records.subList(from, Math.min(from + 20, records.size()));
            }
            case "wx/auth": {
                JSONObject auth = new JSONObject();
                String code = UUID.randomUUID().toString();
                signInCodes.add(code);
                auth.put("code", code);
                return auth;
            }
            case "wx/bind/v1":
                if (!signInCodes.remove(query.getString("code"))) {
                    throw new IllegalStateException("微信授权已失效，请重新登录");
                }
                return data.getJSONObject("account");
            default:
                throw new UnsupportedOperationException(action);
        }
    }

    /**
     * One draw per chance, the chance named by its answer number: picks a cell by weight and holds
     * it as a won reward until it expires.
     */
    private static JSONObject draw(int answerNum, long now) {
        if (!drawnAnswerNums.add(answerNum)) {
            throw new IllegalStateException("这次抽奖机会已经用过了");
        }
        JSONArray cells = data.getJSONArray("cells");
        int total = 0;
        for (int i = 0; i < cells.size(); i++) {
            total += cells.getJSONObject(i).getIntValue("weight");
        }
        int pick = random.nextInt(total);
        JSONObject cell = cells.getJSONObject(0);
        for (int i = 0; pick >= 0; i++) {
            cell = cells.getJSONObject(i);
            pick -= cell.getIntValue("weight");
        }
        JSONObject reward = new JSONObject();
        reward.put("rewardId", ++lastRewardId);
        reward.put("rewardType", cell.get("rewardType"));
        reward.put("rewardValue", cell.get("rewardValue"));
        reward.put("expireTimeStamp", now + data.getLongValue("rewardExpire"));
        wonRewards.put(lastRewardId, reward);
        return reward;
    }

    private static JSONObject withdrawConfig() {
        int level = 0;
        for (Object need : data.getJSONArray("levelNeed")) {
            if (gateNumber >= (Integer) need) {
                level++;
            }
        }
        JSONObject config = new JSONObject();
        config.put("level", level);
        config.put("daysLogin", loginDays.size());
        config.put("dayCount", gateNumber);
        config.put("withdrawMode", data.get("withdrawMode"));
        config.put("tipBarList", data.get("tipBarList"));
        config.put("withdrawConfigs", data.get("withdrawItems"));
        return config;
    }

    /**
     * Refuses an unknown item, one with no residue left, or a balance below it; otherwise uses one
     * residue, records the withdrawal and answers the amount paid.
     */
    private static float withdraw(int itemId, float amount, long now) {
        JSONArray items = data.getJSONArray("withdrawItems");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getIntValue("id") != itemId) {
                continue;
            }
            if (item.getIntValue("residue") <= 0) {
                throw new IllegalStateException("该档位提现次数已用完");
            }
            if (amount < item.getFloatValue("balance")) {
                throw new IllegalStateException("账户余额不足");
            }
            item.put("residue", item.getIntValue("residue") - 1);
            record(item.getString("balance"), now);
            return item.getFloatValue("balance");
        }
        throw new IllegalStateException("提现档位不存在");
    }

    private static void record(String amount, long now) {
        JSONObject record = new JSONObject();
        record.put("amount", amount);
        record.put("status", "已到账");
        record.put("time", now);
        // Newest first.
        records.add(0, record);
    }
}
