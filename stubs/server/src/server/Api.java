// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.Map;

/**
 * One area of the backend stand-in: its constructor registers a handler for each endpoint
 * name that HttpUtils posts to.
 */
public abstract class Api {
    /** An answer of {"status":0,"error":message}. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** One request: the form fields and the uploaded files (saved to temporary files). */
    public static class Req {
        public final Map<String, String> params;
        public final Map<String, java.util.List<File>> files;

        Req(Map<String, String> params, Map<String, java.util.List<File>> files) {
            this.params = params;
            this.files = files;
        }

        public String s(String key) {
            return params.get(key);
        }

        public int i(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? 0 : (int) Double.parseDouble(v);
        }

        public double d(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? 0 : Double.parseDouble(v);
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    protected final Store store;
    private final Map<String, Handler> routes;

    protected Api(Store store, Map<String, Handler> routes) {
        this.store = store;
        this.routes = routes;
    }

    protected void on(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** The rows of page "page" (from 1) of "count" rows; all rows when no count is sent. */
    protected static JsonArray page(Iterable<? extends JsonElement> rows, Req req) {
        int count = req.i("count");
        int from = (Math.max(req.i("page"), 1) - 1) * count;
        JsonArray page = new JsonArray();
        int i = 0;
        for (JsonElement row : rows) {
            if (count < 1 || i >= from && i < from + count) {
                page.add(row);
            }
            i++;
        }
        return page;
    }
}
