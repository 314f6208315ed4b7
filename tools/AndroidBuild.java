// Build step run by maven-antrun-plugin with the JDK's source launcher (java tools/AndroidBuild.java ...).
// Maven cannot put an AAR on a class path, and Debian's aapt (v1) is the only resource compiler here, so this:
//  1. unpacks every AAR that copy-dependencies left in target/aars: classes.jar and libs/*.jar into
//     target/classes (androidx.test AARs, which only Robolectric needs, into target/test-classes), res/ into
//     target/aar-res/NAME, rewritten into forms that aapt v1 reads;
//  2. builds a small framework overlay holding the android: names newer than API 29 that library res uses,
//     at their real ids (read from android.R in android-all), since framework-res.apk is API 29;
//  3. runs aapt: the resource APK for Robolectric, R.java for the app, and for each library an R with just the
//     names of its own R.txt, valued from aapt's symbols.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * main sets both from args[0]; frameworkOverlay and appPackage read them, so they work only
     * after main has set them.
     */
    static Path base, target;

    /**
     * args[0] is the project directory and args[1] the android-all jar. The steps must stay in
     * this order: expandMacros needs every rewrite done (AARs and app) to fill MACROS, the overlay
     * scans the finished res dirs, and libraryRs reads the R.txt that the main aapt run writes.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String androidAll = args[1];
        target = base.resolve("target");
        Path resOut = target.resolve("aar-res");
        Path genR = target.resolve("generated-sources/r");
        // Both outputs are wiped so the res and R files of an AAR dropped since the last build do
        // not linger.
        deleteTree(resOut);
        deleteTree(genR);
        Files.createDirectories(resOut);
        List<String[]> libs = new ArrayList<>(); // {package, R.txt path}
        List<Path> resDirs = new ArrayList<>();
        Path aars = target.resolve("aars");
        List<Path> files;
        // Sorting keeps the AAR order, and so the order of the -S dirs, the same from run to run;
        // Files.list throws if target/aars does not exist.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // A file androidx.test.runner.aar gives the name androidx.test.runner and so unpacks
            // into test-classes.
            Path classesOut = target.resolve(name.startsWith("androidx.test.") ? "test-classes" : "classes");
            Path dir = resOut.resolve(name);
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars go to the class dir, res/ and R.txt are copied under aar-res/NAME, the
                    // manifest is only read for its package, and every other entry is dropped.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classesOut);
                    } else if (n.startsWith("res/") || n.equals("R.txt")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML under res/ is rewritten; other res files are copied byte for
                        // byte. Either kind sets hasRes, so an AAR with R.txt but no res adds no
                        // -S dir.
                        if (n.startsWith("res/") && n.endsWith(".xml")) {
                            data = rewrite(n, new String(data, "UTF-8")).getBytes("UTF-8");
                            hasRes = true;
                        } else if (n.startsWith("res/")) hasRes = true;
                        Files.write(out, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // Takes the first package="..." in the manifest; with none, pkg stays null
                        // and the library gets no R class.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            if (hasRes) resDirs.add(dir.resolve("res"));
            // A library R needs both a package and an R.txt; androidx.test AARs get none, as their
            // classes reach only test-classes.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && !name.startsWith("androidx.test."))
                libs.add(new String[] {pkg, dir.resolve("R.txt").toString()});
        }
        Path appRes = resOut.resolve("app/res");
        // The app's own res goes through the same rewrite into aar-res/app/res, so its macros are
        // collected and expanded as well.
        copyRewritten(base.resolve("src/main/res"), appRes);
        // Runs over all of aar-res only after every values file has been rewritten, since rewrite
        // is what fills MACROS.
        expandMacros(resOut);

        List<String> all = new ArrayList<>();
        all.add(appRes.toString());
        for (Path p : resDirs) all.add(p.toString());
        // The overlay is built from the same dirs aapt will compile, so each newer android: name
        // they use can be linked through the second -I.
        Path overlay = frameworkOverlay(all, androidAll);

        Files.createDirectories(genR);
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(symbols);
        // -J gets the app's R.java, --output-text-symbols writes R.txt into r-symbols for
        // libraryRs, and -F writes the resource APK.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", overlay.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-J", genR.toString(), "--output-text-symbols", symbols.toString()));
        for (String d : all) { cmd.add("-S"); cmd.add(d); }
        run(cmd);
        String appPkg = appPackage();
        // This R.txt holds every name of the one aapt run, app and libraries alike, with final
        // ids; each library R takes its values from it.
        Path appSymbols = symbols.resolve("R.txt");
        libraryRs(libs, appPkg, appSymbols, genR);
    }

    // ---- aapt v1 compatibility rewrites ----
    static String rewrite(String name, String s) {
        // Values files get the macro, id, fraction, styleable and string fixes; every other res
        // XML only has @id/ turned into @+id/, so an id first referenced there is created.
        if (name.startsWith("res/values")) {
            Matcher mac = MACRO.matcher(s);
            while (mac.find()) MACROS.put(mac.group(1), mac.group(2).trim());
            s = mac.replaceAll("");
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // <dimen>30%</dimen> is a fraction
            s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            s = fixStyleables(s);
            s = fixFormatted(s);
        } else {
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s;
    }

    /**
     * DOTALL lets a macro body span lines, and the lazy .*? ends each match at the next </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Map<String, String> MACROS = new HashMap<>();

    // <macro> is aapt2's: put each macro's value where it is named
    static void expandMacros(Path dir) throws IOException {
        if (MACROS.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([\\w.]+)");
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f), old;
                // Repeats until a pass changes nothing, so a macro whose value names another macro
                // is expanded too; a name missing from MACROS is left as written.
                do {
                    old = text;
                    Matcher m = use.matcher(text);
                    StringBuilder b = new StringBuilder();
                    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(MACROS.getOrDefault(m.group(1), m.group(0))));
                    m.appendTail(b);
                    text = b.toString();
                } while (!text.equals(old));
                Files.writeString(f, text);
            }
        }
    }

    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);

    /**
     * Within each declare-styleable, an android: attr loses its format and later repeats of the
     * same android: attr are removed: two <attr name="android:text"/> in one block leave one.
     */
    static String fixStyleables(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String body = m.group(0);
            body = body.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
            body = body.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s*/>").matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group(0)) : "");
            a.appendTail(b);
            m.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Marks a string formatted="false" when it holds more than one non-positional specifier: "%s
     * of %d" counts 2 and is marked, while "%1$s of %2$d" counts 0 and "%s" counts 1, so both stay
     * as they are. A string that already has formatted= is left alone.
     */
    static String fixFormatted(String s) {
        Matcher m = Pattern.compile("<string(\\s[^>]*)>(.*?)</string>", Pattern.DOTALL).matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String attrs = m.group(1), body = m.group(2);
            int plain = 0;
            // The lookahead skips positional specifiers such as %1$s.
            Matcher f = Pattern.compile("%(?!\\d+\\$)[-#+ 0,(]*\\d*(?:\\.\\d+)?[sdfxXcbeEgGoh]").matcher(body);
            while (f.find()) plain++;
            if (plain > 1 && !attrs.contains("formatted=")) attrs += " formatted=\"false\"";
            m.appendReplacement(out, Matcher.quoteReplacement("<string" + attrs + ">" + body + "</string>"));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Mirrors from into to, rewriting XML and copying other files; a missing from leaves to empty.
     */
    static void copyRewritten(Path from, Path to) throws IOException {
        deleteTree(to);
        Files.createDirectories(to);
        if (!Files.exists(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) { Files.createDirectories(out); continue; }
                // The res/ prefix and forward slashes give rewrite the same path shape as an AAR
                // entry, so values dirs are recognised the same way.
                String rel = "res/" + from.relativize(p).toString().replace('\\', '/');
                if (rel.endsWith(".xml")) Files.writeString(out, rewrite(rel, Files.readString(p)));
                else Files.copy(p, out);
            }
        }
    }

    // ---- framework names newer than API 29 ----
    static Path frameworkOverlay(List<String> resDirs, String androidAll) throws Exception {
        Set<String> known = new HashSet<>();
        // Gathers the type/name of each resource framework-res already has, such as attr/text.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern line = Pattern.compile("resource 0x[0-9a-f]+ android:(\\w+)/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String l;
            while ((l = r.readLine()) != null) { Matcher m = line.matcher(l); if (m.find()) known.add(m.group(1) + "/" + m.group(2)); }
        }
        // Output is read to the end before waiting, so the dump cannot stall on a full pipe.
        p.waitFor();
        Set<String> wanted = new TreeSet<>();
        // Catches android: names used as XML attributes (after whitespace) or named by <item name>
        // or <attr name>; all of them count as attrs.
        Pattern attrUse = Pattern.compile("(?:<item\\s+name=\"|<attr\\s+name=\"|\\s)android:(\\w+)");
        // Catches @android:type/name and ?android: references; with no type, as in
        // ?android:colorAccent, the type is attr.
        Pattern ref = Pattern.compile("[@?]android:(?:(attr|color|dimen|drawable|string|style|integer|bool|id|anim|interpolator|layout)/)?(\\w+)");
        for (String d : resDirs) {
            try (Stream<Path> s = Files.walk(Paths.get(d))) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(f);
                    Matcher m = attrUse.matcher(text);
                    while (m.find()) if (!known.contains("attr/" + m.group(1))) wanted.add("attr/" + m.group(1));
                    m = ref.matcher(text);
                    while (m.find()) {
                        String type = m.group(1) == null ? "attr" : m.group(1);
                        if (!known.contains(type + "/" + m.group(2))) wanted.add(type + "/" + m.group(2));
                    }
                }
            }
        }
        // A null parent keeps the build's own class path out, so android.R comes from android-all
        // alone and its static fields give the real ids.
        URLClassLoader loader = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null);
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        for (String w : wanted) {
            String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
            int id;
            try {
                Field f = loader.loadClass("android.R$" + type).getField(name);
                id = f.getInt(null);
            } catch (ReflectiveOperationException e) { continue; }
            switch (type) {
                // Each name gets a body by type: an attr of any listed format, a grey colour, a
                // 0dp dimen, or an @null item for the rest.
                case "attr": values.append("<attr name=\"").append(name).append("\" format=\"float|integer|boolean|color|dimension|reference|string\"/>\n"); break;
                case "color": values.append("<color name=\"").append(name).append("\">#ff808080</color>\n"); break;
                case "dimen": values.append("<dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                default: values.append("<item type=\"").append(type).append("\" name=\"").append(name).append("\">@null</item>\n");
            }
            // public.xml pins the name to its android.R id; an id of 16842757 is written
            // 0x01010005.
            pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
        }
        Path dir = target.resolve("framework-overlay");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        // Package android puts the overlay's names in the android: namespace.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("overlay.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // ---- R classes ----
    static String appPackage() throws IOException {
        // With no package attribute, find fails and group(1) throws IllegalStateException.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        m.find();
        return m.group(1);
    }

    static void libraryRs(List<String[]> libs, String appPkg, Path appSymbols, Path genR) throws IOException {
        Map<String, String[]> values = new HashMap<>(); // "type name" -> {javaType, value}
        for (String l : Files.readAllLines(appSymbols)) {
            // A line reads javaType type name value, as "int string title 0x7f0e001b"; the limit
            // of 4 keeps a value with spaces, such as a styleable's { ... } list, whole, and the
            // key "string title" maps to {"int", "0x7f0e001b"}.
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        for (String[] lib : libs) {
            // A library sharing the app's package is skipped, since -J already wrote that R.java.
            if (lib[0].equals(appPkg)) continue;
            Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(lib[0], k -> new TreeMap<>());
            for (String l : Files.readAllLines(Paths.get(lib[1]))) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String[] v = values.get(f[1] + " " + f[2]);
                // Names in the library R.txt that the app symbols lack are left out.
                if (v == null) continue;
                String decl = "public static " + (v[0].equals("int[]") ? "int[] " : "int ") + f[2] + " = " + v[1] + ";";
                // TreeMaps sort types and names, and AARs sharing a package merge into one R.
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : byPkg.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                b.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) b.append("    ").append(d).append('\n');
                b.append("  }\n");
            }
            b.append("}\n");
            // Package a.b.c is written to genR/a/b/c/R.java.
            Path out = genR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b);
        }
    }

    // ---- helpers ----
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            // META-INF/MANIFEST entries are skipped, so jars do not overwrite one another's
            // manifests.
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path p = out.resolve(e.getName()).normalize();
            // An entry whose normalized path leaves out, such as ../x, is skipped.
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            // Copies only the current entry's bytes; a class already unpacked from an earlier jar
            // is replaced.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor so the child cannot block on a full pipe; it is
        // printed only when the exit code is not 0.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println(out);
            // The message shows at most the first four words of the command, such as aapt package
            // -f -m.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(4, cmd.size()))));
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
