/*
 * Builds every book's zip and each page's fingerprint in the constructor, before the loopback
 * server starts, so requests only read those fixed maps. handle routes by path: login, licence and
 * /books/ files are answered before the accessToken header check, and every other path needs a
 * non-empty token. Errors mostly go back as HTTP 200 with a code and msg in the body. recognize
 * takes the "image" part of the multipart body, decodes it, hashes it and keeps the nearest
 * fingerprint within MAX_DISTANCE. pagePhoto and pageFrame draw from the same render, so frames
 * made with them can be matched.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the picture-book SDK's servers, which can't be had: the app/licence server and the
 * recognition server behind com.dravaren.basesdk.network.BaseUrls, and the host of the
 * book-resource zips. Point BaseUrls at it with -Ddravaren.appBaseUrl=baseUrl().
 * <ul>
 * <li>Licence: it holds no licence, so it always refuses: the QR licence query answers 70001
 * (unknown licence) or 70003 (query failed, no licence code), and login answers 70001. It issues
 * no token; the other calls only ask that one is sent (HTTP 401 otherwise).</li>
 * <li>Recognition: it holds a few books of its own (BOOKS). Each page is an 8x8 grid of grey
 * levels drawn from the page's id; an uploaded frame is matched by its average-hash fingerprint
 * against those of the pages; a frame that matches none is answered NOT_FOUND.</li>
 * <li>Books: book info, and a zip per book made at start: config.json plus a short generated WAV
 * per page.</li>
 * </ul>
 */
public class SdkServer {
    public static final int LICENSE_INVALID = 70001;
    public static final int LICENSE_FAILED = 70003;
    public static final int NOT_FOUND = 40004;
    private static final int BAD_IMAGE = 40001;
    private static final int RESOURCE_VERSION = 1;
    /**
     * Most differing fingerprint bits (of 64) for a frame to still match a page
     */
    private static final int MAX_DISTANCE = 10;

    /**
     * id, name, author, publisher, pages {pageId, type (1 cover, 5 body, 8 back cover)}
     */
    private static final Book[] BOOKS = {
            new Book(1, "小熊过河", "林青", "晨光出版社", new int[][]{{101, 1}, {102, 5}, {103, 5}, {104, 8}}),
            new Book(2, "月亮船", "周岚", "星河出版社", new int[][]{{201, 1}, {202, 5}, {203, 8}}),
    };

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<Integer, byte[]> zips = new HashMap<>();
    private final Map<Long, int[]> fingerprints = new HashMap<>();
    private final List<String> readRecords = new CopyOnWriteArrayList<>();

