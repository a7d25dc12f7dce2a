// Stand-in for the app's ad-configuration server, which can't be had here. It answers AdsApi's
// GET /api/ads?app_id=<id> with {"data": {...}}, the object read from <id>.json beside this file,
// and 404 for an app id that has no file. Run from the project's root:
//   java stubs/config-server/AdConfigServer.java [port]   (default port 8080)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdConfigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of("stubs", "config-server");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/ads", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String appId = query != null && query.startsWith("app_id=") ? query.substring(7) : "";
            Path file = data.resolve(appId + ".json");
            // Only plain ids name a file, so no request reads outside this folder.
            if (appId.matches("\\w+") && Files.isRegularFile(file)) {
                answer(exchange, 200, "{\"data\": " + Files.readString(file) + "}");
            } else {
                answer(exchange, 404, "{\"error\": \"unknown app id\"}");
            }
        });
        server.start();
        System.out.println("Ad-configuration stand-in on http://localhost:" + port + "/api/ads");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
