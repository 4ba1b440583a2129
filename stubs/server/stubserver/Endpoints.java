/*
 * Part of the stand-in server (see StubServer): the endpoints, each computing its answer from the
 * call and the state. The rd numbers are the ones the app's URLs (code and R.string.url_*) carry.
 */
package stubserver;

import java.util.Collections;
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
            state.log.add("auth code " + code + " for " + phone);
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
        // Image upload: stores the file and answers its URL.
        rd.put("105", call -> {
            if (call.files.isEmpty()) {
                throw new StubServer.Refusal("no file");
            }
            String name = state.store(call.files.values().iterator().next(), ".jpg");
            return Collections.singletonMap("url", StubServer.fileUrl(call.host, name));
        });
    }
}
