package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers on the way from the login screen to the main screen and of a job
 * post: one TLS listener on 127.0.0.1:443 (the code's hosts carry no port; stubs/standin/hosts
 * points them here) with the JVM's own key store (the certificate that build/standin-cert.sh
 * makes). A request to the passport's host goes to {@link Passport}, one to the API's hosts to
 * {@link ApiServer}; the other hosts answer 404. Each request that the stand-ins answer is printed
 * with its answer.
 */
public class StandInServer {

    /** One request: its method, path, host, headers (lower-case names) and its parameters. */
    public static class Call {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();

        /** A cookie of the request, null without it. */
        public String cookie(String name) {
            String cookies = headers.get("cookie");
            if (cookies != null) {
                for (String pair : cookies.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                        return pair.substring(eq + 1).trim().replace("\"", "");
                    }
                }
            }
            return null;
        }
    }

    private final HttpsServer server;
    private final ExecutorService threads = Executors.newFixedThreadPool(4);
    public final Passport passport = new Passport();
    public final ApiServer api = new ApiServer(passport);

    private StandInServer() throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.setExecutor(threads);
        server.createContext("/", this::handle);
    }

    public static StandInServer start() throws Exception {
        StandInServer standIn = new StandInServer();
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getRawPath();
        exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(), values.get(0)));
        call.host = call.headers.getOrDefault("host", "").replaceAll(":\\d+$", "");
        readForm(exchange.getRequestURI().getRawQuery(), call.params);
        String type = call.headers.getOrDefault("content-type", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            readParts(body, call.params);
        } else {
            readForm(body, call.params);
        }
        // the app's other hosts on the way (its config files, analytics and logs) have nothing here
        String answer = call.host.equals(Passport.HOST) ? passport.answer(call)
                : call.host.equals("api.example") || call.host.endsWith(".host.example")
                || call.host.equals("recruit.example") ? api.answer(call) : "";
        if (!answer.isEmpty()) {
            System.out.println("Stand-in: " + call.method + " " + call.host + call.path
                    + (call.params.containsKey("cmd") ? " " + call.params.get("cmd") : "") + " -> "
                    + (answer.length() > 160 ? answer.substring(0, 160) + "..." : answer));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(answer.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The fields of a multipart form: each part's name and its text. */
    private static void readParts(String body, Map<String, String> params) {
        for (String part : body.split("\r\n--")) {
            int name = part.indexOf("name=\"");
            int text = part.indexOf("\r\n\r\n");
            if (name >= 0 && text > name) {
                String value = part.substring(text + 4);
                params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }
}
