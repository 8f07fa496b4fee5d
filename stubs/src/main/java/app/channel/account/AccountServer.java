// Stand-in for an outside service, not its real code: see the class comment and the README.
package app.channel.account;

import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.api.ReleaseGuestResult;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account server (not the real one): an HTTP server on 127.0.0.1 that answers the
 * release-guest request from the users its caller adds, keyed by token.
 */
public final class AccountServer {
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final Map<String, ReleaseGuestResult.Data> users = new ConcurrentHashMap<>();
    /** The form parameters of the last request. */
    public volatile Map<String, String> lastParams;

    public AccountServer() throws IOException {
        server.createContext("/gsdk/account/release_guest", this::releaseGuest);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addUser(UserInfoData user, boolean isVisitor) {
        ReleaseGuestResult.Data data = new ReleaseGuestResult.Data();
        data.set_visitor(isVisitor);
        data.setUserInfo(user);
        users.put(user.token, data);
    }

    public void stop() {
        server.stop(0);
    }

    private void releaseGuest(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        lastParams = params;
        ReleaseGuestResult result = new ReleaseGuestResult();
        result.setData(users.get(params.getOrDefault("token", "")));
        if (result.getData() == null) {
            result.setCode(1001);
            result.setMessage("unknown token");
        }
        byte[] body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
