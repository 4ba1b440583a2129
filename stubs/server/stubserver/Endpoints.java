/*
 * Part of the stand-in server (see StubServer): the endpoints, each computing its answer from the
 * call and the state. The rd numbers are the ones the app's URLs (code and R.string.url_*) carry.
 */
package stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    static void install() {
        Map<String, StubServer.Endpoint> rd = StubServer.BY_RD;
        State state = StubServer.state;
        Catalogue.install(rd, state);

        // Auth code for a phone: "sent" by logging it and keeping it.
        rd.put("102", call -> {
            String phone = call.required("phone");
            String code = String.valueOf(100000 + Math.abs(phone.hashCode() + state.authCodes.size()) % 900000);
            state.authCodes.put(phone, code);
            System.out.println("stand-in server: auth code " + code + " for " + phone);
            return Collections.singletonMap("sent", 1);
        });
        // Login by phone and auth code: the user with a token.
        rd.put("103", call -> {
            String phone = call.required("phone");
            String code = state.authCodes.get(phone);
            if (code == null || !code.equals(call.param("code"))) {
                throw new StubServer.Refusal("验证码错误");
            }
            State.User user = state.userByPhone(phone);
            if (user == null) {
                user = state.newUser();
                user.phone = phone;
            }
            return user.toJson();
        });
        // A user's info by id.
        rd.put("106", call -> state.user(call.required("id")).toJson());
        // Whether a third-party account is bound: isBind, and the user with a token when it is.
        rd.put("107", call -> {
            State.User user = state.userByOpenId(call.required("type") + ":" + call.required("openid"));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("isBind", user == null ? 0 : 1);
            if (user != null) {
                json.put("token", user.token);
                json.put("user", user.toJson());
            }
            return json;
        });
        // Registering a third-party account (form POST): the new user.
        rd.put("125", call -> {
            String openId = call.required("connect_site") + ":" + call.required("connect_uid");
            if (state.userByOpenId(openId) != null) {
                throw new StubServer.Refusal("账号已注册");
            }
            State.User user = state.newUser();
            user.openId = openId;
            user.nickname = call.required("username");
            user.image = call.param("avatar") == null ? "" : call.param("avatar");
            return Catalogue.map("user", user.toJson());
        });
        // Profile and counts for the personal page.
        rd.put("104", call -> {
            State.User user = state.user(call.required("uid"));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uid", user.uid);
            json.put("unm", user.nickname);
            json.put("avr", user.image);
            json.put("luc", user.draws);
            return json;
        });
        rd.put("129", call -> {
            State.User user = state.user(call.required("uid"));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uwt", state.videos.values().stream().filter(v -> user.uid == (int) v.get("uid") && v.containsKey("saved")).count());
            json.put("tht", state.posts.stream().filter(post -> String.valueOf(user.uid).equals(post.get("uid"))).count());
            json.put("fat", state.follows.getOrDefault(String.valueOf(user.uid), new java.util.HashSet<>()).size());
            json.put("snt", 0);
            return json;
        });
        // Sign-in: once a day; the streak grows on consecutive days, and each sign gives a draw.
        rd.put("114", call -> {
            State.User user = state.user(call.required("uid"));
            java.time.LocalDate today = java.time.LocalDate.now();
            if (today.toString().equals(user.lastSign)) {
                throw new StubServer.Refusal("今天已经签到过了");
            }
            user.streak = today.minusDays(1).toString().equals(user.lastSign) ? user.streak + 1 : 1;
            user.lastSign = today.toString();
            user.draws++;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("sc", user.streak);
            json.put("ld", user.draws);
            return json;
        });
        // The lucky-draw page.
        rd.put("115", call -> "https://www.app.example/lucky");
        // Saving a profile: name and avatar.
        rd.put("116", call -> {
            State.User user = state.user(call.required("id"));
            user.nickname = call.required("nickname");
            user.image = call.param("image") == null ? user.image : call.param("image");
            return user.toJson();
        });

        // Orders: one course (118) or a plan (119); prepay for a pay method (120); an order's info (121).
        rd.put("118", call -> order(state, call, state.entry("courses", call.required("cid")).get("id"), "0"));
        rd.put("119", call -> {
            String pid = call.required("pid");
            if (!((Map<?, ?>) state.catalogue.get("plans")).containsKey(pid) || "0".equals(pid)) {
                throw new StubServer.Refusal("no such plan");
            }
            return order(state, call, "", pid);
        });
        rd.put("120", call -> {
            String oid = call.required("oid");
            Map<String, Object> order = state.orders.get(oid);
            if (order == null || !order.get("uid").equals(state.user(call.required("uid")).uid)) {
                throw new StubServer.Refusal("no such order");
            }
            String method = call.required("method");
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("oid", oid);
            if ("wxpayapp".equals(method)) {
                // appid and partnerid are fixed strings here, where WeChat Pay expects the ids
                // issued to the registered app and merchant.
                json.put("appid", "wxapp");
                json.put("partnerid", "partner");
                // prepayid is built from the oid here, where WeChat Pay's order call issues it,
                // and noncestr comes from the oid's hash, so it repeats for one order, where
                // WeChat Pay expects a random string.
                json.put("prepayid", "prepay-" + oid);
                json.put("package", "Sign=WXPay");
                json.put("noncestr", Integer.toHexString(oid.hashCode()));
                json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            } else if (!"alipayapp".equals(method)) {
                throw new StubServer.Refusal("unknown pay method");
            }
            // For both methods sign is only the hex of String.hashCode here, where WeChat Pay
            // checks an MD5 or HMAC-SHA256 signature and Alipay an RSA one.
            json.put("sign", Integer.toHexString((oid + method).hashCode()));
            return json;
        });
        rd.put("121", call -> {
            Map<String, Object> order = state.orders.get(call.required("oid"));
            if (order == null) {
                throw new StubServer.Refusal("no such order");
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("cid", order.get("cid"));
            json.put("pid", order.get("pid"));
            return json;
        });

        // The editor: boards, video upload start, the upload itself, saving a video or a post.
        rd.put("127", call -> state.catalogue.get("boards"));
        rd.put("135", call -> {
            State.User user = state.user(call.required("uid"));
            String id = state.nextId("v");
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("uid", user.uid);
            video.put("name", call.required("video_name"));
            video.put("unique", "u" + id);
            state.videos.put(id, video);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("upload_url", "http://" + call.host + "/upload/" + id);
            json.put("video_id", id);
            json.put("video_unique", video.get("unique"));
            return json;
        });
        StubServer.BY_PATH.put("/upload/", call -> {
            Map<String, Object> video = state.videos.get(call.path.substring("/upload/".length()));
            if (video == null || !call.files.containsKey("video_file")) {
                throw new StubServer.Refusal("no such upload");
            }
            video.put("file", state.store(call.files.get("video_file"), ".mp4"));
            return Catalogue.map("size", call.files.get("video_file").length);
        });
        rd.put("136", call -> {
            String id = call.required("leshi_id");
            Map<String, Object> video = state.videos.get(id);
            if (video == null || !video.containsKey("file") || !video.get("unique").equals(call.param("video_unique"))) {
                throw new StubServer.Refusal("video not uploaded");
            }
            video.put("saved", true);
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("id", id);
            course.put("description", call.required("video_name"));
            course.put("category", "usermade");
            course.put("page_count", 0);
            course.put("image", StubServer.fileUrl(call.host, (String) video.get("file")));
            state.entries("courses").add(course);
            return course;
        });
        rd.put("144", call -> {
            Map<String, String> post = new LinkedHashMap<>();
            post.put("uid", String.valueOf(state.user(call.required("uid")).uid));
            post.put("subject", call.required("subject"));
            post.put("message", call.required("message"));
            state.posts.add(post);
            return Catalogue.map("tid", state.posts.size());
        });
        // Image upload: stores the file and answers its URL.
        rd.put("105", call -> {
            if (call.files.isEmpty()) {
                throw new StubServer.Refusal("no file");
            }
            String name = state.store(call.files.values().iterator().next(), ".jpg");
            return Collections.singletonMap("url", StubServer.fileUrl(call.host, name));
        });
    }

    /** A new order for the user: its oid. */
    private static Map<String, Object> order(State state, StubServer.Call call, Object cid, String pid) throws StubServer.Refusal {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", state.user(call.required("uid")).uid);
        order.put("cid", cid);
        order.put("pid", pid);
        String oid = state.nextId("o");
        state.orders.put(oid, order);
        return Catalogue.map("oid", oid);
    }
}
