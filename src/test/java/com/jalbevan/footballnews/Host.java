package com.jalbevan.footballnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * What the tests need of the host: the local feed (stubs/feed on the port that the link_* strings
 * name, as the README's run by hand serves it; a test may answer one path with a body of its own),
 * the main looper run until a screen fills, and a list's rows laid out.
 */
public final class Host {

    private static HttpServer server;
    private static final Map<String, String> answers = new ConcurrentHashMap<>();

    private Host() {
    }

    private static synchronized void startFeed() throws IOException {
        answers.clear();
        Path root = Paths.get("stubs/feed").toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer = answers.get(path);
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body = answer != null ? answer.getBytes(StandardCharsets.UTF_8)
                    : file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /**
     * The feed for each test of a class that holds this as a @Rule, its port freed after the test:
     * a class under another graphics mode runs in a sandbox of its own, with a Host of its own.
     */
    public static ExternalResource feed() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                startFeed();
            }

            @Override
            protected void after() {
                server.stop(0);
                server = null;
            }
        };
    }

    /** Closes the feed before the test ends, as a phone with no connection finds it. */
    public static void offline() {
        server.stop(0);
    }

    public static void answer(String path, String body) {
        answers.put(path, body);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the screen to fill");
    }

    /** Lays the list out tall enough for every row and returns the row at that position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The name of the drawable resource that an image view shows, such as "team_qatar". */
    public static String image(View row, int id) {
        ImageView image = row.findViewById(id);
        return image.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