    private SdkServer(int port) throws IOException {
        for (Book book : BOOKS) {
            zips.put(book.id, zip(book));
            for (int[] page : book.pages) {
                fingerprints.put(fingerprint(render(book.id, page[0], 64, 64, 0)), new int[]{book.id, page[0]});
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SdkServer start(int port) throws IOException {
        return new SdkServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * Read records uploaded so far (JSON bodies)
     */
    public List<String> readRecords() {
        return readRecords;
    }

    /**
     * A camera's JPEG of a printed page: larger, brighter and lossy
     */
    public static byte[] pagePhoto(int bookId, int pageId) throws IOException {
        return jpeg(render(bookId, pageId, 320, 240, 12));
    }

    /**
     * A camera's preview frame (NV21) of a printed page: the grey levels as luma, no colour
     */
    public static byte[] pageFrame(int bookId, int pageId, int width, int height) {
        BufferedImage page = render(bookId, pageId, width, height, 12);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (page.getRGB(x, y) & 0xff);
            }
        }
        return frame;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("accessToken");
            if (path.equals("/sdk/login")) {
                json(exchange, 200, result(LICENSE_INVALID, "license invalid", null));
            } else if (path.equals("/sdk/license")) {
                boolean hasCode = query.containsKey("code");
                json(exchange, 200, result(hasCode ? LICENSE_INVALID : LICENSE_FAILED,
                        hasCode ? "license invalid" : "license query failed", null));
            } else if (path.startsWith("/books/")) {
                books(exchange, path.substring("/books/".length()));
            } else if (token == null || token.isEmpty()) {
                json(exchange, 401, result(401, "token required", null));
            } else if (path.equals("/sdk/book/info")) {
                bookInfo(exchange, query.get("bookId"));
            } else if (path.equals("/brs/recognize")) {
                recognize(exchange, body);
            } else if (path.equals("/sdk/read-record")) {
                readRecords.add(new String(body, StandardCharsets.UTF_8));
                json(exchange, 200, result(0, "ok", null));
            } else {
                json(exchange, 404, result(NOT_FOUND, "not found", null));
            }
        } catch (RuntimeException e) {
            json(exchange, 500, result(500, String.valueOf(e), null));
        }
    }

    private void bookInfo(HttpExchange exchange, String bookId) throws IOException {
        Book book = book(bookId);
        if (book == null) {
            json(exchange, 200, result(NOT_FOUND, "no such book", null));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookId", book.id);
        data.put("name", book.name);
        data.put("resourceDownloadURL", baseUrl() + "books/" + book.id + ".zip");
        data.put("resourceVersion", RESOURCE_VERSION);
        json(exchange, 200, result(0, "ok", data));
    }

    private void recognize(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? null : type.replaceFirst(".*boundary=", "");
        byte[] image = boundary == null ? null : formPart(body, boundary, "image");
        BufferedImage frame = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (frame == null) {
            json(exchange, 200, result(BAD_IMAGE, "bad image", null));
            return;
        }
        long hash = fingerprint(frame);
        int[] best = null;
        int bestDistance = MAX_DISTANCE + 1;
        for (Map.Entry<Long, int[]> entry : fingerprints.entrySet()) {
            int distance = Long.bitCount(entry.getKey() ^ hash);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = entry.getValue();
            }
        }
        if (best == null) {
            json(exchange, 200, result(NOT_FOUND, "no page matches", null));
            return;
        }
        Book book = book(String.valueOf(best[0]));
        int index = book.indexOf(best[1]);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("bookId", book.id);
        page.put("pageId", best[1]);
        page.put("type", book.pages[index][1]);
        page.put("pagination", index + 1);
        page.put("physicalIndex", index);
        page.put("extraData", "");
        Map<String, Object> bookBean = new LinkedHashMap<>();
        bookBean.put("bookName", book.name);
        bookBean.put("publisher", book.publisher);
        bookBean.put("author", book.author);
        bookBean.put("thumbnailCoverImage", baseUrl() + "books/" + book.id + "/cover.jpg");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        data.put("book", bookBean);
        json(exchange, 200, result(0, "ok", Map.of("brs", Map.of("data", data))));
    }

    private void books(HttpExchange exchange, String name) throws IOException {
        Book book = book(name.replaceFirst("[./].*", ""));
        byte[] bytes = null;
        if (book != null && name.endsWith(".zip")) {
            bytes = zips.get(book.id);
        } else if (book != null && name.endsWith("/cover.jpg")) {
            bytes = jpeg(render(book.id, book.pages[0][0], 120, 160, 0));
        }
        if (bytes == null) {
            json(exchange, 404, result(NOT_FOUND, "not found", null));
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Book book(String id) {
        for (Book book : BOOKS) {
            if (String.valueOf(book.id).equals(id)) {
                return book;
            }
        }
        return null;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private void json(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /**
     * The bytes of the multipart/form-data part with the given name
     */
    private static byte[] formPart(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headersEnd = indexOf(body, blank, pos);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A page: 8x8 cells of grey levels drawn from its ids, plus a brightness offset
     */
    private static BufferedImage render(int bookId, int pageId, int width, int height, int brightness) {
        Random random = new Random(bookId * 100003L + pageId);
        int[] levels = new int[64];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = random.nextInt(256);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = Math.min(255, levels[(y * 8 / height) * 8 + x * 8 / width] + brightness);
                image.setRGB(x, y, grey * 0x010101);
            }
        }
        return image;
    }

    /**
     * Average hash: one bit per cell of an 8x8 grid, set where the cell is brighter than the mean
     */
    private static long fingerprint(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        double[] cells = new double[64];
        int[] counts = new int[64];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int cell = (y * 8 / height) * 8 + x * 8 / width;
                cells[cell] += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                counts[cell]++;
            }
        }
        double mean = 0;
        for (int i = 0; i < 64; i++) {
            cells[i] /= counts[i];
            mean += cells[i] / 64;
        }
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            if (cells[i] > mean) {
                hash |= 1L << i;
            }
        }
        return hash;
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private byte[] zip(Book book) throws IOException {
        List<Map<String, Object>> pages = new ArrayList<>();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int[] page : book.pages) {
                String file = page[0] + ".wav";
                zip.putNextEntry(new ZipEntry(file));
                zip.write(wav(220 + 20 * book.indexOf(page[0])));
                pages.add(Map.of("pageId", page[0], "voices", List.of(file)));
            }
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(gson.toJson(Map.of("bookId", book.id, "resourceVersion", RESOURCE_VERSION, "pages", pages))
                    .getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * 0.2 s of a tone, 8 kHz 8-bit mono
     */
    private static byte[] wav(int frequency) {
        int rate = 8000;
        int samples = rate / 5;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);
        writeLe(out, 1, 2);
        writeLe(out, rate, 4);
        writeLe(out, rate, 4);
        writeLe(out, 1, 2);
        writeLe(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * frequency * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    private static class Book {
        final int id;
        final String name;
        final String author;
        final String publisher;
        final int[][] pages;

        Book(int id, String name, String author, String publisher, int[][] pages) {
            this.id = id;
            this.name = name;
            this.author = author;
            this.publisher = publisher;
            this.pages = pages;
        }

        int indexOf(int pageId) {
            for (int i = 0; i < pages.length; i++) {
                if (pages[i][0] == pageId) {
                    return i;
                }
            }
            return -1;
        }
    }
}
