// Android build steps that Maven has no plugin for, run as a single-file program (java tools/Android.java ...).
//   unpack <module target>: each AAR in target/aars gives its classes.jar and libs/*.jar to target/classes,
//                           its res/, AndroidManifest.xml and R.txt to target/aar/<name>/
//   link <app target> <framework-res.apk> <manifest> <res> <assets> <deps target>...:
//                           merges the AAR manifests into the app's, runs aapt once for R.java and the
//                           resource package, and writes Robolectric's test_config.properties
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

public class Android {
    /**
     * Namespace of android:name, the attribute that findNamed compares when deciding whether a
     * library manifest entry is already in the app manifest.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of the tools: attributes that stripTools removes from the merged manifest before
     * aapt reads it.
     */
    static final String TOOLS = "http://schemas.android.com/tools";

    /**
     * Any first argument other than "unpack" runs link, which needs at least six arguments; every
     * argument from index 6 on is a dependency target directory.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("unpack")) unpack(Path.of(args[1]));
        else link(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]), Path.of(args[5]),
                Arrays.stream(args).skip(6).map(Path::of).toList());
    }

    /**
     * AARs are handled in sorted file-name order, and unzip copies with REPLACE_EXISTING, so when
     * two jars hold the same class path the later AAR's copy is the one left in target/classes.
     */
    static void unpack(Path target) throws IOException {
        Path classes = target.resolve("classes"), aar = target.resolve("aar");
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path file : aars) {
            // Strips only a trailing ".aar", so "foo.aar" becomes the folder aar/foo.
            String name = file.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aar.resolve(name);
            try (ZipFile zip = new ZipFile(file.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // && binds tighter than ||, so this matches classes.jar or any jar under
                    // libs/; entries that match neither branch, such as jni/ or assets/, are
                    // dropped.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        unzip(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path dest = out.resolve(n);
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            // aapt 1 predates the <id name="x"/> tag; the framework it links against (API 29)
                            // has no android:lStar, so core's ColorStateListItem keeps only its own lStar
                            data = new String(data, "UTF-8")
                                    .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                                    .replace("<attr name=\"android:lStar\"/>", "")
                                    .getBytes("UTF-8");
                        }
                        Files.write(dest, data);
                    }
                }
            }
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // MANIFEST.MF and signature files directly under META-INF are skipped, as is
            // module-info.class; the [^/]+ keeps files in META-INF subfolders such as
            // META-INF/services/x, which are copied.
            if (e.isDirectory() || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)") || n.equals("module-info.class")) continue;
            Path dest = dir.resolve(n);
            Files.createDirectories(dest.getParent());
            // Files.copy reads the ZipInputStream only to the end of the current entry, so the
            // loop can move on to the next one.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Each deps entry is a module target directory whose target/aar was filled by unpack;
     * dependencies without such a folder are skipped.
     */
    static void link(Path target, Path framework, Path manifest, Path res, Path assets, List<Path> deps) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(manifest.toFile());
        // The app package is used three ways: to fill ${applicationId}, as Robolectric's custom
        // package, and to keep the app's own package out of --extra-packages.
        String pkg = app.getDocumentElement().getAttribute("package");
        // Library permissions are inserted before the app's first application element, and library
        // components are merged into it.
        Element application = (Element) app.getElementsByTagName("application").item(0);
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        for (Path dep : deps) {
            Path aar = dep.resolve("aar");
            if (!Files.isDirectory(aar)) continue;
            List<Path> libs;
            // Sorting keeps the order of the -S directories and of the extra packages stable from
            // run to run.
            try (Stream<Path> s = Files.list(aar)) { libs = s.sorted().toList(); }
            for (Path lib : libs) {
                if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res").toString());
                Path m = lib.resolve("AndroidManifest.xml");
                if (!Files.exists(m)) continue;
                Document d = f.newDocumentBuilder().parse(m.toFile());
                String libPkg = d.getDocumentElement().getAttribute("package");
                Path rtxt = lib.resolve("R.txt");
                // A library package is added at most once, and only when its R.txt exists and is
                // non-empty; aapt then generates an R class under that package as well.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0 && !packages.contains(libPkg) && !libPkg.equals(pkg)) packages.add(libPkg);
                for (Node n : children(d.getDocumentElement())) {
                    if (n.getLocalName().equals("uses-permission") || n.getLocalName().equals("permission")) {
                        if (!hasNamed(app.getDocumentElement(), n)) app.getDocumentElement().insertBefore(app.importNode(n, true), application);
                    } else if (n.getLocalName().equals("application")) {
                        for (Node c : children((Element) n)) {
                            Element same = findNamed(application, c);
                            if (same == null) application.appendChild(app.importNode(c, true));
                            else for (Node cc : children((Element) c)) if (findNamed(same, cc) == null) same.appendChild(app.importNode(cc, true));
                        }
                    }
                }
            }
        }
        // Removes tools: attributes and the xmlns:tools declaration on every element before the
        // manifest is serialized.
        stripTools(app.getDocumentElement());
        Path merged = target.resolve("merged/AndroidManifest.xml");
        Files.createDirectories(merged.getParent());
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(app), new StreamResult(w));
        // The placeholder is replaced in the serialized text, so it is filled in every attribute
        // where it appears.
        Files.writeString(merged, w.toString().replace("${applicationId}", pkg));

        Path gen = target.resolve("generated-sources/aapt"), ap = target.resolve("aapt/resources.ap_");
        Files.createDirectories(gen);
        Files.createDirectories(ap.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", framework.toString(), "-J", gen.toString(), "-F", ap.toString(), "-S", res.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO passes aapt's messages to the build log; any non-zero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric reads this file from the classpath at com/android/tools/; absolute paths let
        // tests find the files whatever their working directory is.
        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + ap.toAbsolutePath() + "\nandroid_custom_package=" + pkg
                + "\nandroid_merged_manifest=" + merged.toAbsolutePath() + "\n");
    }

    static List<Node> children(Element e) {
        List<Node> out = new ArrayList<>();
        // Only Element nodes are kept, so whitespace text and comments never reach the
        // getLocalName and Element casts in the callers.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add(n);
        return out;
    }

    static boolean hasNamed(Element parent, Node n) {
        return findNamed(parent, n) != null;
    }

    /**
     * Returns the first child with the same local name and the same non-empty android:name. For
     * example, a library activity named ".A" matches the app's activity ".A" but not a service
     * ".A"; an element without android:name never matches.
     */
    static Element findNamed(Element parent, Node n) {
        String name = ((Element) n).getAttributeNS(ANDROID, "name");
        for (Node c : children(parent))
            if (c.getLocalName().equals(n.getLocalName()) && !name.isEmpty() && name.equals(((Element) c).getAttributeNS(ANDROID, "name")))
                return (Element) c;
        return null;
    }

    static void stripTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Iterates backwards because removing an attribute from the live NamedNodeMap shifts the
        // indexes of those after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Node a = attrs.item(i);
            if (TOOLS.equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getNodeName())) e.removeAttributeNode((Attr) a);
        }
        for (Node c : children(e)) stripTools((Element) c);
    }
}
