// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The backend stand-in: a JDK HTTP server on a free loopback port. POST /api/NAME runs the
 * handler that an Api area registered under NAME and answers {"status":1,"data":…} or
 * {"status":0,"error":…}. GET of any other path serves a page that an area registered for its
 * path prefix (Page), an uploaded file, or, for a seed image path, a plain coloured square.
 */
public class BackendServer {
    /** A page an area serves for GET paths under a prefix, such as WebUrlActivity's details. */
    public interface Page {
        String html(String rest);
    }

    private static BackendServer running;

    public final Store store = new Store();
    public final Map<String, Api.Handler> routes = new HashMap<>();
    public final Map<String, Page> pages = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    public String url;

    public BackendServer() {
        new UserApi(store, routes);
        new HomeApi(store, routes, pages);
        new VideoApi(store, routes);
        new MessageApi(store, routes);
        new ProfileApi(store, routes);
        new OrderApi(store, routes);
        new WalletApi(store, routes);
        new UpdateApi(store, routes);
    }

    /**
     * Starts one server for this process and points the app at it (system property
     * renrengou.server, which network.Const reads), so call it before the app's classes load.
     */
    public static synchronized BackendServer startOnce() throws IOException {
        if (running == null) {
            running = new BackendServer();
            running.start(0);
            System.setProperty("renrengou.server", running.url);
        }
        return running;
    }

    private void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                answer(exchange, 200, "application/json; charset=utf-8", api(path.substring(5), exchange));
            } else {
                serveFile(exchange, path.substring(1));
            }
        } catch (RuntimeException e) {
            answer(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] api(String name, HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, List<File>> files = new HashMap<>();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject answer = new JsonObject();
        Api.Handler handler = routes.get(name);
        try {
            if (handler == null) {
                throw new Api.Refused("no such call: " + name);
            }
            answer.add("data", gson.toJsonTree(handler.handle(new Api.Req(params, files))));
            answer.addProperty("status", 1);
        } catch (Api.Refused e) {
            answer.addProperty("status", 0);
            answer.addProperty("error", e.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        // The app prefixes server paths with "renrenzu/" or "app/"; the files live under the rest.
        String file = path.replaceFirst("^(renrenzu|app)/", "");
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.startsWith(page.getKey() + "/")) {
                answer(exchange, 200, "text/html; charset=utf-8", page.getValue()
                        .html(path.substring(page.getKey().length() + 1)).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (store.files.containsKey(file)) {
            answer(exchange, 200, "application/octet-stream", store.files.get(file));
        } else if (file.matches(".*\\.(png|jpg|jpeg)$")) {
            answer(exchange, 200, "image/png", square(file));
        } else {
            answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 64×64 square in a colour taken from the path, standing for a seed picture. */
    private static byte[] square(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Keeps an uploaded file under path, so that GET renrenzu/path serves it. */
    public static void keep(Store store, String path, File file) throws IOException {
        store.files.put(path, Files.readAllBytes(file.toPath()));
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
