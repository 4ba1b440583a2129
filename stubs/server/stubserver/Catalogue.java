/*
 * Part of the stand-in server (see StubServer): the catalogue's endpoints (home, lists, teacher
 * detail, follow, plans), written in the JSON keys the app's model parsers read (see the model
 * classes' comments).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalogue {
    static final int PAGE_SIZE = 4;

    private Catalogue() {
    }

    static void install(Map<String, StubServer.Endpoint> rd, State state) {
        rd.put("100", call -> {
            if (call.param("uid") != null) {
                state.user(call.param("uid"));
            }
            return home(state, call.param("uid"));
        });
        rd.put("101", call -> {
            String uid = state.user(call.required("uid")).uid + "";
            state.follows.computeIfAbsent(uid, k -> new HashSet<>()).add(call.required("cid"));
            return map("followed", 1);
        });
        rd.put("108", call -> {
            Map<String, Object> teacher = state.entry("teachers", call.required("id"));
            Map<String, Object> json = card(state, teacher, call.param("uid"));
            json.put("follow_count", json.remove("followers"));
            List<Object> heads = new ArrayList<>();
            for (Map.Entry<String, Set<String>> follow : state.follows.entrySet()) {
                if (follow.getValue().contains(teacher.get("id"))) {
                    heads.add(state.user(follow.getKey()).toJson());
                }
            }
            json.put("heads", heads);
            json.put("dcd", page(courses(state, "teacher", teacher.get("id")), 1));
            return json;
        });
        // A teacher's next courses: page n is the n-th page after the detail's dcd.
        rd.put("109", call -> map("dcd", page(courses(state, "teacher", state.entry("teachers", call.required("id")).get("id")),
                call.number("page", 0) + 1)));
        rd.put("110", call -> {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> teacher : state.entries("teachers")) {
                cards.add(card(state, teacher, call.param("uid")));
            }
            return page(cards, call.number("page", 1));
        });
        rd.put("111", call -> {
            // category "grade" lists every category's courses, filtered by grade.
            String category = call.required("category");
            List<Object> list = "grade".equals(category) ? courses(state, null, null) : courses(state, "category", category);
            list.removeIf(course -> !matches(course, "mechanism", call.param("mechanism"))
                    || !matches(course, "grade", call.param("grade")));
            return page(list, call.number("page", 1));
        });
        rd.put("112", call -> page(courses(state, "category", "usermade"), call.number("page", 1)));
        rd.put("113", call -> new ArrayList<Object>(state.entries("mechanisms")));
        rd.put("117", call -> state.catalogue.get("plans"));
    }

    static Map<String, Object> home(State state, String uid) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("banners", state.entries("banners"));
        List<Object> teachers = new ArrayList<>();
        for (Map<String, Object> teacher : state.entries("teachers")) {
            teachers.add(card(state, teacher, uid));
        }
        json.put("teachers", teachers);
        json.put("promotions", state.entries("promotions"));
        json.put("dncg", courses(state, "category", "wearsing"));
        json.put("dskt", courses(state, "category", "teacher"));
        json.put("rmjy", courses(state, "category", "education"));
        json.put("dnyk", courses(state, "category", "examine"));
        json.put("wyyc", courses(state, "category", "usermade"));
        return json;
    }

    /** A teacher as a card: followed for this uid, followers, courses. */
    static Map<String, Object> card(State state, Map<String, Object> teacher, String uid) {
        Map<String, Object> json = new LinkedHashMap<>(teacher);
        json.put("followed", state.follows(uid, (String) teacher.get("id")));
        json.put("followers", state.followerCount(teacher));
        json.put("courses", courses(state, "teacher", teacher.get("id")).size());
        return json;
    }

    /** The courses whose key has this value (all for a null key), with their whole counts as integers. */
    static List<Object> courses(State state, String key, Object value) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> course : state.entries("courses")) {
            if (key == null || value.equals(course.get(key))) {
                Map<String, Object> json = new LinkedHashMap<>(course);
                json.put("page_count", ((Number) course.get("page_count")).intValue());
                json.put("progress", course.containsKey("progress") ? ((Number) course.get("progress")).intValue() : 0);
                list.add(json);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Object course, String key, String wanted) {
        return wanted == null || wanted.equals(((Map<String, Object>) course).get(key));
    }

    /** Page n (from 1) of a list: total, size, items. */
    static Map<String, Object> page(List<Object> all, int n) {
        Map<String, Object> json = new LinkedHashMap<>();
        int from = Math.min(all.size(), (Math.max(n, 1) - 1) * PAGE_SIZE);
        json.put("total", all.size());
        json.put("size", PAGE_SIZE);
        json.put("items", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        return json;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put(key, value);
        return json;
    }
}
