/*
 * Backend stand-in: the app's HTTP server (its backend can't be had), in memory on 127.0.0.1. This
 * class starts and stops it, routes the calls, checks their signature and writes the answers.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Backend stand-in: the app's HTTP server, which can't be had, replaced by a small in-memory one
 * on 127.0.0.1 (a free port). It answers the endpoints the app's Retrofit interfaces call with the
 * ServiceResult envelope ({code, message, data}); every answer comes from the state that register,
 * login and the other calls build (see Store), which starts empty. It checks each request's
 * pub_sign as the app's ParamsInterceptor makes it and reads the caller from the pub_ticket header.
 *
 * Use: {@code BackendServer s = new BackendServer(); String url = s.start(); ... s.stop();}, then
 * point the app at url through its environment setting ("enviroment" = 1 and "dev_url" = url in
 * the app's preferences, read by XChatApplication.initEnvironment / UriProvider.initDevUri).
 * {@code main} starts one from the command line (optional argument: the port) and prints its URL.
 * Besides the app's endpoints it has its own set-up calls under /stub/ (see Setup) for what an
 * operator or a test puts in first (gift catalogue, charge products, banners, gold, ...).
 */
public class BackendServer {

    /** Request parameters the client adds to every URL outside the signature (XChatApplication). */
    private static final String[] COMMON_PARAMS = {"os", "osVersion", "model", "appVersion"};

    static final Gson GSON = new GsonBuilder().create();

    /** Answers one call: returns the data of a success envelope, or throws ApiError. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: code and message go into the envelope. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;
    /** The server's own timed work (a PK that ends, a match that waits for a robot); it ends with the server. */
    private java.util.concurrent.ScheduledExecutorService timers;
    private String url;

    public BackendServer() {
        AuthUserApi.register(this);
        RoomApi.register(this);
        WalletApi.register(this);
        MiscApi.register(this);
        FamilyApi.register(this);
        GameApi.register(this);
        DecorApi.register(this);
        HallApi.register(this);
        Setup.register(this);
    }

    /** Registers a handler; verb "*" answers any method. Paths are kept without leading "/". */
    void on(String verb, String path, Handler h) {
        routes.put(verb + " " + norm(path), h);
    }

    /** Runs task on the state after delayMs, as the server's own timers do; nothing runs once stopped. */
    synchronized void later(long delayMs, Runnable task) {
        if (timers == null || timers.isShutdown()) {
            return;
        }
        timers.schedule(() -> {
            synchronized (store) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts on a free loopback port and returns the base URL (ending with "/"). */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on the given loopback port (0: a free one) and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            return url;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        timers = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-timers");
            t.setDaemon(true);
            return t;
        });
        server.start();
        store.baseUrl = url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return url;
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public synchronized String getUrl() {
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            timers.shutdownNow();
            server = null;
        }
    }

    /** The in-memory state, for a test's own set-up (see Setup for the same over HTTP). */
    public Store store() {
        return store;
    }

