/*
 * Stand-in for the app's backend server (the real one cannot be had). A small HTTP server on 127.0.0.1
 * that answers the app's two transports from its own in-memory state, seeded from stubs/backend/data.json:
 *  - form posts (application/x-www-form-urlencoded) to host + the value of an R.string host_* / get_* key,
 *    answered with the HttpResponse envelope {"code":100,"msg":..,"data":..} (other codes carry msg;
 *    10007 = session expired, for a missing or wrong uid/token);
 *  - JSON "transcode" posts {"head":{..,"tradecode","token"},"body":{..}} to the server post URL, answered
 *    with the BaseResponse shape {"head":{..},"resultCode":"0","resultMessage":..,"body":{..}}.
 * Files it made (a report card's PDF) are served on /files/NAME, the web pages built from its state (an activity's
 * content, a banner's page) on their /h5/ paths.
 * The paths, the transcode URL and the default port are read from src/main/res/values/hosts.xml.
 * Start by hand: java -cp <classes>:fastjson.jar backend.BackendStandIn [port] (run in the project root, or
 * pass -Dbackend.root=<project root>). Tests call BackendStandIn.start(18090) and stop().
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

public final class BackendStandIn {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String HOSTS_XML = "src/main/res/values/hosts.xml";
    private static final String DATA_JSON = "stubs/backend/data.json";
    private static final String WWW = "stubs/backend/www";

    private static BackendStandIn running;

    private final int port;
    private final String baseUrl;
    private final File root;
    /** "/login/tel" -> "host_login_tel", from hosts.xml */
    private final Map<String, String> keysByPath = new HashMap<>();
    private final String transcodePath;
    private final HttpServer server;
    private final ExecutorService executor;
    private Endpoints endpoints;
    private volatile boolean stopped;
    /** The object store that the OSS SDK puts to (path-style: /bucket/key, the endpoint being an address): path -> bytes */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** Starts the stand-in on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized BackendStandIn start(int port) {
        if (running != null && !running.stopped && running.port == port) {
            return running;
        }
        try {
            running = new BackendStandIn(port, new File(System.getProperty("backend.root", ".")));
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in could not start on port " + port, e);
        }
        return running;
    }

    public static void main(String[] args) {
        File root = new File(System.getProperty("backend.root", "."));
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(readStrings(new File(root, HOSTS_XML)).get("release_HOST")).getPort();
        BackendStandIn standIn = start(port);
        System.out.println("backend stand-in listening on " + standIn.baseUrl + " (" + standIn.keysByPath.size()
                + " form paths, " + standIn.endpoints.form.size() + " answered; transcodes on " + standIn.transcodePath + ")");
        List<String> unmapped = new ArrayList<>(standIn.endpoints.form.keySet());
        unmapped.removeAll(standIn.keysByPath.values());
        if (!unmapped.isEmpty()) {
            System.out.println("answered keys that hosts.xml gives no path yet: " + unmapped);
        }
    }

    private BackendStandIn(int port, File root) throws IOException {
        this.port = port;
        this.root = root;
        this.baseUrl = "http://127.0.0.1:" + port + "/";
        Map<String, String> strings = readStrings(new File(root, HOSTS_XML));
        for (Map.Entry<String, String> entry : strings.entrySet()) {
            if (entry.getKey().startsWith("host_") || entry.getKey().startsWith("get_")) {
                keysByPath.put("/" + entry.getValue(), entry.getKey());
            }
        }
        String postUrl = strings.get("release_SERVER_POST_URL");
        this.transcodePath = postUrl == null ? "/transcode" : URI.create(postUrl).getPath();
        this.endpoints = new Endpoints(readSeed());
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stops serving; calling it again does nothing. */
    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            server.stop(0);
            executor.shutdownNow();
        }
        synchronized (BackendStandIn.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** Drops every change and session: the state is the seed of data.json again. */
    public void reset() {
        Endpoints fresh = new Endpoints(readSeed());
        synchronized (this) {
            endpoints = fresh;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The state as the calls have left it (a test reads what a call stored). */
    public synchronized JSONObject state() {
        return endpoints.data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) || objects.containsKey(path)) {
            object(exchange, path);
            return;
        }
        byte[] generated = path.startsWith("/files/") ? endpoints.files.get(path.substring("/files/".length())) : null;
        if (generated != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, generated.length);
            exchange.getResponseBody().write(generated);
            exchange.getResponseBody().close();
            return;
        }
        String page;
        synchronized (this) {
            page = endpoints.page(path, parseForm(exchange.getRequestURI().getRawQuery()));
        }
        if (page != null) {
            // a web page built from the state (an activity's content, a banner's page)
            byte[] html = page.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.getResponseBody().close();
            return;
        }
        File file = new File(new File(root, WWW), path);
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
            // a page or file of the server's own (stubs/backend/www): the agreement page, the app's new version
            serve(exchange, file);
            return;
        }
        String answer;
        try {
            String body = new String(readAll(exchange.getRequestBody()), UTF_8);
            synchronized (this) {
                if (path.equals(transcodePath)) {
                    answer = transcode(body);
                } else {
                    JSONObject params = parseForm(exchange.getRequestURI().getRawQuery());
                    params.putAll(parseForm(body));
                    answer = form(path, params);
                }
            }
        } catch (RuntimeException e) {
            answer = envelope(500, "替身服务器出错：" + e, null);
        }
        byte[] bytes = answer.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // a path that is no host_* value (an image, a page) is a plain 404; the body still carries the envelope
        exchange.sendResponseHeaders(path.equals(transcodePath) || keysByPath.containsKey(path) ? 200 : 404, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void serve(HttpExchange exchange, File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type + ";charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * OSS: PUT stores the object and answers, as OSS does for a put with an upload callback (x-oss-callback), what the
     * app's callback URL answers: the stored image {id, url}; GET serves the object back.
     */
    private void object(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(path, readAll(exchange.getRequestBody()));
            JSONObject image = new JSONObject(true);
            image.put("id", String.valueOf(objects.size()));
            image.put("url", baseUrl + path.substring(1));
            synchronized (this) {
                endpoints.uploads.put(image.getString("id"), image.getString("url"));
            }
            bytes = image.toJSONString().getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
        } else {
            bytes = objects.get(path);
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        }
        exchange.getResponseHeaders().set("x-oss-request-id", String.valueOf(System.nanoTime()));
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Form transport: HttpResponse {code, msg, data}. */
    private String form(String path, JSONObject params) {
        String key = keysByPath.get(path);
        if (key == null) {
            return envelope(404, "接口不存在：" + path, null);
        }
        Endpoints.Endpoint endpoint = endpoints.form.get(key);
        if (endpoint == null) {
            return envelope(501, "替身服务器尚未实现该接口：" + key, null);
        }
        JSONObject user = endpoints.sessionUser(params.getString("uid"), params.getString("token"));
        if (user == null && !endpoints.isOpen(key)) {
            return envelope(Endpoints.SESSION_EXPIRED, "登录已失效，请重新登录", null);
        }
        try {
            return envelope(Endpoints.OK, "", endpoint.answer(new Endpoints.Request(key, params, user, baseUrl)));
        } catch (Endpoints.Failure failure) {
            return envelope(failure.code, failure.getMessage(), null);
        }
    }

    private static String envelope(int code, String msg, Object data) {
        JSONObject response = new JSONObject(true);
        response.put("code", code);
        response.put("msg", msg);
        response.put("data", data);
        return response.toJSONString();
    }

    /** Transcode transport: BaseResponse {head, resultCode ("0" = success), resultMessage, body}. */
    private String transcode(String json) {
        JSONObject request = JSON.parseObject(json);
        JSONObject head = request == null ? null : request.getJSONObject("head");
        JSONObject body = request == null ? null : request.getJSONObject("body");
        String tradecode = head == null ? null : head.getString("tradecode");
        JSONObject responseHead = new JSONObject(true);
        responseHead.put("tradecode", tradecode);
        responseHead.put("traceno", head == null ? null : head.getString("traceno"));
        responseHead.put("responsetime", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Endpoints.clock()));
        Endpoints.Endpoint endpoint = tradecode == null ? null : endpoints.transcodes.get(tradecode);
        if (endpoint == null) {
            return baseResponse(responseHead, "404", "交易码不存在：" + tradecode, null);
        }
        JSONObject user = endpoints.tokenUser(head.getString("token"));
        if (user == null && !endpoints.isOpen(tradecode)) {
            return baseResponse(responseHead, String.valueOf(Endpoints.SESSION_EXPIRED), "登录已失效，请重新登录", null);
        }
        try {
            Object answer = endpoint.answer(new Endpoints.Request(tradecode, body == null ? new JSONObject() : body, user, baseUrl));
            return baseResponse(responseHead, "0", "交易成功", answer);
        } catch (Endpoints.Failure failure) {
            return baseResponse(responseHead, String.valueOf(failure.code), failure.getMessage(), null);
        }
    }

    private static String baseResponse(JSONObject head, String resultCode, String resultMessage, Object body) {
        JSONObject response = new JSONObject(true);
        response.put("head", head);
        response.put("resultCode", resultCode);
        response.put("resultMessage", resultMessage);
        response.put("body", body);
        return response.toJSONString();
    }

    private static JSONObject parseForm(String encoded) {
        JSONObject params = new JSONObject(true);
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        try {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                params.put(name, value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return params;
    }

    /** The seed state: stubs/backend/data.json under the project root, else backend/data.json on the class path. */
    private JSONObject readSeed() {
        try {
            File file = new File(root, DATA_JSON);
            if (file.isFile()) {
                return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), UTF_8));
            }
            InputStream in = BackendStandIn.class.getResourceAsStream("/backend/data.json");
            if (in == null) {
                throw new IOException("no " + file.getAbsolutePath() + " and no backend/data.json on the class path");
            }
            return JSON.parseObject(new String(readAll(in), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** name -> value of every <string> in a resource file. */
    private static Map<String, String> readStrings(File xml) {
        Map<String, String> strings = new HashMap<>();
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getElementsByTagName("string");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                strings.put(element.getAttribute("name"), element.getTextContent().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + xml.getAbsolutePath(), e);
        }
        return strings;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }
}
