// Stand-ins for the two outside servers that the app names, run by stubs/with-servers:
// - the data server (HTTP, port 80): serves appData.json and the thumbnails it lists from stubs/data;
// - the registration API (HTTPS, port 443, the key store given as the argument): looks a number and
//   type up in stubs/data/registrations.txt and answers as the real API's callers expect.
// stubs/hosts points both names at this machine.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServers {
    static final Path DATA = Path.of("stubs", "data");

    public static void main(String[] args) throws Exception {
        HttpServer data = HttpServer.create(new InetSocketAddress(80), 0);
        data.createContext("/app/", StubServers::serveFile);
        data.start();

        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer api = HttpsServer.create(new InetSocketAddress(443), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(tls));
        api.createContext("/v1/registration", StubServers::lookUpRegistration);
        api.start();
        System.out.println("stand-in servers up on ports 80 and 443");
    }

    static void serveFile(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve(exchange.getRequestURI().getPath().substring("/app/".length())).normalize();
        if (!file.startsWith(DATA) || !Files.isRegularFile(file)) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.toString().endsWith(".json") ? "application/json" : "image/png";
        reply(exchange, 200, type, Files.readAllBytes(file));
    }

    // Each line of registrations.txt: NUMBER TYPE {the "data" object of a successful reply}
    static void lookUpRegistration(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String number = query.getOrDefault("registration_number", "");
        String type = query.getOrDefault("vehicle_type", "");
        for (String line : Files.readAllLines(DATA.resolve("registrations.txt"))) {
            String[] fields = line.split(" ", 3);
            if (fields.length == 3 && fields[0].equalsIgnoreCase(number) && fields[1].equalsIgnoreCase(type)) {
                String body = "{\"status\":200,\"message\":\"Success\",\"data\":" + fields[2] + "}";
                reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String message = ("No " + type + " is registered as " + number).replace("\\", "\\\\").replace("\"", "\\\"");
        String body = "{\"status\":404,\"message\":\"Not Found\",\"errors\":{\"displayMessage\":\"" + message + "\"}}";
        reply(exchange, 404, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
