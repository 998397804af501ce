/*
 * Stand-in for the app's backend API server, which can't be had: a small in-memory HTTP server that
 * answers the app's requests as written down in the shared API notes (api.php?action=...), plus the
 * placeholder media. Catalogue and seeded users come from stubs/server/data.json; everything the app
 * changes (accounts, favourites, playlists, timers) lives in memory for the life of the process.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private static final Pattern INTERVAL = Pattern.compile("intervals\\[(\\d+)]\\[\\w+]");
    private static ApiServer running;

    private final File dir;
    private final String media;
    private final JSONObject data;
    private final List<JSONObject> songs;
    private final Map<String, JSONObject> artists, albums, genres, tags;
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> timers = new ArrayList<>();
    private final List<Playlist> playlists = new ArrayList<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final List<String> resets = new ArrayList<>();
    private int nextId = 100;

    private static final class Playlist {
        final String id, owner, name;
        final List<String> songs = new ArrayList<>();

        Playlist(String id, String owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    /** Starts the server on 127.0.0.1:port once per JVM; later calls return the running one. */
    public static synchronized ApiServer start(int port) throws IOException {
        if (running == null) running = new ApiServer(port);
        return running;
    }

    /** E-mail addresses for which a password reset was recorded (forgotpassword). */
    public synchronized List<String> resetRequests() {
        return new ArrayList<>(resets);
    }

    /** The device token the user's last login sent (login's device_token), or "". */
    public synchronized String deviceToken(String user) {
        return user(user).optString("device_token");
    }

    /** Back to the seeded users and their timers, with no favourites, playlists or resets: each test starts here. */
    public synchronized void reset() throws JSONException {
        users.clear();
        timers.clear();
        playlists.clear();
        favourites.clear();
        resets.clear();
        nextId = 100;
        for (JSONObject seed : objects(data.getJSONArray("users"))) {
            JSONObject u = new JSONObject(seed.toString());
            u.remove("timers");
            users.add(u);
            for (JSONObject t : objects(seed.optJSONArray("timers"))) {
                List<Function<String, String>> ivs = new ArrayList<>();
                for (JSONObject iv : objects(t.optJSONArray("intervals"))) ivs.add(iv::optString);
                addTimer(u.getString("id"), t::optString, ivs);
            }
        }
    }

    private ApiServer(int port) throws IOException {
        dir = new File("stubs/server");
        media = "http://127.0.0.1:" + port + "/media/";
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), UTF_8));
            songs = objects(data.getJSONArray("songs"));
            artists = index("artists");
            albums = index("albums");
            genres = index("genres");
            tags = index("tags");
            reset();
        } catch (JSONException e) {
            throw new IOException("bad data.json", e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api.php", this::api);
        http.createContext("/media/", this::media);
        http.start();
    }

    // ---- HTTP ----

    private void api(HttpExchange ex) throws IOException {
        JSONObject out;
        try {
            Map<String, List<String>> p = new LinkedHashMap<>();
            parse(p, ex.getRequestURI().getRawQuery());
            parse(p, new String(ex.getRequestBody().readAllBytes(), ISO_8859_1));
            synchronized (this) {
                out = handle(get(p, "action"), p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = answer("300", "Server error: " + e);
        }
        byte[] body = out.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        File f = new File(dir, "media/" + name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : "image/png");
        byte[] body = Files.readAllBytes(f.toPath());
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Adds the pairs of a raw query string or form body; values are often sent unencoded, so decoding is lenient. */
    private static void parse(Map<String, List<String>> p, String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>())
                    .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        s = new String(s.getBytes(ISO_8859_1), UTF_8); // raw non-ASCII bytes arrive as ISO-8859-1 chars
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String get(Map<String, List<String>> p, String key) {
        List<String> v = p.get(key);
        return v == null ? "" : v.get(0);
    }

    // ---- actions ----

    private JSONObject handle(String action, Map<String, List<String>> p) throws JSONException {
        switch (action) {
            case "register": return register(p);
            case "login": return login(p);
            case "forgotpassword": return forgotPassword(get(p, "email"));
        }
        JSONObject user = null;
        for (JSONObject u : users) if (!get(p, "auth").isEmpty() && get(p, "auth").equals(u.optString("token"))) user = u;
        if (user == null) return answer("401", "Your session has expired. Please login again.");
        String uid = user.getString("id"), filter = get(p, "filter");
        switch (action) {
            case "changepassword":
                user.put("password", get(p, "password"));
                return answer("200", "Your password has been changed successfully.");
            case "featured": return songList(uid, songs(s -> s.optBoolean("featured")));
            case "home": return home(uid, p);
            case "genres": {
                JSONArray list = new JSONArray();
                for (JSONObject g : genres.values())
                    list.put(obj("id", g.getString("id"), "name", g.getString("name"), "counts", new JSONObject()));
                return answer("200", "Success", "tags", list);
            }
            case "tag_songs":
            case "genre_songs":
            case "type_songs": {
                List<JSONObject> list = action.equals("type_songs") ? songs(s -> s.optBoolean(get(p, "type")))
                        : action.equals("tag_songs") && tags.containsKey(filter) ? tagSongs(tags.get(filter)) : genreSongs(filter);
                int offset = get(p, "offset").isEmpty() ? 0 : Math.min(list.size(), Integer.parseInt(get(p, "offset")));
                int limit = get(p, "limit").isEmpty() ? list.size() : Integer.parseInt(get(p, "limit"));
                return songList(uid, list.subList(offset, Math.min(list.size(), offset + limit)))
                        .put("gradient_img", media + data.getString("gradient_img"));
            }
            case "song": return songList(uid, songs(s -> s.optString("id").equals(filter)));
            case "album": return songList(uid, songs(s -> s.optString("album").equals(filter)));
            case "favorite":
                if (get(p, "userflag").equals("1")) favourites(uid).add(get(p, "id"));
                else favourites(uid).remove(get(p, "id"));
                return answer("200", "Success");
            case "favorites": {
                List<JSONObject> list = new ArrayList<>();
                for (String id : favourites(uid)) list.addAll(songs(s -> s.optString("id").equals(id)));
                return songList(uid, list);
            }
            case "search": {
                String q = filter.toLowerCase(); // the words as typed, spaces included
                return songList(uid, songs(s -> s.optString("title").toLowerCase().contains(q)
                        || artists.get(s.optString("artist")).optString("name").toLowerCase().contains(q)
                        || albums.get(s.optString("album")).optString("name").toLowerCase().contains(q)));
            }
            case "playlists": {
                JSONArray list = new JSONArray();
                for (Playlist pl : playlists) if (pl.owner.equals(uid)) list.put(playlist(pl));
                return answer("200", "Success", "playlist", list, "balance_days", "0", "current_plan", "", "end_date", "",
                        "total_count", String.valueOf(list.length()), "offset", "0", "limit", String.valueOf(list.length()));
            }
            case "createplaylist": {
                String name = get(p, "name");
                for (Playlist pl : playlists)
                    if (pl.owner.equals(uid) && pl.name.equalsIgnoreCase(name))
                        return answer("300", "Playlist name already exist.Please use different name.");
                Playlist pl = new Playlist(String.valueOf(nextId++), uid, name);
                playlists.add(pl);
                return answer("200", "Playlist created successfully.", "playlist", new JSONArray().put(playlist(pl)));
            }
            case "addsong": {
                Playlist pl = playlist(filter);
                JSONObject denied = denied(pl == null ? null : pl.owner, uid, "Playlist");
                if (denied != null) return denied;
                List<String> ids = new ArrayList<>(p.getOrDefault("song", List.of()));
                ids.addAll(p.getOrDefault("song[]", List.of()));
                for (String id : ids) if (!pl.songs.contains(id)) pl.songs.add(id);
                return answer("200", "Song added successfully.");
            }
            case "removeplaylist": {
                Playlist pl = playlist(filter);
                JSONObject denied = denied(pl == null ? null : pl.owner, uid, "Playlist");
                if (denied != null) return denied;
                playlists.remove(pl);
                return answer("200", "Playlist deleted successfully.");
            }
            case "playlistsongs": {
                Playlist pl = playlist(filter);
                if (pl == null) return answer("300", "Playlist not found.");
                List<JSONObject> list = new ArrayList<>();
                for (String id : pl.songs) list.addAll(songs(s -> s.optString("id").equals(id)));
                return songList(uid, list);
            }
            case "deleteplaylistsong": {
                Playlist pl = playlist(filter);
                JSONObject denied = denied(pl == null ? null : pl.owner, uid, "Playlist");
                if (denied != null) return denied;
                pl.songs.remove(get(p, "track"));
                return answer("200", "Song removed from playlist.");
            }
            case "mixes": return songList(uid, songs);
            case "addtimer": {
                TreeSet<Integer> index = new TreeSet<>();
                for (String key : p.keySet()) {
                    Matcher m = INTERVAL.matcher(key);
                    if (m.matches()) index.add(Integer.parseInt(m.group(1)));
                }
                List<Function<String, String>> ivs = new ArrayList<>();
                for (int i : index) ivs.add(k -> get(p, "intervals[" + i + "][" + k + "]"));
                return answer("200", "Timer added successfully.", "timer", addTimer(uid, k -> get(p, k), ivs));
            }
            case "deletetimer": {
                JSONObject timer = null;
                for (JSONObject t : timers) if (t.getString("id").equals(get(p, "id"))) timer = t;
                JSONObject denied = denied(timer == null ? null : timer.getString("user"), uid, "Timer");
                if (denied != null) return denied;
                timers.remove(timer);
                return answer("200", "Timer deleted successfully.");
            }
            default: return answer("300", "Unknown action: " + action);
        }
    }

    private JSONObject register(Map<String, List<String>> p) throws JSONException {
        String username = get(p, "username"), email = get(p, "email"), password = get(p, "password"), fullname = get(p, "full_name");
        if (user(email) != null || user(username) != null) return answer("300", "This email address or username is already taken.");
        users.add(obj("id", String.valueOf(nextId++), "username", username, "email", email, "password", password,
                "fullname", fullname, "gender", "", "date_of_birth", "", "avatar", obj("title", "Default", "url", "avatar.png")));
        return answer("200", "Your account created successfully");
    }

    private JSONObject login(Map<String, List<String>> p) throws JSONException {
        JSONObject u = user(get(p, "user"));
        // '+' in the unencoded base64 became ' ' in form decoding
        String password = new String(Base64.getMimeDecoder().decode(get(p, "auth").replace(' ', '+')), UTF_8);
        if (u == null || !u.getString("password").equals(password)) return answer("300", "Invalid username or password.");
        if (!get(p, "device_token").isEmpty()) u.put("device_token", get(p, "device_token"));
        if (!u.has("token")) u.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONArray list = new JSONArray();
        for (JSONObject t : timers) if (t.getString("user").equals(u.getString("id"))) list.put(t);
        JSONObject avatar = u.getJSONObject("avatar");
        return answer("200", "Login successful.", "data", obj("auth", u.getString("token"), "fullname", u.getString("fullname"),
                "gender", u.getString("gender"), "email", u.getString("email"), "username", u.getString("username"),
                "date_of_birth", u.getString("date_of_birth"),
                "avatar", obj("title", avatar.getString("title"), "url", media + avatar.getString("url")), "timers", list));
    }

    private JSONObject forgotPassword(String email) {
        JSONObject u = user(email);
        if (u == null || !u.optString("email").equalsIgnoreCase(email))
            return answer("300", "No account is registered with this email address.");
        resets.add(u.optString("email"));
        return answer("200", "A link to reset your password has been sent to your email address.");
    }

    private JSONObject home(String uid, Map<String, List<String>> p) throws JSONException {
        String min = get(p, "bpm"), max = get(p, "bpm_max"), genre = norm(get(p, "filter"));
        Predicate<JSONObject> match = s -> (min.isEmpty() || Double.parseDouble(s.optString("bpm")) >= Double.parseDouble(min))
                && (max.isEmpty() || Double.parseDouble(s.optString("bpm")) <= Double.parseDouble(max))
                && (genre.isEmpty() || norm(genres.get(s.optString("genre")).optString("name")).equals(genre));
        JSONArray rows = new JSONArray(), tiles = new JSONArray();
        for (JSONObject t : tags.values()) {
            List<JSONObject> list = tagSongs(t).stream().filter(match).collect(Collectors.toList()); // the app skips empty rows
            JSONObject request = t.has("type") ? obj("action", "type_songs", "type", t.getString("type"))
                    : obj("action", "tag_songs", "filter", t.getString("id"));
            rows.put(obj("name", t.getString("name"), "icon", media + t.getString("icon"), "counts", String.valueOf(list.size()),
                    "request", request, "songs", songArray(uid, list)));
        }
        for (JSONObject g : genres.values()) {
            if (genreSongs(g.getString("id")).stream().noneMatch(match)) continue;
            tiles.put(obj("id", g.getString("id"), "name", g.getString("name"), "bg_image", media + g.getString("bg_image"),
                    "request", obj("action", "genre_songs", "filter", g.getString("id"))));
        }
        return answer("200", "Success", "tags", rows, "genres", tiles);
    }

    // ---- model helpers ----

    private JSONObject addTimer(String uid, Function<String, String> t, List<Function<String, String>> intervals) {
        String id = String.valueOf(nextId++), now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JSONArray list = new JSONArray();
        for (Function<String, String> iv : intervals)
            list.put(obj("interval_id", String.valueOf(nextId++), "timer_id", id, "name", iv.apply("name"), "color", iv.apply("color"),
                    "colorname", iv.apply("colorname"), "duration", iv.apply("duration"), "split_interval", iv.apply("split_interval"),
                    "exclude_from_count", iv.apply("exclude_from_count"), "halfway_alert", iv.apply("halfway_alert"),
                    "status", "1", "creationDate", now, "updateDate", now));
        JSONObject timer = obj("id", id, "user", uid, "total_duration", t.apply("total_duration"), "name", t.apply("name"),
                "color", t.apply("color"), "colorname", t.apply("colorname"), "rest", t.apply("rest"), "audio", t.apply("audio"),
                "status", "1", "creationDate", now, "updateDate", now, "intervals", list);
        timers.add(timer);
        return timer;
    }

    /** The user with this e-mail or username (ignoring case), or null. */
    private JSONObject user(String who) {
        for (JSONObject u : users)
            if (u.optString("email").equalsIgnoreCase(who) || u.optString("username").equalsIgnoreCase(who)) return u;
        return null;
    }

    private Playlist playlist(String id) {
        for (Playlist pl : playlists) if (pl.id.equals(id)) return pl;
        return null;
    }

    private static JSONObject playlist(Playlist pl) {
        return obj("id", pl.id, "name", pl.name, "owner", pl.owner, "items", String.valueOf(pl.songs.size()), "type", "public", "fav", "0");
    }

    /** Null when the caller owns the resource, else the error answer. */
    private static JSONObject denied(String owner, String uid, String what) {
        if (owner == null) return answer("300", what + " not found.");
        return owner.equals(uid) ? null : answer("401", "This " + what.toLowerCase() + " belongs to another user.");
    }

    private Set<String> favourites(String uid) {
        return favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private List<JSONObject> songs(Predicate<JSONObject> match) {
        return songs.stream().filter(match).collect(Collectors.toList());
    }

    private List<JSONObject> tagSongs(JSONObject tag) {
        if (tag.has("type")) return songs(s -> s.optBoolean(tag.optString("type")));
        return songs(s -> strings(s.optJSONArray("tags")).contains(tag.optString("id")));
    }

    private List<JSONObject> genreSongs(String genreId) {
        return songs(s -> s.optString("genre").equals(genreId));
    }

    private JSONObject songList(String uid, List<JSONObject> list) throws JSONException {
        return answer("200", "Success", "songs", songArray(uid, list));
    }

    private JSONArray songArray(String uid, List<JSONObject> list) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : list) {
            String id = s.getString("id"), title = s.getString("title");
            JSONArray composer = new JSONArray();
            for (JSONObject c : objects(s.getJSONArray("composer"))) {
                int time = c.getInt("time");
                composer.put(obj("artist", c.getString("artist"), "song", c.getString("song"), "time", String.valueOf(time),
                        "f_time", String.format("%d:%02d", time / 60, time % 60)));
            }
            JSONObject album = albums.get(s.getString("album")), artist = artists.get(s.getString("artist"));
            out.put(obj("id", id, "title", title, "name", title, "fav", favourites(uid).contains(id) ? "1" : "0",
                    "album", obj("id", album.getString("id"), "name", album.getString("name")),
                    "artist", obj("id", artist.getString("id"), "name", artist.getString("name")),
                    "url", media + s.getString("url"), "art", media + s.getString("art"), "feature_url", media + s.getString("feature_url"),
                    "bpm", s.getString("bpm"), "filename", s.getString("url"), "track", id, "time", s.getString("time"),
                    "bitrate", "8000", "rate", "16000", "mime", "audio/mpeg", "playlist_track_string", "", "publisher", "", "language", "en",
                    "replaygain_album_gain", "0", "replaygain_album_peak", "0", "replaygain_track_gain", "0", "replaygain_track_peak", "0",
                    "tag_string", new JSONObject(), "genre", new JSONObject(), "composer", composer));
        }
        return out;
    }

    // ---- JSON helpers ----

    private Map<String, JSONObject> index(String key) throws JSONException {
        Map<String, JSONObject> map = new LinkedHashMap<>();
        for (JSONObject o : objects(data.getJSONArray(key))) map.put(o.getString("id"), o);
        return map;
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) list.add(a.optJSONObject(i));
        return list;
    }

    private static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) list.add(a.optString(i));
        return list;
    }

    private static String norm(String s) {
        return s.replaceAll("\\s", "").toLowerCase();
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static JSONObject answer(String code, String message, Object... keysAndValues) {
        Object[] all = new Object[keysAndValues.length + 4];
        System.arraycopy(new Object[]{"error-code", code, "message", message}, 0, all, 0, 4);
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return obj(all);
    }
}
