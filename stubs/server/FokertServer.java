/*
 * Stands for the app's web services, which can't be reached here: the WMS (GetMap tiles and
 * GetFeatureInfo under tiles/geoserver/wms) and the park and tree API under api/ (categories,
 * searches, suggestions, details, photo counts, photos, report upload). One small server on the
 * JDK's HttpServer over data.json beside this file; every answer is computed from the request.
 * Start it with `mvn -q compile exec:java -Dexec.mainClass=server.FokertServer [-Dexec.args=PORT]`,
 * or in-process with FokertServer.start(0) (a free loopback port; url() gives its address).
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okio.Okio;

/**
 * data is loaded once in the constructor and only read afterwards, since expand copies before
 * changing anything; reports is the one field that grows, appended by report() as uploads arrive.
 */
public final class FokertServer {
    /** WMS layer name to the data set it draws from, its store type and object type. */
    static final String[][] LAYERS = {
            {"Fokert_Park:Park", "parks", "park", "supply"},
            {"Fokert_Tree:Tree", "trees", "tree", "supply"},
            {"Fokert_Tree:ReservedArea", "reservedAreas", "tree", "reserved_area"},
            {"Fokert_Tree:ForestArea", "forestAreas", "tree", "forest_area"}};

    /**
     * Moshi's Object adapter reads every JSON number as a Double, which is why answers pass
     * through plain() before they are written.
     */
    final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    /**
     * Keyed by data set name as this class reads it (parks, trees, reservedAreas, forestAreas,
     * parkCategories, treeCategories); each item is one JSON object as a map.
     */
    final Map<String, List<Map<String, Object>>> data;
    final HttpServer http;
    /** Every report received, in order: its fields, and photo (bytes), photoType and photoName. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    FokertServer(int port) throws IOException {
        // data.json is read before the socket is bound, so the server only starts listening once
        // its data is loaded.
        try (InputStream in = FokertServer.class.getResourceAsStream("data.json")) {
            data = (Map<String, List<Map<String, Object>>>) json.fromJson(Okio.buffer(Okio.source(in)));
        }
        // Bound to the loopback address only, so only this machine can reach it; backlog 0 leaves
        // the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // A single context for "/" sends every path to handle, and route tells the paths apart
        // itself.
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static FokertServer start(int port) throws IOException {
        return new FokertServer(port);
    }

    /** The base address to give the app's setting, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // Delay 0 stops at once without waiting for exchanges still in progress.
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // The one optional argument must parse as an integer port; with none the server listens on
        // 8080, and main returns while it keeps serving.
        FokertServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving on " + server.url() + " (-Dfokert.server=" + server.url() + ")");
    }

    /**
     * Turns route's answer into the response: a byte[] is sent as a PNG and anything else as JSON;
     * a NoSuchElementException becomes 404 and any other exception 500, each with an {"error":
     * ...} body.
     */
    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] body;
        try {
            Object answer = route(exchange);
            if (answer instanceof byte[]) {
                type = "image/png";
                body = (byte[]) answer;
            } else {
                // Through plain() first, so a whole number read as a Double goes out as 3 rather
                // than 3.0.
                body = json.toJson(plain(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchElementException e) {
            status = 404;
            body = json.toJson(Map.of("error", "not found: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            body = json.toJson(Map.of("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // Every body built here has at least one byte, so a fixed length is always sent;
        // HttpServer would take a length of 0 to mean chunked.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    Object route(HttpExchange exchange) throws IOException {
        // query() lower-cases parameter names so WMS names match in any case; the api paths
        // themselves are matched case-sensitively.
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/tiles/geoserver/wms")) {
            String request = q.getOrDefault("request", "");
            if (request.equalsIgnoreCase("GetMap")) {
                // GetMap ignores bbox and draws one plain tile of the asked size; a missing or
                // non-numeric width or height ends as 500.
                return png(Integer.parseInt(q.get("width")), Integer.parseInt(q.get("height")), tileColor(q.get("layers")));
            }
            if (request.equalsIgnoreCase("GetFeatureInfo")) {
                return featureInfo(q);
            }
            throw new IllegalArgumentException("unknown WMS request " + request);
        }
        if (!path.startsWith("/api/")) {
            throw new NoSuchElementException(path);
        }
        // The path after "/api/" split on slashes, e.g. "tree/3/supply/T12/photos/0" gives [tree,
        // 3, supply, T12, photos, 0].
        String[] p = path.substring(5).split("/");
        // Fixed endpoints are matched on the whole remainder first; anything else falls through to
        // the item paths below.
        switch (path.substring(5)) {
            case "park/categories": return data.get("parkCategories");
            case "tree/categories": return data.get("treeCategories");
            // Filters come as query-name and field pairs, the first pair being the exact one, e.g.
            // category against parkCategory.
            case "park/search": return search("parks", q, "category", "parkCategory", "id", "id", "mapunit", "mapUnit", "street", "street");
            case "tree/search": return search("trees", q, "category", "treeCategory", "id", "id", "fokertid", "fokertId", "street", "street", "notable", "notable");
            case "park/regions": return suggest("parks", "mapUnit", q.get("text"));
            case "park/districts": return suggest("parks", "street", q.get("text"));
            case "tree/cities": return suggest("trees", "street", q.get("text"));
            case "tree/reservedAreas": return areas("reservedAreas");
            case "tree/forestAreas": return areas("forestAreas");
            case "tree/reservedAreas/search": return search("reservedAreas", q, "id", "id");
            case "tree/forestAreas/search": return search("forestAreas", q, "id", "id");
            case "report": return report(exchange);
            default: break;
        }
        // {park|tree}/{store}/{supply|reservedArea|forestArea}/{id}[/count | /photos/{n}]
        if (p.length < 4) {
            throw new NoSuchElementException(path);
        }
        // A park path always reads parks; a tree path reads trees for "supply" and otherwise p[2]
        // plus "s", e.g. reservedArea gives reservedAreas.
        String set = p[0].equals("park") ? "parks" : p[2].equals("supply") ? "trees" : p[2] + "s";
        // p[1] is the store number and must parse as an integer or the request ends as 500; an
        // unknown item gives 404 through find.
        Map<String, Object> item = find(set, Integer.parseInt(p[1]), p[3]);
        if (p.length == 4) {
            return expand(item);
        }
        // An item without a photos field counts as having none, so its count is 0.
        int photos = ((Number) item.getOrDefault("photos", 0)).intValue();
        if (p.length == 5 && p[4].equals("count")) {
            return photos;
        }
        // With photos 3, /photos/0 to /photos/2 are served and /photos/3 is a 404.
        if (p.length == 6 && p[4].equals("photos") && Integer.parseInt(p[5]) < photos) {
            return png(320, 240, new Color(0x8FB08C));
        }
        throw new NoSuchElementException(path);
    }

    Map<String, Object> find(String set, int store, String id) {
        // An unknown set scans an empty list and so also ends in the 404.
        for (Map<String, Object> item : data.getOrDefault(set, List.of())) {
            // The id is compared with the path segment as text and the store as a number, since
            // JSON reads it as a Double.
            if (id.equals(item.get("id")) && ((Number) item.get("store")).intValue() == store) {
                return item;
            }
        }
        throw new NoSuchElementException(set + " " + store + " " + id);
    }

    /**
     * A data item as its details answer: the category id becomes the category itself, and a
     * park's unit is its geometry type ("polygon", "linestring" or "point").
     */
    Map<String, Object> expand(Map<String, Object> item) {
        // A copy, so the items in data keep their bare category ids.
        Map<String, Object> out = new LinkedHashMap<>(item);
        if (item.containsKey("parkCategory")) {
            // The GeoJSON type lower-cased, e.g. "Polygon" gives "polygon".
            out.put("unit", lower(geometry(item).get("type")));
        }
        for (String[] key : new String[][] {{"parkCategory", "parkCategories"}, {"treeCategory", "treeCategories"}}) {
            for (Map<String, Object> category : data.get(key[1])) {
                // When no category has the item's id, the field keeps the bare id.
                if (category.get("id").equals(item.get(key[0]))) {
                    out.put(key[0], category);
                }
            }
        }
        return out;
    }

    /**
     * The items matching every given filter, as cluster data. The filters come in pairs of
     * query name and field: the first pair matches the field's value exactly, the others match
     * a part of it ignoring case, and "notable" matches notable items when notable=true.
     */
    List<Map<String, Object>> search(String set, Map<String, String> q, String... filters) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : data.get(set)) {
            // An absent first parameter matches every item; a present one must equal the field's
            // value exactly, case included.
            boolean match = q.get(filters[0]) == null || q.get(filters[0]).equals(item.get(filters[1]));
            for (int i = 2; i < filters.length; i += 2) {
                String asked = q.get(filters[i]);
                Object value = item.get(filters[i + 1]);
                if (filters[i].equals("notable")) {
                    // notable filters only when the parameter is exactly "true"; any other value
                    // or none leaves match as it is.
                    match &= !"true".equals(asked) || Boolean.TRUE.equals(value);
                } else if (asked != null) {
                    // A case-free substring test, e.g. street=ROSE matches "Rose Street"; an item
                    // without the field fails this filter.
                    match &= value != null && lower(value).contains(lower(asked));
                }
            }
            if (match) {
                // center gives lon first, so lat is center[1]; each hit carries the mean of the
                // geometry's positions.
                double[] center = center(item);
                Map<String, Object> hit = new LinkedHashMap<>();
                hit.put("supplyId", item.get("id"));
                hit.put("lat", center[1]);
                hit.put("lon", center[0]);
                hit.put("storeNumber", item.get("store"));
                out.add(hit);
            }
        }
        return out;
    }

    /** The distinct values of a field holding the typed text, sorted. */
    List<String> suggest(String set, String field, String text) {
        // The TreeSet keeps each value once in natural string order; a null text matches nothing
        // and gives an empty list.
        TreeSet<String> out = new TreeSet<>();
        for (Map<String, Object> item : data.get(set)) {
            Object value = item.get(field);
            if (value != null && text != null && lower(value).contains(lower(text))) {
                out.add(value.toString());
            }
        }
        return new ArrayList<>(out);
    }

    List<Map<String, Object>> areas(String set) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : data.get(set)) {
            // Map.of rejects null, so every area needs both an id and a title or the request ends
            // as 500.
            out.add(Map.of("id", item.get("id"), "title", item.get("title")));
        }
        return out;
    }

    /** Stores a multipart report: its parts by name (JSON ones decoded), a file part as the photo. */
    Map<String, Object> report(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        // The boundary may be quoted and ends at a quote or semicolon, e.g. multipart/form-data;
        // boundary="xyz" gives xyz.
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!exchange.getRequestMethod().equals("POST") || !boundary.find()) {
            throw new IllegalArgumentException("a report is a multipart POST");
        }
        Map<String, Object> report = new LinkedHashMap<>();
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), boundary.group(1))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                // The find result is not checked, so a part without name="..." makes group(1)
                // throw and the request ends as 500.
                name.find();
                // A file part is the photo: its bytes go under its own part name with the file
                // name and type beside them; a second file part overwrites all three.
                if (file.find()) {
                    report.put("photoName", file.group(1));
                    report.put("photoType", part.headers().get("Content-Type"));
                    report.put(name.group(1), part.body().readByteArray());
                } else if (String.valueOf(part.headers().get("Content-Type")).contains("json")) {
                    // JSON parts are decoded, then passed through plain() so their whole numbers
                    // stay integral.
                    report.put(name.group(1), plain(json.fromJson(part.body())));
                } else {
                    report.put(name.group(1), part.body().readUtf8());
                }
            }
        }
        // A report is only added after its whole body has been read, so a failed upload stores
        // nothing; the answered id is its 1-based position in reports.
        reports.add(report);
        return Map.of("id", reports.size(), "status", "received");
    }

    /**
     * WMS GetFeatureInfo (1.3.0, EPSG:4326, bbox "minLat,minLon,maxLat,maxLon"): the pixel i, j
     * of a width x height view becomes a position, and every feature of the query layers lying
     * within buffer pixels of it is answered as a GeoJSON FeatureCollection.
     */
    Map<String, Object> featureInfo(Map<String, String> q) {
        // Under WMS 1.3.0 with EPSG:4326 the axis order is lat,lon, so bbox[0] is a latitude.
        String[] bbox = q.get("bbox").split(",");
        double minLat = Double.parseDouble(bbox[0]), minLon = Double.parseDouble(bbox[1]);
        double maxLat = Double.parseDouble(bbox[2]), maxLon = Double.parseDouble(bbox[3]);
        double lonPerPixel = (maxLon - minLon) / Integer.parseInt(q.get("width"));
        double latPerPixel = (maxLat - minLat) / Integer.parseInt(q.get("height"));
        // The +0.5 takes the pixel's centre, and j counts down from the top edge: bbox 47,19,48,20
        // with width and height 100 and i = j = 0 gives lon 19.005, lat 47.995.
        double lon = minLon + (Integer.parseInt(q.get("i")) + 0.5) * lonPerPixel;
        double lat = maxLat - (Integer.parseInt(q.get("j")) + 0.5) * latPerPixel;
        // With the default buffer 0 only distance 0 matches: a position inside a polygon or right
        // on a point.
        int buffer = Integer.parseInt(q.getOrDefault("buffer", "0"));
        // query_layers wins over layers, and names must equal the first column of LAYERS exactly,
        // case included.
        List<String> asked = List.of(q.getOrDefault("query_layers", q.getOrDefault("layers", "")).split(","));
        List<Map<String, Object>> features = new ArrayList<>();
        for (String[] layer : LAYERS) {
            if (!asked.contains(layer[0])) {
                continue;
            }
            for (Map<String, Object> item : data.get(layer[1])) {
                // Distance is measured in pixels, so buffer means the same on screen at any zoom.
                if (distance(geometry(item), lon, lat, lonPerPixel, latPerPixel) <= buffer) {
                    Map<String, Object> properties = new LinkedHashMap<>();
                    properties.put("id", item.get("id"));
                    // e.g. "tree_4" for a tree-store item of store 4; plain() keeps the number
                    // from showing as 4.0.
                    properties.put("storeId", layer[2] + "_" + plain(item.get("store")));
                    properties.put("objectType", layer[3]);
                    properties.put("name", name(item));
                    Map<String, Object> feature = new LinkedHashMap<>();
                    feature.put("type", "Feature");
                    // The layer name after the workspace colon, a dot, then the item id, e.g.
                    // "Tree." followed by the id.
                    feature.put("id", layer[0].substring(layer[0].indexOf(':') + 1) + "." + item.get("id"));
                    feature.put("geometry", item.get("geometry"));
                    feature.put("properties", properties);
                    features.add(feature);
                }
            }
        }
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("type", "FeatureCollection");
        collection.put("features", features);
        return collection;
    }

    /** An area's title, a park's name, or a tree's species by its Hungarian name. */
    @SuppressWarnings("unchecked")
    Object name(Map<String, Object> item) {
        if (item.containsKey("title") || item.containsKey("name")) {
            return item.containsKey("title") ? item.get("title") : item.get("name");
        }
        // An item with neither title nor name is taken as a tree; when its category is not found
        // the cast fails and the request ends as 500.
        return ((Map<String, Object>) expand(item).get("treeCategory")).get("hungarian");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> geometry(Map<String, Object> item) {
        return (Map<String, Object>) item.get("geometry");
    }

    /** The outer ring of a polygon, or the single position of a point, as [lon, lat] pairs. */
    @SuppressWarnings("unchecked")
    static List<List<Number>> ring(Map<String, Object> geometry) {
        Object coordinates = geometry.get("coordinates");
        // Any type other than Point is read as a polygon, taking ring 0, the outer one.
        return "Point".equals(geometry.get("type")) ? List.of((List<Number>) coordinates)
                : ((List<List<List<Number>>>) coordinates).get(0);
    }

    /** The distance in pixels from the position to the geometry; 0 inside a polygon. */
    static double distance(Map<String, Object> geometry, double lon, double lat, double lonPerPixel, double latPerPixel) {
        // Each vertex is shifted so the asked position is the origin and scaled to pixels;
        // distances and the inside test then work around the origin.
        List<List<Number>> ring = ring(geometry);
        double[] x = new double[ring.size()], y = new double[ring.size()];
        for (int k = 0; k < ring.size(); k++) {
            x[k] = (ring.get(k).get(0).doubleValue() - lon) / lonPerPixel;
            y[k] = (ring.get(k).get(1).doubleValue() - lat) / latPerPixel;
        }
        double best = Math.hypot(x[0], y[0]);
        boolean inside = false;
        for (int k = 1; k < x.length; k++) {
            double dx = x[k] - x[k - 1], dy = y[k] - y[k - 1];
            // t projects the origin onto the segment from vertex k-1 to k, clamped to [0, 1] so
            // the nearest point stays on the segment; a point geometry skips the loop and keeps
            // its vertex distance.
            double t = Math.max(0, Math.min(1, -(x[k - 1] * dx + y[k - 1] * dy) / (dx * dx + dy * dy)));
            best = Math.min(best, Math.hypot(x[k - 1] + t * dx, y[k - 1] + t * dy));
            // A ray cast along +x: each edge crossing y = 0 to the right of the origin flips
            // inside. For the square (-1,-1),(1,-1),(1,1),(-1,1),(-1,-1) only the edge at x = 1
            // flips it, so the answer is 0.
            if ((y[k] > 0) != (y[k - 1] > 0) && 0 < x[k - 1] + (0 - y[k - 1]) * dx / dy) {
                inside = !inside;
            }
        }
        return inside ? 0 : best;
    }

    /** The mean of a geometry's positions (the closing one of a ring left out), as lon, lat. */
    static double[] center(Map<String, Object> item) {
        List<List<Number>> ring = ring(geometry(item));
        // A ring repeats its first position at the end, so that one is left out; a point has n 1.
        // The square (0,0),(2,0),(2,2),(0,2),(0,0) gives n 4 and centre (1,1).
        int n = ring.size() > 1 ? ring.size() - 1 : 1;
        double[] center = new double[2];
        for (int k = 0; k < n; k++) {
            center[0] += ring.get(k).get(0).doubleValue() / n;
            center[1] += ring.get(k).get(1).doubleValue() / n;
        }
        return center;
    }

    static Color tileColor(String layers) {
        String layer = layers == null ? "" : layers;
        // Picked by substring, Park first, then Reserved, then Forest; anything else, trees
        // included, gets the dark green. An alpha of 48 keeps tiles see-through.
        return layer.contains("Park") ? new Color(0, 160, 0, 48) : layer.contains("Reserved") ? new Color(255, 128, 0, 48)
                : layer.contains("Forest") ? new Color(128, 64, 0, 48) : new Color(0, 96, 0, 48);
    }

    /** A plain PNG of one colour. */
    static byte[] png(int width, int height, Color color) throws IOException {
        // ARGB, so the colour's alpha is kept in the PNG.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Query parameters with lower-case names (WMS names are case-insensitive). */
    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pairs without "=" or with an empty name; a repeated name keeps its
                // last value.
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    static String lower(Object value) {
        // Locale.ROOT keeps lower-casing independent of the machine's language; value must not be
        // null.
        return value.toString().toLowerCase(Locale.ROOT);
    }

    /** Whole numbers read from JSON as doubles are written back without a fraction. */
    static Object plain(Object value) {
        // Only whole values under 1e15 in magnitude, which a long holds exactly, become longs: 4.0
        // gives 4 while 4.5 stays; maps and lists are copied with each value converted.
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e15) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> out.put(k, plain(v)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            ((List<?>) value).forEach(v -> out.add(plain(v)));
            return out;
        }
        return value;
    }
}
