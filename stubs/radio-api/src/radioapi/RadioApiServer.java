// Stand-in for the radio web API and the maker's other servers: the radio API (/radio/api/), app management
// (/gestion/api/), the notification sender (/notif/api/), station streams with ICY metadata, logos, song art and the
// privacy policy, on http://127.0.0.1:8637 (and the policy and the logo-pending image also on https://127.0.0.1:443,
// for station-app.example and api.station-app.example),
// working on stubs/radio-api/data.json.
package radioapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RadioApiServer {
    public static final int PORT = 8637;
    static final String BASE = "http://127.0.0.1:" + PORT;
    static final String DATA_FILE = "stubs/radio-api/data.json";
    // https://station-app.example/privacy_policy.html, written in PagePrivacyPolicy, and
    // https://api.station-app.example/images/wait.png, written in PagePlayer: stubs/hosts maps the hosts here,
    // and the test JVM trusts this key store's certificate (surefire's argLine in pom.xml)
    static final String KEY_STORE = "stubs/station-app.p12";
    static final int HTTPS_PORT = 443;
    static final int PAGE_SIZE = 10;
    static final int METAINT = 8192;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    /** How long each title of a station's SONGS lasts in its stream's metadata; tests may shorten it. */
    public static volatile int songSeconds = 20;

    // The data file, as Gson reads it.
    static class Station { int ID; String ID_INTERNE, NOM, PAYS, VILLE, ADDED, LAST_PLAYED; int[] CATEGORIES; int BITRATE, LIKES; String[] SONGS; boolean NO_LOGO; }
    static class Category { int ID; String LIBELLE; }
    static class City { String ID, NOM, REGION, PAYS; double LAT, LON; }
    static class Country { String CODE, NOM; }
    static class Song { String ARTIST, TITLE; int ART; }
    static class Data { List<Country> PAYS; List<Category> CATEGORIES; List<City> VILLES; List<Station> RADIOS; List<Song> CHANSONS; String PRIVACY_POLICY; JsonObject GESTION; }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static RadioApiServer running;
    private static Data data;
    private static final Map<String, Map<Integer, Long>> likes = new HashMap<>(); // username -> station ID -> time of the like
    private static long lastLikeTime;
    private static final List<Map<String, String>> submissions = new ArrayList<>();
    private static final Map<String, byte[]> logos = new HashMap<>(); // ID_INTERNE -> uploaded bytes
    private static final Map<String, Map<String, String>> notifications = new HashMap<>();
    private static final List<String> calledUrls = new ArrayList<>();

    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService pool;

    private RadioApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "radio-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", RadioApiServer::handle);
        http.start();
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), HTTPS_PORT), 0);
        } catch (IOException e) { // e.g. not allowed to listen on a port below 1024
            System.err.println("Radio API stand-in: no HTTPS on 127.0.0.1:" + HTTPS_PORT + " (" + e + ")");
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.setExecutor(pool);
        https.createContext("/privacy_policy.html", RadioApiServer::handle);
        https.createContext("/images/wait.png", RadioApiServer::handle);
        https.start();
    }

    private static SSLContext sslContext() throws IOException {
        char[] password = "stubpass".toCharArray();
        try (InputStream in = Files.newInputStream(Path.of(KEY_STORE))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            return ssl;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server once (loading the data file) and returns the running one. */
    public static synchronized RadioApiServer start() {
        if (running == null) {
            reset();
            try {
                running = new RadioApiServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            if (running.https != null) running.https.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** Reloads the data file and forgets likes, submissions, logos, notifications and called URLs. */
    public static synchronized void reset() {
        try (Reader in = Files.newBufferedReader(Path.of(DATA_FILE), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        likes.clear();
        lastLikeTime = 0;
        submissions.clear();
        logos.clear();
        notifications.clear();
        calledUrls.clear();
        songSeconds = 20;
    }

    /** Lets a test change the GESTION object of the next `config` answers (reset() reloads it from the data file). */
    public static synchronized void editGestion(java.util.function.Consumer<JsonObject> edit) { edit.accept(data.GESTION); }

    /** The add_radio proposals: nom, site, url, logo, categorie, pays, username. */
    public static synchronized List<Map<String, String>> submissions() { return new ArrayList<>(submissions); }

    public static synchronized byte[] uploadedLogo(String idInterne) { return logos.get(idInterne); }

    /** The last registration of that uuid: token, pays, actif; null if none. */
    public static synchronized Map<String, String> notification(String uuid) { return notifications.get(uuid); }

    /** The URLs given to gestion/api/call and the /gestion/impression/... URLs fetched, in order. */
    public static synchronized List<String> calledUrls() { return new ArrayList<>(calledUrls); }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Radio API stand-in on " + BASE + "/ (data: " + Path.of(DATA_FILE).toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/stream/")) {
                stream(ex, path.substring("/stream/".length()));
            } else if (path.startsWith("/logo/upload/")) {
                byte[] logo = uploadedLogo(path.substring("/logo/upload/".length()).replaceFirst("\\.png$", ""));
                send(ex, logo == null ? 404 : 200, "image/png", logo == null ? new byte[0] : logo);
            } else if (path.matches("/(logo|art|images)/[^/]+\\.png")) {
                send(ex, 200, "image/png", Media.png(Media.colour(path), 64));
            } else if (path.equals("/privacy_policy.html")) {
                send(ex, 200, "text/html; charset=utf-8", data.PRIVACY_POLICY.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/gestion/impression/")) {
                synchronized (RadioApiServer.class) { calledUrls.add(BASE + ex.getRequestURI()); }
                send(ex, 200, "text/plain", new byte[0]);
            } else {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                String json;
                try {
                    json = api(path, type.startsWith("multipart/form-data") ? Media.multipart(body, type) : form(body));
                } catch (RuntimeException e) {
                    json = error(String.valueOf(e.getMessage()));
                }
                if (json == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** The JSON answer of an API path, or null for an unknown path. */
    private static synchronized String api(String path, Map<String, String> p) {
        switch (path) {
            case "/radio/api/radios": return radios(p);
            case "/radio/api/like": return like(p, true);
            case "/radio/api/unlike": return like(p, false);
            case "/radio/api/categories": return categories(get(p, "pays"));
            case "/radio/api/villes": return villes(p);
            case "/radio/api/ville_proche": return villeProche(p);
            case "/radio/api/pays": return json("PAYS", countries());
            case "/radio/api/needs_page_ajout": return needsPageAjout();
            case "/radio/api/add_radio": return addRadio(p);
            case "/radio/api/chanson": return chanson(get(p, "artist"), get(p, "title"));
            case "/radio/api/upload_logo": return uploadLogo(p);
            case "/gestion/api/config": return config(toInt(get(p, "version"), 0));
            case "/gestion/api/call": calledUrls.add(get(p, "url")); return ok();
            case "/notif/api/register":
                notifications.put(get(p, "uuid"), map("token", get(p, "token"), "pays", get(p, "pays"), "actif", get(p, "actif")));
                return ok();
            default: return null;
        }
    }

    // ---- Radio API

    private static String radios(Map<String, String> p) {
        String pays = get(p, "pays"), search = norm(get(p, "search")), ville = get(p, "ville");
        String onglet = get(p, "onglet").isEmpty() ? "POPULAR" : get(p, "onglet");
        int categorie = toInt(get(p, "categorie"), 0);
        Map<Integer, Long> mine = likesOf(get(p, "username"));
        Stream<Station> s = data.RADIOS.stream()
                .filter(r -> inCountry(r.PAYS, pays) && norm(r.NOM).contains(search) && (categorie <= 0 || hasCategory(r, categorie)));
        Comparator<Station> byNom = Comparator.comparing(r -> norm(r.NOM));
        switch (onglet) {
            case "FAVORIS":
                Comparator<Station> fav = "SORT_BY_NAME".equals(get(p, "sort")) ? byNom : Comparator.comparing(r -> mine.get(r.ID));
                s = s.filter(r -> mine.containsKey(r.ID)).sorted("asc".equals(get(p, "order")) ? fav : fav.reversed());
                break;
            case "RECENT":
                s = s.filter(r -> r.LAST_PLAYED != null).sorted(Comparator.comparing((Station r) -> r.LAST_PLAYED).reversed());
                break;
            case "NOUVEAUTE":
                s = s.sorted(Comparator.comparing((Station r) -> r.ADDED).reversed().thenComparing(byNom));
                break;
            case "DISCOVER":
                s = s.sorted(Comparator.comparingInt((Station r) -> r.LIKES).thenComparing(byNom));
                break;
            case "LOCAL":
                s = s.filter(r -> ville.isEmpty() || ville.equals(r.VILLE)).sorted(byNom);
                break;
            default: // POPULAR
                s = s.sorted(Comparator.comparingInt((Station r) -> -r.LIKES).thenComparing(byNom));
        }
        List<Object> radios = page(s, get(p, "page")).map(r -> radioJson(r, mine)).collect(Collectors.toList());
        return json("RADIOS", radios, "NB_RADIOS_LIKED", mine.size());
    }

    private static Map<String, Object> radioJson(Station r, Map<Integer, Long> mine) {
        String categories = data.CATEGORIES.stream().filter(c -> hasCategory(r, c.ID)).map(c -> c.LIBELLE).collect(Collectors.joining(", "));
        String image = logos.containsKey(r.ID_INTERNE) ? BASE + "/logo/upload/" + r.ID_INTERNE + ".png" : r.NO_LOGO ? "" : BASE + "/logo/" + r.ID + ".png";
        return map("ID", r.ID, "ID_INTERNE", r.ID_INTERNE, "NOM", r.NOM, "URL", streamUrl(r), "URL_IMAGE", image,
                "CATEGORIES", categories, "PAYS", r.PAYS, "BITRATE", r.BITRATE, "LIKES", r.LIKES, "LIKED", mine.containsKey(r.ID));
    }

    private static String like(Map<String, String> p, boolean add) {
        Station r = station(toInt(get(p, "radio"), -1));
        if (r == null) return error("Unknown radio " + get(p, "radio"));
        Map<Integer, Long> mine = likesOf(get(p, "username"));
        if (add && !mine.containsKey(r.ID)) {
            lastLikeTime = Math.max(System.currentTimeMillis(), lastLikeTime + 1); // distinct times keep the order of likes
            mine.put(r.ID, lastLikeTime);
            r.LIKES++;
        } else if (!add && mine.remove(r.ID) != null) {
            r.LIKES--;
        }
        return ok();
    }

    private static String categories(String pays) {
        Set<Integer> used = data.RADIOS.stream().filter(r -> inCountry(r.PAYS, pays))
                .flatMapToInt(r -> IntStream.of(r.CATEGORIES)).boxed().collect(Collectors.toSet());
        return json("CATEGORIES", data.CATEGORIES.stream().filter(c -> used.contains(c.ID))
                .sorted(Comparator.comparing(c -> norm(c.LIBELLE))).collect(Collectors.toList()));
    }

    private static String villes(Map<String, String> p) {
        String pays = get(p, "pays"), search = norm(get(p, "search"));
        Stream<City> s = data.VILLES.stream().filter(v -> inCountry(v.PAYS, pays) && norm(v.NOM).contains(search))
                .sorted(Comparator.comparing(v -> norm(v.NOM)));
        return json("VILLES", page(s, get(p, "page")).map(RadioApiServer::cityJson).collect(Collectors.toList()));
    }

    private static String villeProche(Map<String, String> p) {
        String pays = get(p, "pays");
        double lat = Double.parseDouble(get(p, "lat")), lon = Double.parseDouble(get(p, "lon"));
        return data.VILLES.stream().filter(v -> inCountry(v.PAYS, pays))
                .min(Comparator.comparingDouble(v -> distanceKm(lat, lon, v.LAT, v.LON)))
                .map(v -> GSON.toJson(cityJson(v))).orElse(error("No city in country " + pays));
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, Object> cityJson(City v) {
        return map("ID", v.ID, "NOM", v.NOM, "REGION", v.REGION);
    }

    private static List<Country> countries() {
        return data.PAYS.stream().sorted(Comparator.comparing(c -> norm(c.NOM))).collect(Collectors.toList());
    }

    private static String needsPageAjout() {
        List<Object> categories = data.CATEGORIES.stream().sorted(Comparator.comparing(c -> norm(c.LIBELLE)))
                .map(c -> map("NOM", c.LIBELLE, "ID_INTERNE", String.valueOf(c.ID),
                        "NB_RADIO", data.RADIOS.stream().filter(r -> hasCategory(r, c.ID)).count()))
                .collect(Collectors.toList());
        return json("CATEGORIES", categories, "PAYS", countries());
    }

    private static String addRadio(Map<String, String> p) {
        String nom = get(p, "nom"), site = get(p, "site"), url = get(p, "url"), categorie = get(p, "categorie"), pays = get(p, "pays");
        String wrong = nom.isEmpty() ? "nom is empty"
                : !isHttpUrl(url) ? "url is not an http(s):// address"
                : !site.isEmpty() && !isHttpUrl(site) ? "site is not an http(s):// address"
                : data.CATEGORIES.stream().noneMatch(c -> String.valueOf(c.ID).equals(categorie)) ? "categorie is unknown"
                : data.PAYS.stream().noneMatch(c -> c.CODE.equals(pays)) ? "pays is unknown"
                : data.RADIOS.stream().anyMatch(r -> streamUrl(r).equalsIgnoreCase(url)) ? "url is already a station's stream"
                : "";
        if (wrong.isEmpty()) {
            Map<String, String> submission = new LinkedHashMap<>();
            for (String key : List.of("nom", "site", "url", "logo", "categorie", "pays", "username")) submission.put(key, get(p, key));
            submissions.add(submission);
        }
        return json("SUCCES", wrong.isEmpty(), "ERROR_MESSAGE", wrong);
    }

    private static String chanson(String artist, String title) {
        return data.CHANSONS.stream().filter(c -> c.ARTIST.equalsIgnoreCase(artist) && c.TITLE.equalsIgnoreCase(title)).findFirst()
                .map(c -> json("IMAGE", BASE + "/art/" + c.ART + ".png", "TITRE", c.ARTIST + " - " + c.TITLE))
                .orElse(json("IMAGE", "", "TITRE", artist + " - " + title));
    }

    private static String uploadLogo(Map<String, String> p) {
        String id = get(p, "id_interne");
        if (data.RADIOS.stream().noneMatch(r -> r.ID_INTERNE.equals(id))) return error("Unknown station " + id);
        if (!p.containsKey("file")) return error("No file");
        logos.put(id, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
        return ok();
    }

    // ---- App management

    private static String config(int version) {
        JsonObject gestion = data.GESTION.deepCopy();
        int minVersion = gestion.has("MIN_VERSION") ? gestion.get("MIN_VERSION").getAsInt() : 0;
        gestion.addProperty("NEED_UPDATE", version < minVersion);
        return GSON.toJson(gestion);
    }

    // ---- Stream: silent MPEG audio, with a StreamTitle block every METAINT bytes when asked (Icy-MetaData: 1)

    private static void stream(HttpExchange ex, String id) throws IOException {
        Station r;
        synchronized (RadioApiServer.class) {
            r = station(toInt(id, -1));
            if (r != null) r.LAST_PLAYED = LocalDateTime.now().format(TIME);
        }
        if (r == null) {
            send(ex, 404, "text/plain", "Unknown station".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean meta = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"));
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        if (meta) {
            ex.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
            ex.getResponseHeaders().set("icy-name", r.NOM);
        }
        ex.sendResponseHeaders(200, 0);
        String[] songs = r.SONGS == null || r.SONGS.length == 0 ? new String[] {r.NOM} : r.SONGS;
        long start = System.currentTimeMillis();
        byte[] audio = new byte[METAINT];
        try (OutputStream out = ex.getResponseBody()) {
            for (long sent = 0; System.currentTimeMillis() - start < 10 * 60_000; sent += METAINT) {
                for (int i = 0; i < METAINT; i++) audio[i] = Media.SILENT_FRAME[(int) ((sent + i) % Media.SILENT_FRAME.length)];
                out.write(audio);
                if (meta) {
                    long song = (System.currentTimeMillis() - start) / 1000 / Math.max(1, songSeconds);
                    out.write(Media.icyMetadata(songs[(int) (song % songs.length)]));
                }
                out.flush();
                if (sent >= 4 * METAINT) Thread.sleep(METAINT * 1000L / 16000); // 128 kbps after a first burst
            }
        } catch (IOException | InterruptedException closed) {
            // the client went away, or the server stops
        }
    }

    // ---- Helpers

    private static String get(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Lower case without accents, for searches and sorting by name. */
    static String norm(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }

    private static boolean inCountry(String code, String pays) {
        return pays.isEmpty() || "ALL".equals(pays) || pays.equals(code);
    }

    private static boolean hasCategory(Station r, int id) {
        return IntStream.of(r.CATEGORIES).anyMatch(c -> c == id);
    }

    private static boolean isHttpUrl(String s) {
        return s.matches("(?i)https?://[^\\s/]+\\S*");
    }

    private static Station station(int id) {
        return data.RADIOS.stream().filter(r -> r.ID == id).findFirst().orElse(null);
    }

    private static String streamUrl(Station r) {
        return BASE + "/stream/" + r.ID;
    }

    private static Map<Integer, Long> likesOf(String username) {
        return likes.computeIfAbsent(username, k -> new HashMap<>());
    }

    /** Page n (from 1) of PAGE_SIZE items; -1 (or 0) = all. */
    private static <T> Stream<T> page(Stream<T> s, String page) {
        int n = toInt(page, 1);
        return n < 1 ? s : s.skip((long) (n - 1) * PAGE_SIZE).limit(PAGE_SIZE);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        return m;
    }

    private static String json(Object... keysAndValues) {
        return GSON.toJson(map(keysAndValues));
    }

    private static String ok() {
        return json("ERROR", false, "ERROR_MESSAGE", "");
    }

    private static String error(String message) {
        return json("ERROR", true, "ERROR_MESSAGE", message, "ERROR_CODE", 0);
    }
}
