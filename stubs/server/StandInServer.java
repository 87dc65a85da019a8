// Stand-in for the app's server (sign-in and the more-apps list), which can't be had here: a small
// HTTP server on this machine that answers from its data file, stubs/server/data.json, and serves
// the icons that the file names from stubs/server/icons.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final String DIR = "stubs/server";

    /** The data file: the credentials and API key it accepts, the account, each account's apps. */
    public final JSONObject data;
    private final HttpServer http;

    public StandInServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR, "data.json")), UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.equals("/login")) {
                body = login(exchange).toString().getBytes(UTF_8);
            } else if (path.equals("/apps")) {
                body = apps(exchange).toString().getBytes(UTF_8);
            } else if (path.startsWith("/icons/") && Files.isRegularFile(Paths.get(DIR + path))) {
                body = Files.readAllBytes(Paths.get(DIR + path));
                type = "image/png";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject login(HttpExchange exchange) throws IOException, JSONException {
        if (!allowed(exchange, form(exchange))) {
            return new JSONObject().put("status", false);
        }
        return new JSONObject().put("status", true).put("data", data.getJSONObject("account"));
    }

    private JSONObject apps(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> form = form(exchange);
        JSONArray apps = allowed(exchange, form)
                ? data.getJSONObject("apps").optJSONArray(form.get("id_acc")) : null;
        if (apps == null) {
            return new JSONObject().put("status", false);
        }
        JSONArray answer = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = new JSONObject(apps.getJSONObject(i).toString());
            app.put("icon", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"
                    + app.getString("icon"));
            answer.put(app);
        }
        return new JSONObject().put("status", true).put("data", answer);
    }

    private boolean allowed(HttpExchange exchange, Map<String, String> form) throws JSONException {
        String credentials = data.getString("user") + ":" + data.getString("password");
        String basic = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(UTF_8));
        return basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))
                && data.getString("api_key").equals(form.get("KCD-API-KEY"));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
            }
        }
        return form;
    }
}
