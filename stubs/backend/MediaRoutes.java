// Stand-in for the app's media host: the pictures behind the /media/... addresses the server hands
// out (the launch ad and banners, room covers, avatars, gifts, medals, bubbles, entries, skills,
// posters, guard plans ...). Each is a plain placeholder: one solid disc on a clear square, in a
// colour of its kind (the name up to its first '_'), so kinds tell apart on screen. Other names
// (not pictures) answer 404.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class MediaRoutes {

    private static final int SIZE = 96;
    private static final Map<String, Integer> COLOURS = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    static {
        COLOURS.put("avatar", 0xFF3F7FBF);
        COLOURS.put("cover", 0xFF3FA35B);
        COLOURS.put("banner", 0xFFE08A2C);
        COLOURS.put("gift", 0xFFD0455B);
        COLOURS.put("medal", 0xFFC9A227);
        COLOURS.put("bubble", 0xFF8E5CC4);
        COLOURS.put("entry", 0xFF2CA6A4);
        COLOURS.put("skill", 0xFF6D8F2E);
        COLOURS.put("poster", 0xFF9C5B3A);
        COLOURS.put("guard", 0xFF4B4BA8);
        COLOURS.put("props", 0xFFB8489A);
        COLOURS.put("mount", 0xFF5E7480);
        COLOURS.put("headwear", 0xFFD46A9F);
    }

    static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/+media/", "");
        byte[] body = name.matches("[\\w.-]+\\.(png|jpg|jpeg|gif|webp)") ? image(kind(name)) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String kind(String name) {
        int end = name.indexOf('_');
        return end < 0 ? name.substring(0, name.indexOf('.')) : name.substring(0, end);
    }

    /** The kind's disc as PNG bytes, made once. */
    private static synchronized byte[] image(String kind) throws IOException {
        byte[] cached = IMAGES.get(kind);
        if (cached != null) {
            return cached;
        }
        // A kind without its own colour gets one from its name, kept mid-bright.
        int colour = COLOURS.getOrDefault(kind, 0xFF404040 | (kind.hashCode() & 0x7F7F7F));
        BufferedImage picture = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        double radius = SIZE / 2.0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x + 0.5 - radius;
                double dy = y + 0.5 - radius;
                picture.setRGB(x, y, dx * dx + dy * dy <= radius * radius ? colour : 0);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", bytes);
        IMAGES.put(kind, bytes.toByteArray());
        return IMAGES.get(kind);
    }
}
