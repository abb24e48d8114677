/*
 * Stand-in for the festival backend, written for this project: every http:// host the app names
 * (mobile.eventapp.example, mobile.events.example, mobile.app-backend.example, crash.example) is
 * this one server. The app reaches it through the JVM's HTTP proxy setting, so requests arrive
 * with absolute URIs and are routed on the path alone. State (accounts, tokens, favourites,
 * registered devices, crash reports) lives in memory. The data and the placeholder image are read
 * from stubs/backend/ (relative to the working directory) or else from the classpath root.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FestivalServer {
    private static final String DATA_DIR = "stubs/backend";
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService executor;
    private final byte[] placeholder;
    private final SecureRandom random = new SecureRandom();

    private String database;
    private String databaseId;
    /** email -> password; null for an account made only through Facebook. */
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Set<Long>> favourites = new HashMap<>();
    /** login token -> email */
    private final Map<String, String> tokens = new HashMap<>();
    /** Facebook access token -> email */
    private final Map<String, String> facebookTokens = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final List<String> crashReports = new ArrayList<>();

    private FestivalServer(int port) throws IOException {
        setDatabase(new String(load("festival.json"), StandardCharsets.UTF_8));
        placeholder = load("placeholder.png");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "festival-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static FestivalServer start(int port) throws IOException {
        return new FestivalServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Serves other festival data from now on; the database-id follows the new content. */
    public synchronized void setDatabase(String json) {
        database = json;
        databaseId = sha1(json);
    }

    public synchronized String databaseId() {
        return databaseId;
    }

    /** Ties a Facebook access token to an account, creating the account if needed. */
    public synchronized void tieFacebookToken(String accessToken, String email) {
        if (!passwords.containsKey(email)) {
            passwords.put(email, null);
            favourites.put(email, new LinkedHashSet<Long>());
        }
        facebookTokens.put(accessToken, email);
    }

    /** Each register-device call, in order, with its udid, devicetype and devicetoken headers. */
    public synchronized List<Map<String, String>> registeredDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<String> crashReports() {
        return new ArrayList<>(crashReports);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path == null) {
                path = "";
            }
            String route = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            byte[] body = readAll(exchange.getRequestBody());

            if ("GET".equals(method) && route.equals("/api/database")) {
                String data;
                String id;
                synchronized (this) {
                    data = database;
                    id = databaseId;
                }
                exchange.getResponseHeaders().set("database-id", id);
                send(exchange, 200, JSON, data.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && route.equals("/api/register-device")) {
                registerDevice(exchange);
                sendJson(exchange, 200, success(true));
            } else if ("GET".equals(method) && path.startsWith("/images/")) {
                // Every /images/ path gets the same placeholder PNG here; the named image is never
                // looked up.
                send(exchange, 200, "image/png", placeholder);
            } else if ("POST".equals(method) && route.equals("/report/android")) {
                synchronized (this) {
                    crashReports.add(new String(body, StandardCharsets.UTF_8));
                }
                sendJson(exchange, 200, success(true));
            } else if ("POST".equals(method) && route.startsWith("/api/")) {
                JsonObject in = parseObject(body);
                if (in == null) {
                    sendJson(exchange, 400, success(false));
                } else if (route.equals("/api/register")) {
                    sendJson(exchange, 200, register(in));
                } else if (route.equals("/api/login")) {
                    sendJson(exchange, 200, login(in));
                } else if (route.equals("/api/favorite/event")) {
                    JsonObject out = toggleFavourite(in);
                    sendJson(exchange, out.get("success").getAsBoolean() ? 200 : 401, out);
                } else if (route.equals("/api/events")) {
                    sendJson(exchange, 200, favouriteEvents(in));
                } else {
                    notFound(exchange);
                }
            } else {
                notFound(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "Server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private synchronized void registerDevice(HttpExchange exchange) {
        Map<String, String> device = new LinkedHashMap<>();
        for (String name : new String[] {"udid", "devicetype", "devicetoken"}) {
            device.put(name, exchange.getRequestHeaders().getFirst(name));
        }
        devices.add(device);
    }

    private synchronized JsonObject register(JsonObject in) {
        String email = string(in, "email");
        String password = string(in, "password");
        String error = null;
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            error = "Email and password are required.";
        } else if (passwords.containsKey(email)) {
            error = "This email is already registered.";
        }
        if (error != null) {
            JsonObject out = success(false);
            JsonArray errors = new JsonArray();
            errors.add(error);
            out.add("errors", errors);
            return out;
        }
        passwords.put(email, password);
        favourites.put(email, new LinkedHashSet<Long>());
        return success(true);
    }

    private synchronized JsonObject login(JsonObject in) {
        String email;
        if (in.has("facebook_access_token")) {
            email = facebookTokens.get(string(in, "facebook_access_token"));
        } else {
            email = string(in, "email");
            String password = string(in, "password");
            if (password == null || !password.equals(passwords.get(email))) {
                email = null;
            }
        }
        if (email == null) {
            return success(false);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        tokens.put(token, email);
        JsonObject out = success(true);
        out.addProperty("token", token);
        return out;
    }

    private synchronized JsonObject toggleFavourite(JsonObject in) {
        String email = tokens.get(string(in, "token"));
        String eventId = string(in, "event_id");
        if (email == null || eventId == null) {
            return success(false);
        }
        Set<Long> events = favourites.get(email);
        Long id = Long.valueOf(eventId);
        if (!events.remove(id)) {
            events.add(id);
        }
        return success(true);
    }

    private synchronized JsonObject favouriteEvents(JsonObject in) {
        JsonObject out = new JsonObject();
        String email = tokens.get(string(in, "token"));
        if (email == null) {
            out.addProperty("sucess", false);
            return out;
        }
        JsonArray events = new JsonArray();
        for (Long id : favourites.get(email)) {
            events.add(id);
        }
        out.addProperty("sucess", true);
        out.add("events", events);
        return out;
    }

    private static JsonObject success(boolean value) {
        JsonObject out = new JsonObject();
        out.addProperty("success", value);
        return out;
    }

    /** The value of a string or number member, or null when it is missing or not a primitive. */
    private static String string(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static JsonObject parseObject(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, JSON, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] load(String name) throws IOException {
        File file = new File(DATA_DIR, name);
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        InputStream in = FestivalServer.class.getResourceAsStream("/" + name);
        if (in == null) {
            throw new FileNotFoundException(file.getPath() + " (nor /" + name + " on the classpath)");
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static String sha1(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /** Starts the server on the port given (or a free one) and prints the port. */
    public static void main(String[] args) throws IOException {
        FestivalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
    }
}
