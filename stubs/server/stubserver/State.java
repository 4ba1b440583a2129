/*
 * Part of the stand-in server (see StubServer): the one state behind all four hosts.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {
    /** A user as the server keeps it; toJson writes the keys the app's User parser reads. */
    public static final class User {
        public final int uid;
        public String phone;
        public String openId;
        public String nickname;
        public String description = "";
        public String image = "";
        public String token;

        User(int uid) {
            this.uid = uid;
        }

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", String.valueOf(uid));
            json.put("uid", uid);
            json.put("token", token);
            json.put("nickname", nickname);
            json.put("description", description);
            json.put("image", image);
            return json;
        }
    }

    public final Map<String, String> authCodes = new HashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    private int nextUid = 1000;
    private int nextToken = 1;
    private int nextFile = 1;

    User newUser() {
        User user = new User(nextUid++);
        user.nickname = "用户" + user.uid;
        user.token = "t" + (nextToken++) + "x" + user.uid;
        users.put(user.uid, user);
        return user;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User user(String uid) throws StubServer.Refusal {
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
