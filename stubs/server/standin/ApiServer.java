/*
 * A plain stand-in for the vendor cloud API (a server that commands devices), for the tests and the
 * start. It is one small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a
 * free port, with its state in memory, seeded from /standin/seed.json. It answers each path that
 * the app posts, in the envelope the app parses: {"status":200,"message":"success","data":{...}},
 * or another status with a Chinese message for a refusal.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static ApiServer sInstance;

    private final HttpServer mServer;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();       // userToken -> userId
    private final Map<String, String> mSmsCodes = new HashMap<>();     // phone -> last SMS code
    private final Map<String, String> mLicenseCodes = new HashMap<>(); // phone -> licenseCode
    private final Random mRandom = new Random();
    private JSONObject mSeed;
    private JSONArray mUsers, mGroups, mDevices, mShares, mMessages, mTimers, mMetrics, mReadings, mUploads;
    private int mSeq, mDeviceSeq;

    /** Starts the server once per JVM and returns it; later calls return the same one. */
    public static synchronized ApiServer start() {
        if (sInstance == null) {
            try {
                sInstance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }

    private ApiServer() throws IOException {
        reset();
        routes();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::exchange);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        mServer.stop(0);
        synchronized (ApiServer.class) {
            if (sInstance == this) sInstance = null;
        }
    }

    /** Reloads the whole state from seed.json; issued tokens and codes are forgotten. */
    public synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/standin/seed.json")) {
            mSeed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("/standin/seed.json not on the classpath", e);
        }
        long now = System.currentTimeMillis();
        mUsers = mSeed.getJSONArray("users");
        mGroups = mSeed.getJSONArray("groups");
        mShares = mSeed.getJSONArray("shares");
        mTimers = mSeed.getJSONArray("timers");
        mMessages = mSeed.getJSONArray("messages");
        for (JSONObject m : rows(mMessages)) {
            m.put("messageReceivTime", String.valueOf(now - m.getLongValue("minutesAgo") * 60000L));
        }
        mDevices = new JSONArray();
        for (JSONObject s : rows(mSeed.getJSONArray("devices"))) {
            JSONObject d = new JSONObject(true);
            d.putAll(mSeed.getJSONObject("deviceDefaults"));
            d.putAll(s);
            expand(d);
            mDevices.add(d);
        }
        for (JSONObject c : rows(mSeed.getJSONArray("countdowns"))) {
            JSONObject relay = relayOf(c.getString("relayId"))[1];
            relay.put("cdStart", now - c.getLongValue("minutesAgo") * 60000L);
            relay.put("cdMinutes", c.getIntValue("minutes"));
            relay.put("cdTarget", c.getString("target"));
        }
        // Metric records: every device phase, count records stepMinutes apart, the last one now.
        mMetrics = new JSONArray();
        JSONObject mr = mSeed.getJSONObject("metricRecords");
        long lastMinute = now / 60000L;
        for (JSONObject d : rows(mDevices)) {
            for (String phase : phases(d)) {
                for (int i = mr.getIntValue("count") - 1; i >= 0; i--) {
                    JSONObject rec = new JSONObject(true);
                    rec.put("pno", d.getString("productId"));
                    rec.put("deviceNo", d.getString("deviceNo"));
                    rec.put("dsub", phase);
                    rec.put("dtype", d.getString("deviceType"));
                    rec.put("uid", d.getString("userId"));
                    rec.put("alarmtype", "0");
                    long minute = lastMinute - (long) i * mr.getIntValue("stepMinutes");
                    rec.put("time", time(minute * 60000L));
                    for (Map.Entry<String, Object> e : metrics(d, phase, minute).entrySet()) {
                        rec.put(e.getKey().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT), e.getValue());
                    }
                    rec.put("lampList", d.getJSONArray("lampList"));
                    mMetrics.add(rec);
                }
            }
        }
        // Electricity readings: one per device and day, back electricDays days from today.
        mReadings = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int di = 0; di < mDevices.size(); di++) {
            JSONObject d = mDevices.getJSONObject(di);
            double daily = d.getDoubleValue("dailyKwh");
            if (daily <= 0) continue;
            for (int i = 0; i < mSeed.getIntValue("electricDays"); i++) {
                LocalDate day = today.minusDays(i);
                double kwh = daily * (0.8 + ((day.toEpochDay() * 7 + di * 3) % 9) / 20.0);
                JSONObject rd = new JSONObject(true);
                rd.put("deviceNo", d.getString("deviceNo"));
                rd.put("date", day.toString());
                rd.put("kwh", BigDecimal.valueOf(kwh).setScale(2, RoundingMode.HALF_UP));
                mReadings.add(rd);
            }
        }
        mUploads = new JSONArray();
        mTokens.clear();
        mSmsCodes.clear();
        mLicenseCodes.clear();
        mSeq = 0;
        mDeviceSeq = 0;
    }

    // ---- accessors for tests ----

    /** The live state object of a user (userId, userPhone, userPassword as MD5, userName, ...). */
    public synchronized JSONObject user(String phone) {
        return find(mUsers, "userPhone", phone);
    }

    /** The live state object of a device; changes to it are seen by the next request. */
    public synchronized JSONObject device(String deviceId) {
        return find(mDevices, "deviceId", deviceId);
    }

    public synchronized JSONObject deviceByNo(String deviceNo) {
        return find(mDevices, "deviceNo", deviceNo);
    }

    public synchronized void setDeviceOnline(String deviceNo, boolean online) {
        deviceByNo(deviceNo).put("wifiStatus", online ? 1 : 0);
    }

    /**
     * One table of the state by name: users, groups, devices, shares, messages, timers, metrics,
     * readings or uploads (the name of each file uploaded).
     */
    public synchronized JSONArray table(String name) {
        switch (name) {
            case "users": return mUsers;
            case "groups": return mGroups;
            case "devices": return mDevices;
            case "shares": return mShares;
            case "messages": return mMessages;
            case "timers": return mTimers;
            case "metrics": return mMetrics;
            case "readings": return mReadings;
            case "uploads": return mUploads;
            default: throw new IllegalArgumentException(name);
        }
    }

    /** The last SMS code sent to the phone (login, forgot password, set password), or null. */
    public synchronized String lastSmsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    /** Issues a fresh userToken for the user, as a log-in would. */
    public synchronized String tokenFor(String phone) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, user(phone).getString("userId"));
        return token;
    }

    /** Called by DeviceServer: a provisioned device becomes known, unregistered and offline. */
    synchronized String announceDevice(String ssid, String pwd) {
        String no;
        do {
            no = String.format("WV%08d", 90000000 + (++mDeviceSeq));
        } while (find(mDevices, "deviceNo", no) != null);
        JSONObject d = new JSONObject(true);
        d.putAll(mSeed.getJSONObject("deviceDefaults"));
        d.put("deviceId", "D" + no.substring(2));
        d.put("deviceNo", no);
        d.put("deviceName", "");
        d.put("deviceWorkWifiName", ssid);
        d.put("deviceWorkWifiPwd", pwd);
        expand(d);
        mDevices.add(d);
        return no;
    }

    // ---- the paths ----

    private void routes() {
        // account
        open("/api/v1/auth/password/login", r -> {
            JSONObject u = user(r.need("userPhone"));
            if (u == null || !"Y".equals(u.getString("userHasPassword"))
                    || !u.getString("userPassword").equalsIgnoreCase(r.need("userPassword"))) {
                throw new Refusal(400, "用户名或密码错误");
            }
            return obj("user", loginView(u));
        });
        open("/api/v1/auth/quick/login/code/get", r -> {
            sendCode(r.need("userPhone"));
            return null;
        });
        open("/api/v1/auth/quick/login", r -> {
            String phone = r.need("userPhone");
            checkCode(phone, r.need("code"));
            JSONObject u = user(phone);
            if (u == null) {
                u = obj("userId", id(mUsers, "userId", "U"), "userPhone", phone, "userPassword", "", "userName", phone,
                        "userCompany", "", "userHasPassword", "N");
                mUsers.add(u);
            }
            return obj("user", loginView(u));
        });
        auth("/api/v1/auth/logout", r -> {
            mTokens.remove(r.s("token"));
            return null;
        });
        auth("/api/v1/user/get", r -> obj("userInfo", userView(r.user)));
        auth("/api/v1/user/name/update", r -> {
            r.user.put("userName", r.need("userName"));
            return null;
        });
        auth("/api/v1/user/company/update", r -> {
            r.user.put("userCompany", r.need("userCompany"));
            return null;
        });
        open("/api/v1/password/forgot/code/get", r -> {
            String phone = r.need("userPhone");
            if (user(phone) == null) throw new Refusal(400, "该手机号未注册");
            sendCode(phone);
            return null;
        });
        open("/api/v1/password/forgot/code/validate", r -> license(r.need("userPhone"), r.need("code")));
        auth("/api/v1/password/code/get", r -> {
            sendCode(r.user.getString("userPhone"));
            return null;
        });
        auth("/api/v1/password/code/validate", r -> license(r.user.getString("userPhone"), r.need("code")));
        open("/api/v1/password/forgot/reset", r -> {
            String phone = r.need("userPhone");
            JSONObject u = user(phone);
            if (u == null || !r.need("licenseCode").equals(mLicenseCodes.get(phone))) {
                throw new Refusal(400, "验证码已失效，请重新获取");
            }
            if (!r.need("newPassword").equals(r.s("confirmNewPassword"))) throw new Refusal(400, "两次密码输入不一致");
            u.put("userPassword", r.s("newPassword").toLowerCase(Locale.ROOT));
            u.put("userHasPassword", "Y");
            mLicenseCodes.remove(phone);
            return null;
        });
        open("/uploadSingle", r -> {
            mUploads.add(obj("fileName", r.need("fileName")));
            return obj("fileName", r.s("fileName"));
        });

        // messages and alarms
        auth("/api/v1/message/unread", r -> obj("count",
                mine(mMessages, r).stream().filter(m -> "0".equals(m.getString("messageStatus"))).count()));
        auth("/api/v1/message/list", r -> {
            String type = r.s("messageType"), name = r.s("deviceName");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : newestFirst(mine(mMessages, r))) {
                JSONObject v = messageView(m);
                if (!empty(type) && !type.equals(v.getString("messageType"))) continue;
                if (!empty(name) && !v.getString("deviceName").contains(name)) continue;
                list.add(v);
            }
            return obj("messageList", page(list, r));
        });
        auth("/api/v1/warning/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : newestFirst(mine(mMessages, r))) {
                if ("3".equals(m.getString("messageType"))) list.add(messageView(m));
            }
            return obj("warningList", page(list, r));
        });
        auth("/api/v1/message/read/set", r -> {
            JSONObject m = find(mMessages, "messageId", r.need("messageId"));
            if (m == null || !r.uid().equals(m.getString("userId"))) throw new Refusal(400, "消息不存在");
            m.put("messageStatus", "1");
            return null;
        });

        // monitor lists
        auth("/api/v1/monitor/all/device/list", r -> {
            String text = r.s("inputText"), groupId = r.s("groupId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : mine(mGroups, r)) {
                if (!empty(groupId) && !groupId.equals(g.getString("groupId"))) continue;
                for (JSONObject d : rows(mDevices)) {
                    if (!g.getString("groupId").equals(d.getString("groupId")) || !isMaster(d)) continue;
                    if (!empty(text) && family(d).stream().noneMatch(x -> matches(x, text))) continue;
                    JSONObject v = summary(d);
                    v.put("groupId", g.getString("groupId"));
                    v.put("groupName", g.getString("groupName"));
                    v.put("productImageUrl", product().getString("productImageUrl"));
                    JSONArray subs = new JSONArray();
                    for (JSONObject s : slaves(d)) subs.add(summary(s));
                    v.put("subDeviceCount", subs.size());
                    v.put("subDeviceList", subs);
                    list.add(v);
                }
            }
            return obj("deviceList", page(list, r));
        });
        auth("/api/v1/monitor/share/device/list", r -> {
            String text = r.s("inputText"), name = r.s("deviceName"), no = r.s("deviceNo");
            Map<String, JSONArray> byOwner = new LinkedHashMap<>();
            for (JSONObject d : sharedWithMe(r)) {
                if (!empty(text) && !matches(d, text)) continue;
                if (!empty(name) && !d.getString("deviceName").contains(name)) continue;
                if (!empty(no) && !d.getString("deviceNo").contains(no)) continue;
                byOwner.computeIfAbsent(d.getString("userId"), k -> new JSONArray()).add(summary(d));
            }
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, JSONArray> e : byOwner.entrySet()) {
                list.add(obj("userId", e.getKey(), "groupName", find(mUsers, "userId", e.getKey()).getString("userName"),
                        "deviceNum", e.getValue().size(), "subDeviceList", e.getValue()));
            }
            return obj("shareList", page(list, r));
        });
        auth("/api/v1/monitor/share/device/group/list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : sharedWithMe(r)) {
                if (d.getString("userId").equals(r.s("ownUserId"))) list.add(summary(d));
            }
            return obj("groupDeviceList", list);
        });
        auth("/api/v1/monitor/device/state", r -> {
            JSONArray masters = new JSONArray(), subs = new JSONArray();
            for (String no : r.need("deviceNos").split(",")) {
                JSONObject d = find(mDevices, "deviceNo", no.trim());
                if (d == null || !visible(r, d)) continue;
                JSONObject s = summary(d);
                if (isMaster(d)) {
                    masters.add(pick(s, "deviceNo,wifiStatus,alertStatus,countTotal,countOnline,countAlert"));
                } else {
                    subs.add(pick(s, "deviceNo,wifiStatus,alertStatus"));
                }
            }
            return obj("masterList", masters, "subList", subs);
        });
        auth("/api/v1/monitor/group/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : mine(mGroups, r)) list.add(pick(g, "groupId,groupName"));
            return obj("groupList", page(list, r));
        });
        auth("/api/v1/group/save", r -> {
            String groupId = r.s("groupId"), name = r.need("groupName");
            if (empty(groupId)) {
                mGroups.add(obj("groupId", id(mGroups, "groupId", "G"), "groupName", name, "userId", r.uid()));
            } else {
                ownGroup(r, groupId).put("groupName", name);
            }
            return null;
        });
        auth("/api/v1/group/delete", r -> {
            JSONObject g = ownGroup(r, r.need("groupId"));
            mGroups.remove(g);
            for (JSONObject d : rows(mDevices)) {
                if (g.getString("groupId").equals(d.getString("groupId"))) d.remove("groupId");
            }
            return null;
        });

        // devices
        auth("/api/v1/device/not/configured/count", r -> obj("count", unconfigured(r).size()));
        auth("/api/v1/device/not/configured/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : unconfigured(r)) {
                JSONObject v = pick(d, "deviceId,deviceNo,deviceName,wifiStatus");
                v.put("productImageUrl", product().getString("productImageUrl"));
                list.add(v);
            }
            return obj("deviceList", page(list, r));
        });
        auth("/api/v1/device/model/get", r -> obj("deviceProduct", product()));
        auth("/api/v1/device/basic/register", r -> {
            JSONObject d = find(mDevices, "deviceNo", r.need("deviceNo"));
            if (d == null) throw new Refusal(400, "设备不存在");
            String owner = d.getString("userId");
            if (owner != null && !owner.equals(r.uid())) {
                return obj("router", "warn", "user",
                        pick(find(mUsers, "userId", owner), "userName,userCompany,userPhone,userHasPassword"));
            }
            String router = owner != null && !empty(d.getString("groupId")) ? "complete" : "config";
            d.put("userId", r.uid());
            if (r.s("deviceWorkWiFiName") != null) d.put("deviceWorkWifiName", r.s("deviceWorkWiFiName"));
            if (r.s("deviceWorkWiFiPwd") != null) d.put("deviceWorkWifiPwd", r.s("deviceWorkWiFiPwd"));
            if (!empty(r.s("productId"))) d.put("productId", r.s("productId"));
            if (d.getIntValue("wifiStatus") == 0) d.put("comingOnline", true);
            return obj("router", router, "device", deviceEntity(d));
        });
        auth("/api/v1/device/state", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            // The device joins the work Wi-Fi after provisioning; here it is online at the first poll.
            if (d.getBooleanValue("comingOnline")) {
                d.remove("comingOnline");
                d.put("wifiStatus", 1);
            }
            return obj("deviceState", d.getIntValue("wifiStatus") == 1 ? "1" : "-3");
        });
        auth("/api/v1/device/info/get", r -> obj("deviceInfo", deviceEntity(visibleDevice(r, r.need("deviceId")))));
        auth("/api/v1/device/detail", r -> {
            JSONObject d = visibleDevice(r, r.need("deviceId"));
            JSONObject v = pick(d, "produceManufacturer,deviceId,deviceNo,deviceName,deviceType,deviceWorkWifiName,"
                    + "deviceWorkWifiPwd,productVersion,deviceUseType,wifiStatus,phase");
            JSONArray relays = new JSONArray();
            for (JSONObject relay : relays(d)) {
                JSONObject rv = pick(relay, "relayId,relayNum,relayName");
                rv.put("relayStatus", relay.getString("relayStatus"));
                boolean running = relay.containsKey("cdStart");
                rv.put("countdown", running ? remaining(relay) : "");
                rv.put("countdownRelayStatus", running ? relay.getIntValue("cdTarget") : 2);
                relays.add(rv);
            }
            v.put("relayList", relays);
            JSONObject share = r.uid().equals(d.getString("userId")) ? null : acceptedShare(d, r.uid());
            v.put("isShareDevice", share == null ? "0" : "1");
            v.put("sharePeople", share == null ? "" : find(mUsers, "userId", d.getString("userId")).getString("userName"));
            for (String power : new String[]{"relayPower", "monitorPower", "queryPower"}) {
                v.put(power, share == null ? "1" : share.getString(power));
            }
            return obj("deviceDetail", v);
        });
        auth("/api/v1/device/relay/list", r -> obj("relayList", relayEntities(visibleDevice(r, r.need("deviceId")))));
        auth("/api/v1/device/relay/switch", r -> {
            JSONObject d = visibleDevice(r, r.need("deviceId"));
            JSONObject share = acceptedShare(d, r.uid());
            if (!r.uid().equals(d.getString("userId")) && (share == null || !"1".equals(share.getString("relayPower")))) {
                throw new Refusal(400, "没有权限");
            }
            if (d.getIntValue("wifiStatus") != 1) throw new Refusal(400, "设备已离线");
            List<JSONObject> relays = relays(d);
            JSONObject out = new JSONObject(true);
            for (int i = 0; i < relays.size(); i++) {
                String want = r.s("relayStatus" + (i + 1));
                if ("0".equals(want) || "1".equals(want)) relays.get(i).put("relayStatus", Integer.parseInt(want));
                out.put("relayStatus" + (i + 1), relays.get(i).getString("relayStatus"));
            }
            return obj("relay", out);
        });
        auth("/api/v1/device/channel/name/set", r -> {
            for (int i = 0; r.s("relayId_" + i) != null; i++) {
                JSONObject[] ref = relayOf(r.s("relayId_" + i));
                if (ref == null || !r.uid().equals(ref[0].getString("userId"))) throw new Refusal(400, "通道不存在");
                ref[1].put("relayName", r.need("relayName_" + i));
            }
            return null;
        });
        auth("/api/v1/device/name/set", r -> {
            ownDevice(r, r.need("deviceId")).put("deviceName", r.need("deviceName"));
            return null;
        });
        auth("/api/v1/device/delete", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            String deviceId = d.getString("deviceId");
            mDevices.remove(d);
            for (JSONObject s : rows(mDevices)) {
                if (deviceId.equals(s.getString("parentDeviceId"))) {
                    s.remove("parentDeviceId");
                    s.put("deviceUseType", "1");
                }
            }
            mTimers.removeIf(t -> deviceId.equals(((JSONObject) t).getString("deviceId")));
            mShares.removeIf(s -> deviceId.equals(((JSONObject) s).getString("deviceId")));
            return null;
        });
        auth("/api/v1/device/group/set", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            String groupId = ownGroup(r, r.need("groupId")).getString("groupId");
            d.put("groupId", groupId);
            for (JSONObject s : slaves(d)) s.put("groupId", groupId);
            return null;
        });
        auth("/api/v1/device/group/master/list", r -> {
            JSONObject g = ownGroup(r, r.need("groupId"));
            JSONArray masters = new JSONArray();
            for (JSONObject d : rows(mDevices)) {
                if (g.getString("groupId").equals(d.getString("groupId")) && isMaster(d)
                        && !d.getString("deviceId").equals(r.s("deviceId"))) {
                    masters.add(obj("parentDeviceId", d.getString("deviceId"), "deviceName", d.getString("deviceName")));
                }
            }
            JSONObject entry = pick(g, "groupId,groupName");
            entry.put("masterList", masters);
            return obj("groupMasterList", new JSONArray(new ArrayList<>(List.of(entry))));
        });
        auth("/api/v1/device/master/set", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            d.put("deviceUseType", "1");
            d.remove("parentDeviceId");
            return null;
        });
        auth("/api/v1/device/member/set", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            JSONObject master = ownDevice(r, r.need("parentDeviceId"));
            if (master == d) throw new Refusal(400, "不能选择自身为主设备");
            d.put("deviceUseType", "2");
            d.put("parentDeviceId", master.getString("deviceId"));
            String type = empty(r.s("deviceType")) ? d.getString("deviceType") : r.s("deviceType");
            String phase = "2".equals(type) ? "ABC" : empty(r.s("phase")) ? d.getString("phase") : r.s("phase");
            if (!type.equals(d.getString("deviceType")) || !phase.equals(d.getString("phase"))) {
                d.put("deviceType", type);
                d.put("phase", phase);
                d.put("targetList", targets(d));
            }
            d.put("groupId", empty(r.s("groupId")) ? master.getString("groupId") : ownGroup(r, r.s("groupId")).getString("groupId"));
            return null;
        });
        auth("/api/v1/device/master/detail", r -> {
            JSONObject d = visibleDevice(r, r.need("deviceId"));
            JSONObject v = summary(d);
            v.put("productImageUrl", product().getString("productImageUrl"));
            v.put("groupName", groupName(d));
            return obj("deviceInfo", v);
        });
        auth("/api/v1/device/master/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : slaves(visibleDevice(r, r.need("deviceId")))) list.add(summary(s));
            return obj("deviceList", page(list, r));
        });

        // metrics and statistics
        auth("/api/v1/device/metrics/monitor/detail", r -> {
            JSONObject d = visibleByNo(r, r.need("deviceNo"));
            String phase = empty(r.s("deviceSub")) ? phases(d).get(0) : r.s("deviceSub");
            long now = System.currentTimeMillis();
            JSONObject v = pick(d, "deviceNo,deviceId,deviceName");
            v.put("dsub", phase);
            v.put("time", time(now));
            v.put("wifiStatus", d.getString("wifiStatus"));
            v.putAll(metrics(d, phase, now / 60000L));
            v.put("lampList", d.getJSONArray("lampList"));
            return obj("deviceMetrics", v);
        });
        auth("/api/v1/device/metrics/detail/list", r -> {
            JSONObject d = visibleByNo(r, r.need("deviceNo"));
            String sub = r.s("deviceSub");
            String from = bound(r.s("startDate"), false), to = bound(r.s("endDate"), true);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject rec : rows(mMetrics)) {
                String t = rec.getString("time");
                if (!d.getString("deviceNo").equals(rec.getString("deviceNo"))) continue;
                if (!empty(sub) && !sub.equals(rec.getString("dsub"))) continue;
                if ((from != null && t.compareTo(from) < 0) || (to != null && t.compareTo(to) > 0)) continue;
                list.add(rec);
            }
            JSONObject p = page(list, r);
            int pages = p.getIntValue("totalPage"), no = p.getIntValue("currentPage");
            JSONObject v = pick(d, "deviceNo");
            v.put("dtype", d.getString("deviceType"));
            v.put("dsub", sub);
            v.put("time", time(System.currentTimeMillis()));
            v.put("totalPages", pages);
            v.put("totalRecords", list.size());
            v.put("pageNo", no);
            v.put("pageSize", p.getIntValue("pageRow"));
            v.put("topPage", 1);
            v.put("bottomPage", Math.max(pages, 1));
            v.put("previousPage", Math.max(no - 1, 1));
            v.put("nextPage", Math.min(no + 1, Math.max(pages, 1)));
            v.put("list", p.getJSONArray("gridModel"));
            return v;
        });
        auth("/api/v1/statistics/electric", r -> {
            String type = r.s("groupType");
            int len = "2".equals(type) ? 7 : "3".equals(type) ? 10 : 4;
            List<String> nos = new ArrayList<>();
            if (!empty(r.s("deviceNo"))) {
                nos.add(visibleByNo(r, r.s("deviceNo")).getString("deviceNo"));
            } else {
                for (JSONObject d : mine(mDevices, r)) nos.add(d.getString("deviceNo"));
            }
            String start = r.s("startDate"), end = r.s("endDate");
            TreeMap<String, BigDecimal> sums = new TreeMap<>();
            BigDecimal all = BigDecimal.ZERO;
            for (JSONObject rd : rows(mReadings)) {
                String date = rd.getString("date");
                if (!nos.contains(rd.getString("deviceNo"))) continue;
                if (!empty(start) && date.substring(0, Math.min(start.length(), 10)).compareTo(start) < 0) continue;
                if (!empty(end) && date.substring(0, Math.min(end.length(), 10)).compareTo(end) > 0) continue;
                sums.merge(date.substring(0, len), rd.getBigDecimal("kwh"), BigDecimal::add);
                all = all.add(rd.getBigDecimal("kwh"));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
                float percent = all.signum() == 0 ? 0 : e.getValue().multiply(BigDecimal.valueOf(100))
                        .divide(all, 1, RoundingMode.HALF_UP).floatValue();
                list.add(obj("tagStr", e.getKey(), "countNum", e.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString(),
                        "percentNum", percent));
            }
            return obj("allNum", all.setScale(2, RoundingMode.HALF_UP), "dataList", list);
        });
        auth("/api/v1/statistics/device/list", r -> {
            String name = r.s("deviceName");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : mine(mDevices, r)) {
                if (!empty(name) && !d.getString("deviceName").contains(name)) continue;
                JSONObject v = pick(d, "deviceId,deviceName,deviceNo");
                v.put("groupName", groupName(d));
                v.put("parentDeviceName", parentName(d));
                list.add(v);
            }
            return obj("deviceList", page(list, r));
        });

        // lamps and thresholds
        auth("/api/v1/lamp/list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject l : rows(visibleDevice(r, r.need("deviceId")).getJSONArray("lampList"))) {
                list.add(pick(l, "lampId,lampName,orderNum"));
            }
            return obj("lampList", list);
        });
        auth("/api/v1/lamp/save", r -> {
            String lampId = r.need("lampId");
            for (JSONObject d : mine(mDevices, r)) {
                JSONObject l = find(d.getJSONArray("lampList"), "lampId", lampId);
                if (l != null) {
                    l.put("lampName", r.need("lampName"));
                    return null;
                }
            }
            throw new Refusal(400, "指示灯不存在");
        });
        auth("/api/v1/target/list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : rows(visibleDevice(r, r.need("deviceId")).getJSONArray("targetList"))) {
                list.add(pick(c, "targetCatagory,targetName"));
            }
            return obj("itemList", list);
        });
        auth("/api/v1/target/get", r -> {
            JSONObject c = category(visibleDevice(r, r.need("deviceId")), r.need("targetCatagory"));
            return obj("targetWarning", c.getString("targetWarning"), "targetList", c.getJSONArray("items"));
        });
        auth("/api/v1/target/save", r -> {
            JSONObject c = category(ownDevice(r, r.need("deviceId")), r.need("targetCatagory"));
            for (JSONObject p : rows(JSON.parseArray(r.need("targetList")))) {
                for (JSONObject item : rows(c.getJSONArray("items"))) {
                    if (!item.getString("targetDevicePhase").equals(p.getString("phase"))) continue;
                    String key = empty(item.getString("upValue")) ? "downValue" : "upValue";
                    if (!empty(p.getString(key))) item.put(key, p.getString(key));
                }
            }
            return null;
        });

        // timers and countdowns
        auth("/api/v1/timer/list", r -> {
            String deviceId = ownDevice(r, r.need("deviceId")).getString("deviceId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : rows(mTimers)) {
                if (deviceId.equals(t.getString("deviceId"))) list.add(timerView(t));
            }
            return obj("timerList", page(list, r));
        });
        auth("/api/v1/timer/save", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            JSONObject relay = find(d.getJSONArray("relayList"), "relayId", r.need("relayId"));
            if (relay == null) throw new Refusal(400, "通道不存在");
            JSONObject t = empty(r.s("timerId")) ? null : ownTimer(r, r.s("timerId"));
            if (t == null) {
                t = obj("timerId", id(mTimers, "timerId", "T"));
                mTimers.add(t);
            }
            t.put("deviceId", d.getString("deviceId"));
            t.put("relayId", relay.getString("relayId"));
            t.put("timerStartHhmm", r.need("timerStartHhmm"));
            t.put("timerStopHhmm", r.need("timerStopHhmm"));
            t.put("timerExecFreq", r.need("timerExecFreq"));
            t.put("timerCustomizeDays", r.s("timerCustomizeDays"));
            t.put("timerStatus", empty(r.s("timerStatus")) ? "0" : r.s("timerStatus"));
            return null;
        });
        auth("/api/v1/timer/start", r -> {
            JSONObject t = ownTimer(r, r.need("timerId"));
            t.put("timerStatus", "1");
            return obj("timer", timerView(t));
        });
        auth("/api/v1/timer/stop", r -> {
            JSONObject t = ownTimer(r, r.need("timerId"));
            t.put("timerStatus", "0");
            return obj("timer", timerView(t));
        });
        auth("/api/v1/timer/delete", r -> {
            mTimers.remove(ownTimer(r, r.need("timerId")));
            return null;
        });
        auth("/api/v1/count-down/start", r -> {
            JSONObject[] ref = ownRelay(r, r.need("relayId"));
            if (ref[0].getIntValue("wifiStatus") != 1) throw new Refusal(400, "设备已离线");
            int minutes = Integer.parseInt(r.need("countdownDuration"));
            if (minutes <= 0) throw new Refusal(400, "未设置倒计时时间");
            ref[1].put("cdStart", System.currentTimeMillis());
            ref[1].put("cdMinutes", minutes);
            ref[1].put("cdTarget", r.need("relayTargetStatus"));
            return null;
        });
        auth("/api/v1/count-down/get", r -> {
            JSONObject[] ref = ownRelay(r, r.need("relayId"));
            boolean running = ref[1].containsKey("cdStart");
            return obj("countdownDuration", running ? remaining(ref[1]) : "",
                    "relayCurrentStatus", ref[1].getString("relayStatus"),
                    "relayTargetStatus", running ? ref[1].getString("cdTarget") : "2",
                    "deviceState", ref[0].getIntValue("wifiStatus"));
        });
        auth("/api/v1/count-down/cancel", r -> {
            stopCountdown(ownRelay(r, r.need("relayId"))[1]);
            return null;
        });

        // shares
        auth("/api/v1/share/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : rows(mShares)) {
                if (!r.uid().equals(s.getString("fromUserId"))) continue;
                JSONObject d = find(mDevices, "deviceId", s.getString("deviceId"));
                JSONObject to = find(mUsers, "userId", s.getString("toUserId"));
                JSONObject v = pick(s, "shareId,deviceId,shareStatus");
                v.put("deviceName", d.getString("deviceName"));
                v.put("productImageUrl", product().getString("productImageUrl"));
                v.put("shareContent", "共享给" + to.getString("userName") + "(" + to.getString("userPhone") + ")");
                list.add(v);
            }
            return obj("deviceShareList", page(list, r));
        });
        auth("/api/v1/share/add", r -> {
            JSONObject d = ownDevice(r, r.need("deviceId"));
            JSONObject to = user(r.need("receivePhone"));
            if (to == null) throw new Refusal(400, "该手机号未注册");
            if (to == r.user) throw new Refusal(400, "不能共享给自己");
            JSONObject s = null;
            for (JSONObject x : rows(mShares)) {
                if (x.getString("deviceId").equals(d.getString("deviceId")) && x.getString("toUserId").equals(to.getString("userId"))) s = x;
            }
            if (s == null) {
                s = obj("shareId", id(mShares, "shareId", "S"), "deviceId", d.getString("deviceId"), "fromUserId", r.uid(), "toUserId", to.getString("userId"));
                mShares.add(s);
            }
            s.put("shareStatus", "0");
            for (String power : new String[]{"relayPower", "monitorPower", "queryPower"}) {
                s.put(power, "1".equals(r.s(power)) ? "1" : "0");
            }
            mMessages.add(obj("messageId", id(mMessages, "messageId", "M"), "userId", to.getString("userId"), "messageType", "2", "messageStatus", "0",
                    "shareId", s.getString("shareId"), "messageTitle", "设备共享",
                    "messageContent", r.user.getString("userName") + "向您共享了设备",
                    "messageReceivTime", String.valueOf(System.currentTimeMillis())));
            return null;
        });
        auth("/api/v1/share/cancel", r -> {
            JSONObject s = find(mShares, "shareId", r.need("shareId"));
            if (s == null || !r.uid().equals(s.getString("fromUserId")) || !"01".contains(s.getString("shareStatus"))) {
                throw new Refusal(400, "共享不存在");
            }
            s.put("shareStatus", "3");
            return null;
        });
        auth("/api/v1/share/receive/accept", r -> {
            pendingShare(r, r.need("deviceId")).put("shareStatus", "1");
            return null;
        });
        auth("/api/v1/share/receive/refuse", r -> {
            pendingShare(r, r.need("deviceId")).put("shareStatus", "2");
            return null;
        });
    }

    // ---- views ----

    private JSONObject userView(JSONObject u) {
        return pick(u, "userName,userPhone,userCompany,userId,userHasPassword");
    }

    private JSONObject loginView(JSONObject u) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, u.getString("userId"));
        JSONObject v = userView(u);
        v.put("userToken", token);
        return v;
    }

    /** DeviceEntity: relayStatus as int, groupName and parentDeviceName resolved. */
    private JSONObject deviceEntity(JSONObject d) {
        JSONObject v = pick(d, "groupId,produceManufacturer,deviceId,deviceType,deviceNo,deviceName,deviceWorkWifiName,"
                + "deviceWorkWifiPwd,deviceUseType,productVersion,phase");
        v.put("groupName", groupName(d));
        v.put("parentDeviceName", parentName(d));
        v.put("relayList", relayEntities(d));
        return v;
    }

    private JSONArray relayEntities(JSONObject d) {
        JSONArray list = new JSONArray();
        for (JSONObject relay : relays(d)) list.add(pick(relay, "relayId,relayNum,relayName,relayStatus"));
        return list;
    }

    /** The fields of SubDeviceListBean / DeviceOfMasterEntity; a master counts its slaves too. */
    private JSONObject summary(JSONObject d) {
        JSONObject v = pick(d, "deviceId,deviceNo,deviceName,wifiStatus,alertStatus");
        boolean shared = false;
        for (JSONObject s : rows(mShares)) {
            shared |= s.getString("deviceId").equals(d.getString("deviceId")) && "01".contains(s.getString("shareStatus"));
        }
        v.put("shareStatus", shared ? 1 : 0);
        int total = 0, online = 0, alert = 0, timers = 0, countdowns = 0;
        for (JSONObject x : isMaster(d) ? family(d) : List.of(d)) {
            total++;
            online += x.getIntValue("wifiStatus") == 1 ? 1 : 0;
            alert += x.getIntValue("alertStatus") == 1 ? 1 : 0;
            for (JSONObject t : rows(mTimers)) {
                timers += x.getString("deviceId").equals(t.getString("deviceId")) && "1".equals(t.getString("timerStatus")) ? 1 : 0;
            }
            for (JSONObject relay : relays(x)) countdowns += relay.containsKey("cdStart") ? 1 : 0;
        }
        v.put("countTotal", total);
        v.put("countOnline", online);
        v.put("countOffline", total - online);
        v.put("countAlert", alert);
        v.put("countTimer", timers);
        v.put("countCountdown", countdowns);
        return v;
    }

    private JSONObject messageView(JSONObject m) {
        JSONObject v = pick(m, "messageId,messageType,messageStatus,messageFaultType,messageFaultName,messageTitle,"
                + "messageContent,phase,messageReceivTime");
        String deviceId = m.getString("deviceId");
        JSONObject share = m.containsKey("shareId") ? find(mShares, "shareId", m.getString("shareId")) : null;
        if (share != null) {
            deviceId = share.getString("deviceId");
            String[] states = {"待确认", "已接受", "已拒绝", "已取消"};
            v.put("transitionState", states[share.getIntValue("shareStatus")]);
        }
        JSONObject d = find(mDevices, "deviceId", deviceId);
        v.put("deviceId", deviceId);
        v.put("deviceName", d == null ? "" : d.getString("deviceName"));
        v.put("deviceNo", d == null ? "" : d.getString("deviceNo"));
        v.put("deviceType", d == null ? "" : d.getString("deviceType"));
        if (!v.containsKey("phase") && d != null) v.put("phase", d.getString("phase"));
        v.put("productImageUrl", product().getString("productImageUrl"));
        return v;
    }

    private JSONObject timerView(JSONObject t) {
        JSONObject v = pick(t, "relayId,timerId,timerStartHhmm,timerStopHhmm,timerExecFreq,timerCustomizeDays,timerStatus");
        JSONObject[] ref = relayOf(t.getString("relayId"));
        v.put("relayName", ref == null ? "" : ref[1].getString("relayName"));
        String start = hhmm(t.getString("timerStartHhmm")), stop = hhmm(t.getString("timerStopHhmm"));
        String[] freqs = {"执行一次", "每天执行", "工作日执行", "休息日执行", "自定义执行"};
        int freq = t.getIntValue("timerExecFreq");
        v.put("descTimerStartHhmm", start);
        v.put("descTimerStopHhmm", stop);
        v.put("descTime", start + "-" + stop);
        v.put("descType", "定时开关");
        v.put("descFreq", freq >= 1 && freq <= 5 ? freqs[freq - 1] : "未知");
        v.put("descOper", start + "开启，" + stop + "关闭");
        return v;
    }

    // ---- state helpers ----

    /** Adds relayList, lampList and targetList to a device built from the seed fields. */
    private void expand(JSONObject d) {
        JSONArray names = (JSONArray) d.remove("relays");
        JSONArray on = (JSONArray) d.remove("relayOn");
        JSONArray relays = new JSONArray();
        for (int i = 0; i < names.size(); i++) {
            relays.add(obj("relayId", d.getString("deviceId") + "-R" + (i + 1), "relayNum", i + 1,
                    "relayName", names.getString(i), "relayStatus", on.getIntValue(i)));
        }
        d.put("relayList", relays);
        JSONArray lamps = new JSONArray();
        JSONArray lampSeed = mSeed.getJSONArray("lamps");
        for (int i = 0; i < lampSeed.size(); i++) {
            lamps.add(obj("lampId", d.getString("deviceId") + "-L" + (i + 1), "lampName", lampSeed.getJSONObject(i).getString("lampName"),
                    "orderNum", i + 1, "status", lampSeed.getJSONObject(i).getIntValue("status")));
        }
        d.put("lampList", lamps);
        d.put("targetList", targets(d));
    }

    /** The threshold categories of the seed, their items repeated for each phase of the device. */
    private JSONArray targets(JSONObject d) {
        JSONArray list = new JSONArray();
        for (JSONObject c : rows(mSeed.getJSONArray("targets"))) {
            JSONObject cat = pick(c, "targetCatagory,targetName,targetWarning");
            JSONArray items = new JSONArray();
            for (String phase : phases(d)) {
                for (JSONObject item : rows(c.getJSONArray("items"))) {
                    JSONObject it = pick(item, "targetType,targetUnit,upValue,downValue");
                    it.put("targetItemName", phase + "相" + item.getString("targetItemName"));
                    it.put("targetDevicePhase", phase);
                    items.add(it);
                }
            }
            cat.put("items", items);
            list.add(cat);
        }
        return list;
    }

    /** Metric values (camelCase) of one phase of a device at one minute since the epoch. */
    private JSONObject metrics(JSONObject d, String phase, long minute) {
        int di = Math.abs(d.getString("deviceNo").hashCode() % 7), pi = "ABC".indexOf(phase);
        double volt = 220 + ((minute * 7 + pi * 3 + di) % 11) - 5;
        double amp = d.getDoubleValue("load") * (1 + ((minute * 3 + pi + di) % 7) / 20.0);
        double kw = volt * amp * 0.95 / 1000;
        JSONObject v = new JSONObject(true);
        v.put("voltage", fmt("%.1f", volt));
        v.put("current", fmt("%.2f", amp));
        v.put("activePowerVal", fmt("%.3f", kw));
        v.put("reactivePowerVal", fmt("%.3f", kw * 0.3));
        v.put("powerFactor", "0.95");
        v.put("powerVal", fmt("%.2f", kw * (minute % 1440) / 60));
        v.put("frequency", fmt("%.2f", 50 + ((minute + di) % 5 - 2) / 100.0));
        v.put("temperature", fmt("%.1f", 24 + (minute + di) % 6 + 0.5));
        v.put("humidity", fmt("%.1f", 45 + (minute * 3 + di) % 15 + 0.0));
        v.put("lineTemp", fmt("%.1f", 30 + (minute + pi) % 8 + 0.0));
        v.put("leakage", fmt("%.3f", ((minute + di) % 5) / 1000.0));
        v.put("activePowerTotal", fmt("%.2f", kw * 3 * (minute % 100000) / 60));
        v.put("reactivePowerTotal", fmt("%.2f", kw * 0.9 * (minute % 100000) / 60));
        return v;
    }

    private List<String> phases(JSONObject d) {
        String phase = d.getString("phase");
        if ("2".equals(d.getString("deviceType")) || "ABC".equals(phase)) return List.of("A", "B", "C");
        return List.of(empty(phase) ? "A" : phase);
    }

    /** The device's relays, with any countdown that has run out applied first. */
    private List<JSONObject> relays(JSONObject d) {
        List<JSONObject> list = rows(d.getJSONArray("relayList"));
        for (JSONObject relay : list) {
            if (relay.containsKey("cdStart") && System.currentTimeMillis() >= countdownEnd(relay)) {
                relay.put("relayStatus", relay.getIntValue("cdTarget"));
                stopCountdown(relay);
            }
        }
        return list;
    }

    private static long countdownEnd(JSONObject relay) {
        return relay.getLongValue("cdStart") + relay.getLongValue("cdMinutes") * 60000L;
    }

    private static String remaining(JSONObject relay) {
        long minutes = (countdownEnd(relay) - System.currentTimeMillis() + 59999) / 60000;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static void stopCountdown(JSONObject relay) {
        relay.remove("cdStart");
        relay.remove("cdMinutes");
        relay.remove("cdTarget");
    }

    private JSONObject[] relayOf(String relayId) {
        for (JSONObject d : rows(mDevices)) {
            JSONObject relay = find(d.getJSONArray("relayList"), "relayId", relayId);
            if (relay != null) {
                relays(d);
                return new JSONObject[]{d, relay};
            }
        }
        return null;
    }

    private JSONObject[] ownRelay(Req r, String relayId) {
        JSONObject[] ref = relayOf(relayId);
        if (ref == null || !r.uid().equals(ref[0].getString("userId"))) throw new Refusal(400, "通道不存在");
        return ref;
    }

    private boolean isMaster(JSONObject d) {
        return !"2".equals(d.getString("deviceUseType"));
    }

    private List<JSONObject> slaves(JSONObject master) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : rows(mDevices)) {
            if (master.getString("deviceId").equals(d.getString("parentDeviceId")) && !isMaster(d)) list.add(d);
        }
        return list;
    }

    private List<JSONObject> family(JSONObject master) {
        List<JSONObject> list = new ArrayList<>();
        list.add(master);
        list.addAll(slaves(master));
        return list;
    }

    private static boolean matches(JSONObject d, String text) {
        return d.getString("deviceName").contains(text) || d.getString("deviceNo").contains(text);
    }

    private List<JSONObject> unconfigured(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : mine(mDevices, r)) {
            if (empty(d.getString("groupId"))) list.add(d);
        }
        return list;
    }

    private List<JSONObject> sharedWithMe(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : rows(mShares)) {
            JSONObject d = find(mDevices, "deviceId", s.getString("deviceId"));
            if (d != null && r.uid().equals(s.getString("toUserId")) && "1".equals(s.getString("shareStatus"))) list.add(d);
        }
        return list;
    }

    private JSONObject acceptedShare(JSONObject d, String userId) {
        for (JSONObject s : rows(mShares)) {
            if (s.getString("deviceId").equals(d.getString("deviceId")) && userId.equals(s.getString("toUserId"))
                    && "1".equals(s.getString("shareStatus"))) return s;
        }
        return null;
    }

    private JSONObject pendingShare(Req r, String deviceId) {
        for (JSONObject s : rows(mShares)) {
            if (deviceId.equals(s.getString("deviceId")) && r.uid().equals(s.getString("toUserId"))
                    && "0".equals(s.getString("shareStatus"))) return s;
        }
        throw new Refusal(400, "没有待确认的共享");
    }

    private boolean visible(Req r, JSONObject d) {
        return r.uid().equals(d.getString("userId")) || acceptedShare(d, r.uid()) != null;
    }

    private JSONObject ownDevice(Req r, String deviceId) {
        JSONObject d = find(mDevices, "deviceId", deviceId);
        if (d == null || !r.uid().equals(d.getString("userId"))) throw new Refusal(400, "设备不存在");
        return d;
    }

    private JSONObject visibleDevice(Req r, String deviceId) {
        JSONObject d = find(mDevices, "deviceId", deviceId);
        if (d == null || !visible(r, d)) throw new Refusal(400, "设备不存在");
        return d;
    }

    private JSONObject visibleByNo(Req r, String deviceNo) {
        JSONObject d = find(mDevices, "deviceNo", deviceNo);
        if (d == null || !visible(r, d)) throw new Refusal(400, "设备不存在");
        return d;
    }

    private JSONObject ownGroup(Req r, String groupId) {
        JSONObject g = find(mGroups, "groupId", groupId);
        if (g == null || !r.uid().equals(g.getString("userId"))) throw new Refusal(400, "分组不存在");
        return g;
    }

    private JSONObject ownTimer(Req r, String timerId) {
        JSONObject t = find(mTimers, "timerId", timerId);
        if (t == null) throw new Refusal(400, "定时不存在");
        ownDevice(r, t.getString("deviceId"));
        return t;
    }

    private JSONObject category(JSONObject d, String catagory) {
        JSONObject c = find(d.getJSONArray("targetList"), "targetCatagory", catagory);
        if (c == null) throw new Refusal(400, "阈值类别不存在");
        return c;
    }

    private String groupName(JSONObject d) {
        JSONObject g = find(mGroups, "groupId", d.getString("groupId"));
        return g == null ? "" : g.getString("groupName");
    }

    private String parentName(JSONObject d) {
        JSONObject p = find(mDevices, "deviceId", d.getString("parentDeviceId"));
        return p == null || isMaster(d) ? "" : p.getString("deviceName");
    }

    private JSONObject product() {
        return mSeed.getJSONObject("product");
    }

    private void sendCode(String phone) {
        mSmsCodes.put(phone, String.format("%06d", mRandom.nextInt(1000000)));
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(mSmsCodes.get(phone))) throw new Refusal(400, "验证码错误");
        mSmsCodes.remove(phone);
    }

    private JSONObject license(String phone, String code) {
        checkCode(phone, code);
        String licenseCode = UUID.randomUUID().toString();
        mLicenseCodes.put(phone, licenseCode);
        return obj("licenseCode", licenseCode);
    }

    /** A new row's id: the next number under the prefix that the table does not hold yet. */
    private String id(JSONArray table, String key, String prefix) {
        String id;
        do {
            id = prefix + (1000 + ++mSeq);
        } while (find(table, key, id) != null);
        return id;
    }

    private List<JSONObject> mine(JSONArray table, Req r) {
        return where(table, o -> r.uid().equals(o.getString("userId")));
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("messageReceivTime")).reversed());
        return list;
    }

    // ---- plain helpers ----

    private static List<JSONObject> rows(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static List<JSONObject> where(JSONArray array, Predicate<JSONObject> test) {
        List<JSONObject> list = rows(array);
        list.removeIf(test.negate());
        return list;
    }

    private static JSONObject find(JSONArray array, String key, Object value) {
        if (value == null) return null;
        for (JSONObject o : rows(array)) {
            if (value.toString().equals(o.getString(key))) return o;
        }
        return null;
    }

    private static JSONObject pick(JSONObject src, String keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys.split(",")) {
            if (src.get(k) != null) o.put(k, src.get(k));
        }
        return o;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The paged shape {currentPage,totalPage,totalRow,startRow,pageRow,gridModel}; no pageRow = one page. */
    private static JSONObject page(List<JSONObject> list, Req r) {
        int total = list.size();
        int pageRow = r.i("pageRow", 0);
        if (pageRow <= 0) pageRow = Math.max(total, 1);
        int current = Math.max(r.i("currentPage", 1), 1);
        int start = Math.min((current - 1) * pageRow, total);
        return obj("currentPage", current, "totalPage", (total + pageRow - 1) / pageRow, "totalRow", total,
                "startRow", start, "pageRow", pageRow,
                "gridModel", new JSONArray(new ArrayList<>(list.subList(start, Math.min(start + pageRow, total)))));
    }

    /** "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd" as a comparable "yyyy-MM-dd HH:mm:ss" bound; empty = open. */
    private static String bound(String date, boolean end) {
        if (empty(date)) return null;
        date = date.trim();
        if (date.length() == 10) return date + (end ? " 23:59:59" : " 00:00:00");
        if (date.length() == 16) return date + (end ? ":59" : ":00");
        return date;
    }

    private static String hhmm(String s) {
        return s != null && s.length() == 4 ? s.substring(0, 2) + ":" + s.substring(2) : s;
    }

    private static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static String fmt(String format, double value) {
        return String.format(Locale.ROOT, format, value);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- HTTP ----

    private void open(String path, Handler handler) {
        mRoutes.put(path, new Route(false, handler));
    }

    private void auth(String path, Handler handler) {
        mRoutes.put(path, new Route(true, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        JSONObject out;
        try {
            Route route = mRoutes.get(ex.getRequestURI().getPath());
            if (route == null) throw new Refusal(404, "接口不存在");
            Map<String, String> params = params(ex);
            synchronized (this) {
                JSONObject user = find(mUsers, "userId", mTokens.get(params.get("token")));
                if (route.auth && user == null) throw new Refusal(401, "请先登录");
                Object data = route.handler.handle(new Req(params, user));
                out = obj("status", 200, "message", "success", "data", data == null ? new JSONObject() : data);
            }
        } catch (Refusal e) {
            out = obj("status", e.status, "message", e.getMessage());
        } catch (RuntimeException e) {
            out = obj("status", 500, "message", "服务器异常: " + e);
        }
        byte[] body = out.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Form fields of the body and the query; for a multipart upload only the file's name. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(body, StandardCharsets.ISO_8859_1));
            if (m.find()) params.put("fileName", m.group(1));
            return params;
        }
        String form = new String(body, StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : (form + "&" + (query == null ? "" : query)).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(key, value);
        }
        return params;
    }

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final class Req {
        final Map<String, String> params;
        final JSONObject user;

        Req(Map<String, String> params, JSONObject user) {
            this.params = params;
            this.user = user;
        }

        String s(String key) {
            return params.get(key);
        }

        String need(String key) {
            String v = params.get(key);
            if (empty(v)) throw new Refusal(400, "参数" + key + "不能为空");
            return v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String uid() {
            return user.getString("userId");
        }
    }

    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
