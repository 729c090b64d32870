// Stand-in (replacement) for the app's backend, which cannot be had here: a small in-memory HTTP server on
// 127.0.0.1 that answers the app's API. Used by the tests and local runs only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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

public final class Server {

    /** One endpoint. Runs under the Store lock, so areas need no locking of their own. */
    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Request {
        public final String path;
        /** Form (urlencoded) or multipart text fields. */
        public final Map<String, String> params;
        /** Multipart file parts by field name ("img[]" may repeat). */
        public final Map<String, List<Upload>> files;
        public final Headers headers;
        /** Session id from the PHPSESSID cookie, or null. */
        public final String sid;
        /** The session's user, or null. */
        public final Store.User user;

        Request(String path, Map<String, String> params, Map<String, List<Upload>> files, Headers headers,
                String sid, Store.User user) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.headers = headers;
            this.sid = sid;
            this.user = user;
        }

        /** The parameter, "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The parameter as a number, def when absent or not a number. */
        public int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public List<Upload> files(String name) {
            List<Upload> l = files.get(name);
            return l == null ? new ArrayList<Upload>() : l;
        }
    }

    public static final class Reply {
        public final int code;
        public final String msg;
        public final Object data;
        String cookie;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(200, "ok", data);
        }

        public static Reply ok() {
            return new Reply(200, "ok", null);
        }

        public static Reply code(int code, String msg) {
            return new Reply(code, msg, null);
        }

        public static Reply code(int code, String msg, Object data) {
            return new Reply(code, msg, data);
        }

        /** Adds "Set-Cookie: PHPSESSID=sid; path=/". */
        public Reply session(String sid) {
            cookie = "PHPSESSID=" + sid + "; path=/";
            return this;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Boolean> needsSession = new HashMap<String, Boolean>();

    private Server(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with every area registered. */
    public static Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        final Server s = new Server(http, pool);
        // Areas: one line each.
        Accounts.register(s);
        Users.register(s);
        Activities.register(s);
        Search.register(s);
        Messages.register(s);
        Tasks.register(s);
        Pay.register(s);
        Index.register(s);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        http.setExecutor(pool);
        http.start();
        Store.imgBase = s.baseUrl() + "img/";
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A route that needs a session (4343 without one). */
    public void route(String path, Handler h) {
        routes.put(path, h);
        needsSession.put(path, Boolean.TRUE);
    }

    /** A route that works without a session (the user may still be set when a cookie came along). */
    public void routeOpen(String path, Handler h) {
        routes.put(path, h);
        needsSession.put(path, Boolean.FALSE);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("img/")) {
                serveImage(ex, path.substring(4));
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        json(Reply.code(404, "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, List<Upload>> files = new LinkedHashMap<String, List<Upload>>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) {
                    parseForm(q, params);
                }
            }
            Reply reply;
            synchronized (Store.class) {
                String sid = cookie(ex.getRequestHeaders(), "PHPSESSID");
                Store.User user = sid == null ? null : Store.sessionUser(sid);
                if (!params.isEmpty() && !signOk(params)) {
                    reply = Reply.code(4300, "sys_sign error");
                } else if (user == null && needsSession.get(path)) {
                    reply = Reply.code(4343, "请重新登录");
                } else {
                    reply = h.handle(new Request(path, params, files, ex.getRequestHeaders(), sid, user));
                }
            }
            send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8),
                    reply.cookie);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    json(Reply.code(4000, String.valueOf(e))).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private static String json(Reply r) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", r.code);
        m.put("msg", r.msg);
        if (r.data != null) {
            m.put("data", r.data);
        }
        return GSON.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static void serveImage(HttpExchange ex, String rel) throws IOException {
        Store.Image img;
        synchronized (Store.class) {
            img = Store.images.get(URLDecoder.decode(rel, "UTF-8"));
        }
        if (img == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
        } else {
            send(ex, 200, img.contentType, img.bytes, null);
        }
    }

    /** The sys_sign rule of utils.StringUtil.getSys_sign: MD5 (hex, lower case) of k=v&k=v over the sorted keys. */
    static boolean signOk(Map<String, String> params) {
        String given = params.get("sys_sign");
        if (given == null) {
            return false;
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>(params);
        sorted.remove("sys_sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return md5(sb.toString()).equalsIgnoreCase(given);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String cookie(Headers h, String name) {
        List<String> all = h.get("Cookie");
        if (all == null) {
            return null;
        }
        for (String line : all) {
            for (String part : line.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> params) throws IOException {
        if (s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params,
                                       Map<String, List<Upload>> files) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String fileName = null;
            String partType = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    fileName = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    List<Upload> l = files.get(name);
                    if (l == null) {
                        l = new ArrayList<Upload>();
                        files.put(name, l);
                    }
                    l.add(new Upload(name, fileName, partType, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Starts on port 8808 (or args[0]) and waits. */
    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
