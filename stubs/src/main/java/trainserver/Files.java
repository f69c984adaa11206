// Stand-in for the training platform's server (which can't be had here): the files under /files/ that its
// answers point at (faces, icons, banners, covers, course and class files), each answered with a placeholder
// of its kind, as the real files can't be had.
package trainserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves /files/ (open, like the site's static files) and makes the answers' file paths absolute. */
final class Files {
    private Files() {}

    /** A JSON string value that is a file path on this site, other than an HLS playlist (the app joins those to SITE itself). */
    private static final Pattern FILE_PATH = Pattern.compile("\"/files/(?![^\"]*\\.m3u8\")");

    /** The answer's file paths ("/files/...") as absolute URLs on [base], the server the request came to. */
    static String absolute(String json, String base) {
        return FILE_PATH.matcher(json).replaceAll(Matcher.quoteReplacement("\"" + base + "/files/"));
    }

    /** A picture for image names, a one-page PDF for .pdf, a page for .html and a short text for any other file. */
    static Res serve(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.matches(".*\\.(png|jpe?g|gif|webp)")) return Res.file(resource("placeholder.png"), "image/png");
        if (name.endsWith(".pdf")) return Res.file(resource("placeholder.pdf"), "application/pdf");
        if (name.endsWith(".html")) {
            return Res.file(("<!DOCTYPE html><html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        }
        return Res.file(("Placeholder for " + path).getBytes(StandardCharsets.UTF_8), "application/octet-stream");
    }

    private static byte[] resource(String name) {
        try (InputStream in = Files.class.getResourceAsStream("/trainserver/files/" + name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
