// Stand-in for the game's own servers, which this machine cannot reach: the user-id backend
// (createUser), the promo-code cloud function (checkCode) and the connection probe that runs
// before an ad. It answers on this machine with the JDK's HTTP server:
//   GET /createUser?...           -> {"uid":"<new id>"}
//   GET /checkCode?code=C&uid=U   -> the reward for a code of CODES below, once per uid;
//                                    {"error":"..."} for an unknown or already used code
//   GET /                         -> 200 (the probe)
// Start: java stubs/server/GameServerStandIn.java [port]   (default port 8787)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GameServerStandIn {
    /** The codes this stand-in knows, one for each reward kind the game's code handler reads. */
    public static final Map<String, String> CODES = new HashMap<>();

    static {
        CODES.put("GEMS", "{\"message\":\"Gems for you!\",\"reward\":{\"gems\":100}}");
        CODES.put("MONEY", "{\"message\":\"Cash for you!\",\"reward\":{\"money\":\"1000000\"}}");
        CODES.put("FANS", "{\"message\":\"New fans!\",\"reward\":{\"fansAdd\":\"500\"}}");
        CODES.put("FAME", "{\"message\":\"Famous!\",\"reward\":{\"fameSet\":\"50\"}}");
        CODES.put("EVENT", "{\"message\":\"Event points!\",\"reward\":{\"eventCount\":20}}");
        CODES.put("CAREER", "{\"message\":\"Promoted!\",\"reward\":{\"path\":2}}");
        CODES.put("SALE", "{\"message\":\"Sale!\",\"reward\":{\"boost\":\"sale\"}}");
    }

    private final Set<String> redeemed = new HashSet<>();
    private final HttpServer server;

    public GameServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/createUser", exchange -> reply(exchange, 200,
                "{\"uid\":\"" + UUID.randomUUID() + "\"}"));
        server.createContext("/checkCode", exchange -> reply(exchange, 200, checkCode(query(exchange))));
        server.createContext("/", exchange -> reply(exchange, 200, "ok"));
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized String checkCode(Map<String, String> query) {
        String code = query.getOrDefault("code", "");
        String answer = CODES.get(code.toUpperCase());
        if (answer == null) {
            return "{\"error\":\"Unknown code\"}";
        }
        if (!redeemed.add(query.getOrDefault("uid", "") + "/" + code.toUpperCase())) {
            return "{\"error\":\"Code already used\"}";
        }
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new GameServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8787).start();
        System.out.println("Game server stand-in on http://127.0.0.1:" + port);
    }
}
