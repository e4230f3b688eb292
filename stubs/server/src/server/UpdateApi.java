// Part of the backend stand-in: the app's own server can't be had, so stubs/server replaces it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The update check: "update" answers the newest row of table "versions" (highest versionCode):
 * {versionCode, versionName, downloadURL}.
 */
public class UpdateApi extends Api {
    public UpdateApi(Store store, Map<String, Handler> routes) {
        super(store, routes);
        on("update", req -> {
            JsonObject newest = null;
            for (JsonElement row : store.table("versions")) {
                if (newest == null || row.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                    newest = row.getAsJsonObject();
                }
            }
            if (newest == null) {
                throw new Refused("暂无版本信息");
            }
            return newest;
        });
    }
}