    /** Runs one until the process ends; the optional argument is the port (default: a free one). */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        System.out.println("backend stand-in listening at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    static String norm(String path) {
        String p = path.replaceAll("/+", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] raw = null;
        try {
            Req r = Req.read(ex, store);
            if (r.path.startsWith("files/")) {
                raw = store.files.get(r.path.substring(6));
                status = raw == null ? 404 : 200;
                contentType = "application/octet-stream";
                body = "";
            } else {
                Handler h = routes.get(r.method + " " + r.path);
                if (h == null) {
                    h = routes.get("* " + r.path);
                }
                if (h == null) {
                    status = 404;
                    body = envelope(404, "no such endpoint: " + r.method + " /" + r.path, null);
                } else if (!r.path.startsWith("stub/") && !r.signOk()) {
                    body = envelope(403, "invalid sign", null);
                } else {
                    Object data;
                    synchronized (store) {
                        data = h.handle(r);
                    }
                    body = envelope(200, "success", data);
                }
            }
        } catch (ApiError e) {
            body = envelope(e.code, e.getMessage(), null);
        } catch (IllegalStateException | com.google.gson.JsonParseException | NumberFormatException e) {
            // parameters that are not what the endpoint reads
            body = envelope(400, "bad request: " + e.getMessage(), null);
        } catch (Exception e) {
            body = envelope(500, String.valueOf(e), null);
        }
        byte[] out = raw != null ? raw : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (ex.getRequestMethod().equals("HEAD")) {
            // A HEAD answer tells the length of what a GET would send (downloaders ask it first).
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        }
        ex.sendResponseHeaders(status, out.length == 0 || ex.getRequestMethod().equals("HEAD") ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return GSON.toJson(o);
    }

    /** One request: its path, parameters (query and form, as the app sends them) and caller. */
    static class Req {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        /** The pairs of the query in order, and those of a url-encoded body, for the signature. */
        final List<String[]> query = new ArrayList<>();
        Map<String, String> bodyPairs;
        Map<String, byte[]> parts = new LinkedHashMap<>();
        JsonObject json;
        String rawBody = "";
        HttpExchange ex;
        Store store;

        static Req read(HttpExchange ex, Store store) throws IOException {
            Req r = new Req();
            r.ex = ex;
            r.store = store;
            r.method = ex.getRequestMethod();
            r.path = norm(ex.getRequestURI().getRawPath());
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String[] kv : pairs(q)) {
                    r.query.add(kv);
                    r.params.put(kv[0], kv[1]);
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                r.readMultipart(body, ct);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                r.rawBody = text;
                if (ct.contains("json") && text.trim().startsWith("{")) {
                    r.json = new JsonParser().parse(text).getAsJsonObject();
                }
                try {
                    Map<String, String> m = new HashMap<>();
                    for (String[] kv : pairs(text)) {
                        m.put(kv[0], kv[1]);
                    }
                    r.bodyPairs = m;
                    if (r.json == null) {
                        r.params.putAll(m);
                    }
                } catch (IllegalArgumentException e) {
                    // A body that is no url-encoded text is left out of the signature, as the app
                    // leaves it out.
                }
            }
            return r;
        }

        private static List<String[]> pairs(String s) {
            List<String[]> out = new ArrayList<>();
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                out.add(new String[]{URLDecoder.decode(k, StandardCharsets.UTF_8),
                        URLDecoder.decode(v, StandardCharsets.UTF_8)});
            }
            return out;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bo.write(buf, 0, n);
            }
            return bo.toByteArray();
        }

        /** Splits a multipart body into its parts by name (file parts keep their bytes). */
        private void readMultipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) {
                return;
            }
            String boundary = "--" + ct.substring(bi + 9).replace("\"", "").trim();
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split(java.util.regex.Pattern.quote(boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) {
                    continue;
                }
                String head = part.substring(0, he);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                String name = m.find() ? m.group(1) : "file";
                String content = part.substring(he + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name, bytes);
                if (!head.contains("filename=")) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        /**
         * The signature as ParamsInterceptor makes it: the query the call had before the client's
         * common parameters were added, plus (POST and DELETE) the url-encoded body, with
         * pub_timestamp and without ticket, sorted, empty values left out, MD5 in hex.
         */
        boolean signOk() {
            String sign = null;
            List<String[]> own = new ArrayList<>(query);
            String[] last = {"pub_sign", "pub_timestamp", COMMON_PARAMS[0], COMMON_PARAMS[1],
                    COMMON_PARAMS[2], COMMON_PARAMS[3]};
            String timestamp = null;
            for (String name : last) {
                for (int i = own.size() - 1; i >= 0; i--) {
                    if (own.get(i)[0].equals(name)) {
                        String v = own.remove(i)[1];
                        if (name.equals("pub_sign")) {
                            sign = v;
                        } else if (name.equals("pub_timestamp")) {
                            timestamp = v;
                        }
                        break;
                    }
                }
            }
            if (sign == null || timestamp == null) {
                return false;
            }
            Map<String, String> signed = new TreeMap<>();
            boolean withBody = method.equals("POST") || method.equals("DELETE");
            if (method.equals("GET") || withBody) {
                for (String[] kv : own) {
                    signed.put(kv[0], kv[1]);
                }
            }
            if (withBody && bodyPairs != null) {
                signed.putAll(bodyPairs);
            }
            signed.put("pub_timestamp", timestamp);
            signed.remove("ticket");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : signed.entrySet()) {
                if (e.getValue() == null || e.getValue().isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            return md5(sb.toString()).equals(sign);
        }

        String str(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                v = json.get(name).getAsString();
            }
            return v;
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null ? def : v;
        }

        boolean has(String name) {
            return str(name) != null;
        }

        long lng(String name, long def) {
            String v = str(name);
            if (v == null || v.isEmpty() || v.equals("null")) {
                return def;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "bad " + name);
            }
        }

        long lng(String name) {
            long v = lng(name, Long.MIN_VALUE);
            if (v == Long.MIN_VALUE) {
                throw new ApiError(400, "missing " + name);
            }
            return v;
        }

        int integer(String name, int def) {
            return (int) lng(name, def);
        }

        double dbl(String name) {
            String v = str(name);
            try {
                return Double.parseDouble(v);
            } catch (RuntimeException e) {
                throw new ApiError(400, "bad " + name);
            }
        }

        boolean bool(String name) {
            String v = str(name);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The caller, from the pub_ticket header; a call that needs one and has none is refused. */
        long me() {
            Long uid = store.tickets.get(String.valueOf(header("pub_ticket")));
            if (uid == null) {
                throw new ApiError(401, "ticket invalid, please log in again");
            }
            return uid;
        }

        /** The caller if the ticket is known, else 0. */
        long meOrZero() {
            Long uid = store.tickets.get(String.valueOf(header("pub_ticket")));
            return uid == null ? 0 : uid;
        }

        int page() {
            return Math.max(1, integer(has("pageNum") ? "pageNum" : has("pageNo") ? "pageNo" : "page", 1));
        }

        int pageSize() {
            return Math.max(1, integer("pageSize", 20));
        }

        /** One page of list, numbered from 1, by the page and pageSize the call gives. */
        <T> List<T> pageOf(List<T> list) {
            int from = (page() - 1) * pageSize();
            if (from >= list.size()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize())));
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
