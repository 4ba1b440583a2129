/*
 * Stand-in for the app's own backend, which can't be had here. A small working server on the JDK's
 * com.sun.net.httpserver that answers the four hosts the app names (www.app.example,
 * www.lessons.example, api.example, www.videoapp.example) from one shared State. The hosts reach it
 * through stubs/hosts (-Djdk.net.hosts.file), on port 80, since the app's URLs carry no port.
 * Every answer is the envelope {"errcode":0,"errmsg":"","data":...}; requests are dispatched on rd,
 * taken from the query or the form body. Endpoints live in Endpoints.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {
    /** One endpoint: computes the envelope's data from the call and the state. */
    public interface Endpoint {
        Object answer(Call call) throws Refusal;
    }

    /** A refusal: errcode non-zero with errmsg. */
    public static final class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    /** A request as the endpoints see it: parameters from the query and the body, uploaded files. */
    public static final class Call {
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(String host, String path) {
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String required(String name) throws Refusal {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal("missing " + name);
            }
            return value;
        }

        public int number(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    static final Gson GSON = new Gson();
    static final Map<String, Endpoint> BY_RD = new HashMap<>();
    static final Map<String, Endpoint> BY_PATH = new HashMap<>();
    public static final State state = new State();

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Endpoints.install();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** The URL the server serves a stored file under. */
    static String fileUrl(String host, String name) {
        return "http://" + host + "/files/" + name;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(host, path);
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }

        if (path.startsWith("/files/")) {
            byte[] file = state.files.get(path.substring(7));
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }

        Map<String, Object> envelope = new LinkedHashMap<>();
        Endpoint endpoint = BY_RD.get(call.param("rd"));
        for (Map.Entry<String, Endpoint> byPath : BY_PATH.entrySet()) {
            if (path.startsWith(byPath.getKey())) {
                endpoint = byPath.getValue();
            }
        }
        try {
            if (endpoint == null) {
                throw new Refusal("unknown request");
            }
            Object data;
            synchronized (state) {
                data = endpoint.answer(call);
            }
            envelope.put("errcode", 0);
            envelope.put("errmsg", "");
            envelope.put("data", data == null ? "" : data);
        } catch (Refusal refusal) {
            envelope.put("errcode", 1);
            envelope.put("errmsg", refusal.getMessage());
            envelope.put("data", "");
        }
        send(exchange, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
