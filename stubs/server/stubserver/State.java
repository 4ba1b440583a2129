/*
 * Part of the stand-in server (see StubServer): the one state behind all four hosts.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {
    /** A user as the server keeps it; toJson writes the keys the app's User parser reads. */
    public static final class User {
        public final int uid;
        public String phone;
        public String openId;
        public String nickname;
        public String image = "";
        public String token;
        public String lastSign;
        public int streak;
        public int draws;

        User(int uid) {
            this.uid = uid;
        }

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", String.valueOf(uid));
            json.put("uid", uid);
            json.put("token", token);
            json.put("nickname", nickname);
            json.put("description", nickname);
            json.put("image", image);
            json.put("invitation_code", "Q" + uid);
            json.put("invitation_image", "http://www.app.example/files/invite" + uid + ".png");
            return json;
        }
    }

    public final Map<String, String> authCodes = new HashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** The catalogue (stubs/catalogue.json): teachers, mechanisms, courses, banners, promotions, plans. */
    public final Map<String, Object> catalogue = loadCatalogue();
    /** Orders by id: uid, cid, pid. */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Videos by id: uid, name, unique, file (once uploaded), saved. */
    public final Map<String, Map<String, Object>> videos = new LinkedHashMap<>();
    /** Posts in the order they were saved: uid, subject, message. */
    public final List<Map<String, String>> posts = new ArrayList<>();
    /** Content ids each uid follows. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    private int nextUid = 1000;
    private int nextToken = 1;
    private int nextFile = 1;

    private static Map<String, Object> loadCatalogue() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.dir", "stubs"), "catalogue.json")),
                    StandardCharsets.UTF_8);
            return StubServer.GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> entries(String kind) {
        return (List<Map<String, Object>>) catalogue.get(kind);
    }

    public Map<String, Object> entry(String kind, String id) throws StubServer.Refusal {
        for (Map<String, Object> entry : entries(kind)) {
            if (id.equals(entry.get("id"))) {
                return entry;
            }
        }
        throw new StubServer.Refusal("no such item");
    }

    public boolean follows(String uid, String cid) {
        return uid != null && follows.getOrDefault(uid, new HashSet<>()).contains(cid);
    }

    public int followerCount(Map<String, Object> teacher) {
        int count = ((Number) teacher.get("followers")).intValue();
        for (Set<String> ids : follows.values()) {
            if (ids.contains(teacher.get("id"))) {
                count++;
            }
        }
        return count;
    }

    User newUser() {
        User user = new User(nextUid++);
        user.nickname = "用户" + user.uid;
        user.token = "t" + (nextToken++) + "x" + user.uid;
        users.put(user.uid, user);
        return user;
    }

    String nextId(String prefix) {
        return prefix + (nextFile++);
    }

    User userByOpenId(String openId) {
        for (User user : users.values()) {
            if (openId.equals(user.openId)) {
                return user;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User user(String uid) throws StubServer.Refusal {
        try {
            User user = users.get(Integer.parseInt(uid));
            if (user != null) {
                return user;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the refusal
        }
        throw new StubServer.Refusal("no such user");
    }

    String store(byte[] content, String ending) {
        String name = "f" + (nextFile++) + ending;
        files.put(name, content);
        return name;
    }
}
