/*
 * Stand-in for the app's quiz server (which cannot be reached), written for
 * tests and for manual runs. Serves the sync, image and VIP endpoints from the
 * JSON files in stubs/quiz-server/data and the files in stubs/quiz-server/images.
 * Start from the project root: java -cp <classes>:<gson.jar> quizserver.QuizServer [port]
 */
package quizserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class QuizServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String IMAGE_PREFIX = "/UserFiles/Image/";

    /** A status, content type and body to send back. */
    private record Reply(int status, String type, byte[] body) {
        static Reply json(String text) { return new Reply(200, JSON, text.getBytes(StandardCharsets.UTF_8)); }
        static Reply error(int status) { return new Reply(status, "text/plain; charset=utf-8", ("HTTP " + status).getBytes(StandardCharsets.UTF_8)); }
    }

    private final HttpServer http;
    private final Path dataDir = Paths.get(System.getProperty("quizserver.data", "stubs/quiz-server/data"));
    private final Path imageDir = Paths.get(System.getProperty("quizserver.images", "stubs/quiz-server/images"));
    /** machine code -> (subject id -> activate date), in memory only. */
    private final Map<String, Map<Integer, String>> activations = new HashMap<>();

    private QuizServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static QuizServer start(int port) throws IOException { return new QuizServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        QuizServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Quiz server listening on 127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (IllegalArgumentException e) {
            reply = Reply.error(400);
        } catch (Exception e) {
            reply = Reply.error(500);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/subject.json": return Reply.json(rowsAbove("subject", q, false));
            case "/knowledge.json": return Reply.json(rowsAbove("knowledge", q, false));
            case "/opration.json": return Reply.json(rowsAbove("opration", q, true));
            case "/choice.json": return Reply.json(rowsAbove("choice", q, true));
            case "/problemset.json": return Reply.json(rowsAbove("problemset", q, true));
            case "/images.json": return Reply.json(imageNames());
            case "/getvipinfo.json": return Reply.json(vipInfo());
            case "/getactivateinfo.json": return Reply.json(activateInfoJson(required(q, "machineCode")));
            case "/saveactivateinfo.json": return Reply.json(saveActivation(q));
            default:
                return path.startsWith(IMAGE_PREFIX) ? image(decode(path.substring(IMAGE_PREFIX.length()))) : Reply.error(404);
        }
    }

    /** Rows of data/<file>.json whose id is above the "id" parameter, sorted by id. */
    private String rowsAbove(String file, Map<String, String> q, boolean withMaxId) throws IOException {
        int after = intParam(q, "id");
        JsonArray all = JsonParser.parseString(Files.readString(dataDir.resolve(file + ".json"))).getAsJsonArray();
        int maxId = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject row = e.getAsJsonObject();
            int id = row.get("id").getAsInt();
            maxId = Math.max(maxId, id);
            if (id > after) rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> r.get("id").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (withMaxId) row.addProperty("max_id", maxId);
            out.add(row);
        }
        return GSON.toJson(out);
    }

    private String imageNames() throws IOException {
        JsonArray names = new JsonArray();
        try (Stream<Path> files = Files.list(imageDir)) {
            files.filter(Files::isRegularFile).map(p -> p.getFileName().toString()).sorted().forEach(names::add);
        }
        return GSON.toJson(names);
    }

    private Reply image(String name) throws IOException {
        Path dir = imageDir.toAbsolutePath().normalize();
        Path file = dir.resolve(name).normalize();
        if (name.isEmpty() || !dir.equals(file.getParent()) || !Files.isRegularFile(file)) return Reply.error(404);
        return new Reply(200, "image/png", Files.readAllBytes(file));
    }

    private String vipInfo() throws IOException {
        JsonObject info = JsonParser.parseString(Files.readString(dataDir.resolve("vipinfo.json"))).getAsJsonObject();
        info.addProperty("server_time", today());
        JsonArray out = new JsonArray();
        out.add(info);
        return GSON.toJson(out);
    }

    /** The stored VIP records of a machine as the JSON array /getactivateinfo.json answers. */
    public synchronized String activateInfoJson(String machineCode) {
        JsonArray out = new JsonArray();
        activations.getOrDefault(machineCode, Map.of()).forEach((subjectId, date) -> {
            JsonObject row = new JsonObject();
            row.addProperty("machine_code", machineCode);
            row.addProperty("subject_id", subjectId);
            row.addProperty("activate_time", date);
            row.addProperty("overtime", false);
            out.add(row);
        });
        return GSON.toJson(out);
    }

    private synchronized String saveActivation(Map<String, String> q) {
        String machineCode = required(q, "machineCode");
        int subjectId = intParam(q, "subjectId");
        required(q, "tel");
        required(q, "money");
        activations.computeIfAbsent(machineCode, k -> new TreeMap<>()).put(subjectId, today());
        JsonObject out = new JsonObject();
        out.addProperty("server_time", today());
        return GSON.toJson(out);
    }

    private static String today() { return LocalDate.now().toString(); }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return value;
    }

    private static int intParam(Map<String, String> q, String name) {
        return Integer.parseInt(required(q, name).trim()); // NumberFormatException is an IllegalArgumentException
    }
}
