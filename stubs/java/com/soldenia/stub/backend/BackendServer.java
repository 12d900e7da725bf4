// Stand-in for the app's backend: a small HTTP server on loopback serving the module's REST calls.
package com.soldenia.stub.backend;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes method + path to a handler; every answer is the envelope {"code":200,"msg":..,"data":..}
 * computed from the state. Start with start(0) for a free port on 127.0.0.1.
 */
public class BackendServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Object[]> routes = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final BackendState state;
    private HttpServer server;

    public BackendServer() {
        this(BackendState.load("/backend-seed.json"));
    }

    public BackendServer(BackendState state) {
        this.state = state;
        new BackendRoutes(this).register();
    }

    /** path may hold {var} segments, read with Req.var(i) */
    void on(String method, String path, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), h});
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        Object[] route = null;
        for (Object[] o : routes) {
            Matcher m = ((Pattern) o[1]).matcher(r.path);
            if (o[0].equals(r.method) && m.matches()) {
                // an exact path wins over a {var} one (group/{id} against getGroupMembers)
                if (route == null || !((Pattern) o[1]).pattern().contains("([^/]+)")) {
                    route = o;
                    r.vars.clear();
                    for (int i = 1; i <= m.groupCount(); i++) r.vars.add(m.group(i));
                }
            }
        }
        JsonObject env = new JsonObject();
        int httpStatus = 200;
        try {
            if (route == null) {
                httpStatus = 404;
                throw new BackendState.Refused(404, "no such call: " + r.method + " " + r.path);
            }
            Object data;
            synchronized (state) {
                data = ((Handler) route[2]).handle(r);
            }
            if (data instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) data);
                return;
            }
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (BackendState.Refused e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            env.addProperty("code", 500);
            env.addProperty("msg", e.toString());
        }
        send(ex, httpStatus, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** keeps the multipart part "file" of the request; answers its name under /files/ */
    String upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new BackendState.Refused(400, "不是multipart请求");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + ct.substring(bi + 9).replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"") || part.length() - 2 <= h + 4) continue;
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
            String name = "f" + (state.nextId++) + (m.find() && m.group(1) != null ? m.group(1) : "");
            files.put(name, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            return name;
        }
        throw new BackendState.Refused(400, "file不能为空");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    /** One request: query parameters, the raw body and its JSON. */
    public static class Req {
        final String method;
        final String path;
        final String host;
        final String contentType;
        final Map<String, String> query = new HashMap<>();
        final List<String> vars = new ArrayList<>();
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            // the raw target, as "//x" would parse as a host
            String target = ex.getRequestURI().toString();
            int qi = target.indexOf('?');
            path = (qi < 0 ? target : target.substring(0, qi)).replaceAll("/{2,}", "/");
            host = ex.getRequestHeaders().getFirst("Host");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String q = qi < 0 ? null : target.substring(qi + 1);
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
            body = readAll(ex.getRequestBody());
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String var(int i) {
            return vars.get(i);
        }

        /** a query parameter, "" when absent */
        String q(String k) {
            String v = query.get(k);
            return v == null ? "" : v.trim();
        }

        /** a required query parameter */
        String need(String k) {
            return required(k, q(k));
        }

        int qInt(String k, int def) {
            try {
                return Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject json() {
            if (body.length == 0) throw new BackendState.Refused(400, "请求体为空");
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new BackendState.Refused(400, "请求体不是JSON对象");
            return e.getAsJsonObject();
        }

        /** a string member of the JSON body, "" when absent or null */
        static String str(JsonObject o, String k) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        static String required(String k, String v) {
            if (v == null || v.isEmpty()) throw new BackendState.Refused(400, k + "不能为空");
            return v;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
