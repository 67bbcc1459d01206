/*
 * Stand-in for the app's own server (the hosts behind Remote Config's server_host_address and
 * backup_server_host_address). A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that
 * serves the same endpoints on two ports, the primary and the backup server. It answers POST
 * <base>/api/<path> with a JSON body, as the app's network.ApiCall sends it.
 *
 * Endpoints are handlers in a map path -> Handler; handle(path, handler) adds or replaces one (the
 * licence endpoints are added the same way). Built in: syncData, answered from the request (its
 * deviceId picks the device's entries of the block list), this server's clock (the timestamp) and
 * the data file app-server-data.json beside this class (a class-path resource).
 *
 * A test can make a path fail: setStatus("syncData", 500) answers 500 with an error body on both
 * ports, setStatus(port, "syncData", 500, message) on one port only (e.g. the primary, to drive
 * the app's fall-back to the backup server). Every request is kept in requests() in arrival order.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer implements AutoCloseable {
    /** The ports that the Remote Config console (stubs/lib/remote_config.properties) names. */
    public static final int PRIMARY_PORT = 18802;
    public static final int BACKUP_PORT = 18803;
    /** The application id every request body carries. */
    public static final String APPLICATION_ID = "com.example.smss";
    /** The server's timestamps: its clock in UTC, as "yyyy-MM-ddTHH:mm:ss". */
    public static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One request as the server received it. */
    public static final class Request {
        public final int port;
        /** The path after /api/, e.g. "syncData". */
        public final String path;
        /** The JSON body; empty when the request had none. */
        public final JsonObject body;
        /** The URL's raw query ("amount=1&syntax=a%20b"), or null (the QR image is a GET with one). */
        public final String query;

        Request(int port, String path, JsonObject body, String query) {
            this.port = port;
            this.path = path;
            this.body = body;
            this.query = query;
        }

        /** A string field of the body, or null. */
        public String field(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** The answer to one request. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(int status, JsonElement body) {
            return new Answer(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** The app's error body (ErrorData): {"status": status, "message": message}. */
        public static Answer error(int httpStatus, int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", status);
            body.addProperty("message", message);
            return json(httpStatus, body);
        }
    }

    /** Answers the requests for one path. */
    public interface Handler {
        Answer handle(Request request) throws IOException;
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** "port path" or "* path" -> failure answer. */
    private final Map<String, Answer> failures = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile Clock clock = Clock.systemUTC();
    /** The data file's content; tests may change it (e.g. add a block) before a request. */
    public final JsonObject data;
    /** The background workers' endpoints (WorkerEndpoints). */
    public final WorkerEndpoints workers;
    /** The licence screen's endpoints and the QR image (LicenseEndpoints). */
    public final LicenseEndpoints licences;

    /** A server on the two ports of the console. */
    public AppServer() throws IOException {
        this.data = readData("app-server-data.json");
        handle("syncData", this::syncData);
        workers = WorkerEndpoints.install(this);
        licences = LicenseEndpoints.install(this);
        ReferralEndpoints.install(this);
    }

    /** Starts listening on 127.0.0.1 on every port. */
    public AppServer start() throws IOException {
        for (int port : new int[] {PRIMARY_PORT, BACKUP_PORT}) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", exchange -> serve(port, exchange));
            server.setExecutor(executor);
            server.start();
            servers.add(server);
        }
        return this;
    }

    @Override
    public void close() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    /** Adds or replaces the handler of a path (after /api/). */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The path answers httpStatus with an error body on every port; 200 clears it. */
    public void setStatus(String path, int httpStatus) {
        setStatus(path, httpStatus, "Máy chủ đang bảo trì, vui lòng thử lại sau.");
    }

    public void setStatus(String path, int httpStatus, String message) {
        setFailure("* " + path, httpStatus, message);
    }

    /** As setStatus, on one port only. */
    public void setStatus(int port, String path, int httpStatus, String message) {
        setFailure(port + " " + path, httpStatus, message);
    }

    private void setFailure(String key, int httpStatus, String message) {
        if (httpStatus == 200) {
            failures.remove(key);
        } else {
            failures.put(key, Answer.error(httpStatus, 1, message));
        }
    }

    /** The server's clock (UTC); a test may set a fixed or shifted one. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public Clock clock() {
        return clock;
    }

    /** The requests received so far, in arrival order. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The base URL of a port, as the console names it. */
    public static String base(int port) {
        return "http://127.0.0.1:" + port + "/api/";
    }

    private void serve(int port, HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String uriPath = exchange.getRequestURI().getPath();
            String path = uriPath.startsWith("/api/") ? uriPath.substring("/api/".length()) : uriPath.substring(1);
            Request request = new Request(port, path, readBody(exchange.getRequestBody()),
                    exchange.getRequestURI().getRawQuery());
            requests.add(request);
            Answer failure = failures.containsKey(port + " " + path) ? failures.get(port + " " + path) : failures.get("* " + path);
            Handler handler = handlers.get(path);
            if (failure != null) {
                answer = failure;
            } else if (handler == null) {
                answer = Answer.error(404, 1, "Không tìm thấy " + path);
            } else {
                answer = handler.handle(request);
            }
        } catch (JsonParseException | IllegalStateException e) {
            answer = Answer.error(400, 1, "Yêu cầu không hợp lệ");
        } catch (RuntimeException | IOException e) {
            answer = Answer.error(500, 1, "Có lỗi xảy ra trên máy chủ");
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** A request without a device id or with another application's id is refused (null when it passes). */
    static Answer check(Request request) {
        String deviceId = request.field("deviceId");
        if (deviceId == null || deviceId.isEmpty() || !APPLICATION_ID.equals(request.field("applicationId"))) {
            return Answer.error(400, 1, "Thiếu mã thiết bị hoặc mã ứng dụng");
        }
        return null;
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject readData(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("data file not found beside " + AppServer.class.getName() + ": " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * syncData {deviceId, applicationId}: the data file's "syncData" object with the timestamp from
     * this server's clock, the block-list entries for the device ("device_id" equal to the request's
     * deviceId, or "*" for every device), and "{base}" in its texts replaced by the base URL the
     * request came in on.
     */
    private Answer syncData(Request request) {
        Answer refused = check(request);
        if (refused != null) {
            return refused;
        }
        String deviceId = request.field("deviceId");
        JsonObject answer;
        synchronized (data) {
            answer = JsonParser.parseString(data.getAsJsonObject("syncData").toString().replace("{base}", base(request.port))).getAsJsonObject();
            JsonArray blocks = new JsonArray();
            for (JsonElement block : data.getAsJsonArray("blocks")) {
                String blocked = block.getAsJsonObject().get("device_id").getAsString();
                if (blocked.equals("*") || blocked.equals(deviceId)) {
                    JsonObject entry = block.getAsJsonObject().deepCopy();
                    entry.addProperty("device_id", deviceId);
                    blocks.add(entry);
                }
            }
            answer.add("blocks", blocks);
        }
        answer.addProperty("timestamp", LocalDateTime.now(clock).format(TIMESTAMP));
        return Answer.json(200, answer);
    }
}
