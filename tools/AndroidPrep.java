/*
 * AndroidPrep: the Android-specific build steps Maven has no plugin for, run by exec-maven-plugin
 * as `java tools/AndroidPrep.java key=value...` (Java 17 single-file source launch, no dependencies).
 *
 *  1. explodes every .aar that maven-dependency-plugin copied (main scope, test scope);
 *  2. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or
 *     target/test-classes (test), so javac, kotlinc and surefire see them;
 *  3. compiles each AAR's res/ and the app's res/ with Debian's aapt2 (expanding <macro>, which
 *     aapt2 10 does not know), links them all against framework-res.apk (API 29) plus a small
 *     stub of the public framework resources added in API 30..35 (IDs read from android-all's
 *     android.R), and writes resources.ap_, R.txt and the app's R.java;
 *  4. writes an R.java for every AAR package (its own R.txt symbols, IDs from the merged R.txt,
 *     i.e. non-transitive R classes as AGP 8 makes them);
 *  5. merges the AARs' manifest entries into the app manifest (a small stand-in for AGP's merger);
 *  6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
 *
 * Options (key=value): work, aarMain, aarTest, classes, testClasses, manifest, res, gen,
 * framework (framework-res.apk), androidAll (android-all jar), package (R package / namespace),
 * optional: assets, applicationId, extraPackages (more R packages from the same link), aapt, aapt2, verbose.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares a Maven build's Android inputs in one pass of main. AAR archives are unpacked into
 * per-AAR folders and their jars are copied into the class output folders. Their manifests are
 * then merged into the app manifest, and their resources are compiled and linked with aapt2 into a
 * resource package and R sources. Finally a properties file points Robolectric at the results.
 * Every step reads its settings from the static opt map that main fills, and req supplies the
 * required ones. The order matters: explode sets each Aar's dir and pkg, which later steps read,
 * and the merged manifest path feeds both linking and the test config.
 */
public class AndroidPrep {
    /**
     * Filled once by main and read by every later step; if a key is given twice, its last value
     * wins.
     */
    static Map<String, String> opt = new HashMap<>();
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Each argument is split at its first '=', so a value may itself contain '=': a=b=c
            // gives key a and value b=c.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        // Any value other than "true" (in any case) leaves verbose logging off.
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        long t0 = System.currentTimeMillis();
        Path work = Paths.get(req("work"));
        Files.createDirectories(work);
        // Both scopes explode into the same aars folder, named by file name, so an AAR listed in
        // both scopes lands in one folder with one stamp.
        List<Aar> main = explode(Paths.get(req("aarMain")), work.resolve("aars"), false);
        List<Aar> test = explode(Paths.get(req("aarTest")), work.resolve("aars"), true);
        Set<String> mainNames = main.stream().map(a -> a.name).collect(Collectors.toSet());
        // Matching is by file name without .aar, so an AAR found in both lists stays in main only
        // and its classes go to the main output alone.
        test.removeIf(a -> mainNames.contains(a.name)); // copy-dependencies cannot list test-only scope
        log("test-only AARs: " + test.size());
        // Classes are unpacked before resources are handled; nothing later reads them, but javac
        // and kotlinc need them in place.
        unpackClasses(main, Paths.get(req("classes")));
        unpackClasses(test, Paths.get(req("testClasses")));
        List<Aar> all = new ArrayList<>(main);
        all.addAll(test);
        // The merged manifest has to exist before linking, because aapt2 link takes it as
        // --manifest, and writeTestConfig records the same file.
        Path manifest = mergeManifests(all, work);
        Path apk = linkResources(all, work, manifest);
        writeTestConfig(apk, manifest);
        log("android prep done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing option " + k);
        return v;
    }

    static void log(String s) { System.out.println("[android-prep] " + s); }

    // ------------------------------------------------------------------ AARs
    static class Aar {
        /**
         * name is the file name without .aar and names both the unpack folder and the compiled
         * resource zip. pkg stays null when the AAR has no manifest or no package attribute.
         */
        String name; Path dir; boolean test; String pkg;
        Path res() { return dir.resolve("res"); }
        /**
         * A res folder that is missing or empty both count as no resources, so linkResources
         * compiles nothing for that AAR.
         */
        boolean hasRes() throws IOException {
            if (!Files.isDirectory(res())) return false;
            try (Stream<Path> s = Files.list(res())) { return s.findAny().isPresent(); }
        }
    }

    /**
     * Returns an empty list when the source folder is absent, so a scope with no copied AARs is
     * not an error.
     */
    static List<Aar> explode(Path from, Path to, boolean test) throws IOException {
        List<Aar> out = new ArrayList<>();
        if (!Files.isDirectory(from)) return out;
        List<Path> files;
        try (Stream<Path> s = Files.list(from)) {
            // Sorting fixes the AAR order, and with it the overlay order and manifest merge order,
            // from run to run.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            Aar a = new Aar();
            a.name = f.getFileName().toString().replaceAll("\\.aar$", "");
            a.dir = to.resolve(a.name);
            a.test = test;
            Path stamp = a.dir.resolve(".stamp");
            // The stamp records size and modification millis; for example, a 4096-byte file
            // modified at millisecond 1000 gives "4096:1000".
            String want = Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis();
            if (!Files.exists(stamp) || !Files.readString(stamp).equals(want)) {
                // The old folder is deleted first so that files dropped from a newer AAR do not
                // linger. The stamp is written last, so an unzip that fails leaves no stamp and is
                // redone on the next run.
                deleteTree(a.dir);
                unzip(f, a.dir, e -> true);
                Files.writeString(stamp, want);
            }
            Path mf = a.dir.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                // The package is read from the manifest text with a regex rather than an XML
                // parse, and the first package="..." found wins.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
                if (m.find()) a.pkg = m.group(1);
            }
            out.add(a);
        }
        log((test ? "test" : "main") + " AARs: " + out.size());
        return out;
    }

    static void unpackClasses(List<Aar> aars, Path dest) throws IOException {
        // The key is every AAR name followed by a newline, in list order; an identical key from
        // the last run skips the whole step.
        StringBuilder key = new StringBuilder();
        for (Aar a : aars) key.append(a.name).append('\n');
        Path stamp = dest.resolve(".aar-classes.stamp");
        Path list = dest.resolve(".aar-classes.list");
        if (Files.exists(stamp) && Files.readString(stamp).equals(key.toString())) return;
        Files.createDirectories(dest);
        if (Files.exists(list)) { // the AAR set changed: remove what the last run unpacked
            // The list holds entry names relative to dest, so each one resolves back to the file
            // the earlier run wrote.
            for (String f : Files.readAllLines(list)) Files.deleteIfExists(dest.resolve(f));
        }
        List<String> written = new ArrayList<>();
        int n = 0;
        for (Aar a : aars) {
            List<Path> jars = new ArrayList<>();
            // classes.jar is unpacked first, then libs jars in sorted order. Because copies
            // replace existing files, a later jar wins when two jars share an entry name.
            if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
            Path libs = a.dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            for (Path j : jars) {
                n += unzip(j, dest, e -> {
                    // Jar manifests and module descriptors are skipped, so the shared class folder
                    // gets neither from any AAR.
                    boolean keep = !e.equals("META-INF/MANIFEST.MF") && !e.endsWith("module-info.class");
                    if (keep) written.add(e);
                    return keep;
                });
            }
        }
        // The list and stamp are written only after all copying. An interrupted run therefore
        // leaves a stamp that no longer matches, and the next run redoes the work.
        Files.write(list, written);
        Files.writeString(stamp, key.toString());
        log("unpacked " + n + " entries of " + aars.size() + " AARs into " + dest);
    }

    interface EntryFilter { boolean keep(String name); }

    /**
     * Returns the count of files written. Directory entries are skipped because each file creates
     * its own parent folders.
     */
    static int unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        int n = 0;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, for example one starting with ../,
                // stops the run with an IOException.
                if (!p.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(p.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes, up to the
                // next entry.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
        }
        return n;
    }

    /**
     * A missing path is a no-op. Reverse path order visits children before their parents, so every
     * directory is empty by the time it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }


    // -------------------------------------------------------------- manifest
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * A small stand-in for AGP's manifest merger: the app manifest plus the components, meta-data
     * and permissions that AARs declare (androidx.startup's InitializationProvider, ui-test-manifest's
     * ComponentActivity, ...), ${applicationId} filled in, tools:* attributes dropped.
     * Written to target/android/AndroidManifest.xml and used for aapt2 and Robolectric alike.
     */
    static Path mergeManifests(List<Aar> aars, Path work) throws Exception {
        // Namespace awareness is needed so getAttributeNS can find android:name and the tools
        // attributes.
        var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        var db = dbf.newDocumentBuilder();
        org.w3c.dom.Document app = db.parse(new File(req("manifest")));
        org.w3c.dom.Element root = app.getDocumentElement();
        String appId = root.getAttribute("package");
        if (appId.isEmpty()) { // AGP-style manifest without package=: take it from the build
            // The req("package") default is evaluated even when applicationId is given, so the
            // package option must always be present here.
            appId = opt.getOrDefault("applicationId", req("package"));
            root.setAttribute("package", appId);
        }
        org.w3c.dom.Element application = firstChild(root, "application");
        // An application element is created if missing so that AAR components always have a parent
        // to join.
        if (application == null) {
            application = app.createElement("application");
            root.appendChild(application);
        }
        int added = 0;
        for (Aar a : aars) {
            Path mf = a.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            org.w3c.dom.Element lib = db.parse(mf.toFile()).getDocumentElement();
            for (org.w3c.dom.Element e : children(lib)) {
                String tag = e.getTagName();
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature")) {
                    // Permissions and features are deduplicated by tag and qualified name.
                    // insertBefore keeps the new ones ahead of application.
                    if (findByName(root, tag, nameOf(e, a.pkg)) == null) {
                        root.insertBefore(importClean(app, e, a.pkg, appId), application);
                        added++;
                    }
                } else if (tag.equals("application")) {
                    for (org.w3c.dom.Element c : children(e)) {
                        // nameOf qualifies a leading-dot name with the library package (".Foo" in
                        // com.lib gives com.lib.Foo). The app's own entries are compared as
                        // written, with no package applied.
                        org.w3c.dom.Element have = findByName(application, c.getTagName(), nameOf(c, a.pkg));
                        if (have == null) {
                            application.appendChild(importClean(app, c, a.pkg, appId));
                            added++;
                        } else {
                            // When the app already declares the component, its attributes stay as
                            // they are and only children with new names are copied into it.
                            for (org.w3c.dom.Element m : children(c)) { // e.g. more startup meta-data
                                if (findByName(have, m.getTagName(), nameOf(m, a.pkg)) == null) {
                                    have.appendChild(importClean(app, m, a.pkg, appId));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Stripping runs after merging on purpose. An app entry marked tools:node="remove" blocks
        // the AAR's same-named entry during the merge and is only then deleted, so neither copy
        // survives.
        stripTools(root);
        // Old whitespace is removed so the indenting transformer does not mix it with its own line
        // breaks.
        dropBlankText(root);
        Path out = work.resolve("AndroidManifest.xml");
        var tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
        try (OutputStream os = Files.newOutputStream(out)) {
            tf.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(os));
        }
        log("merged manifest: " + added + " elements from AARs -> " + out);
        return out;
    }

    /**
     * Returns a snapshot list of element children, so callers may remove nodes from the parent
     * while looping over it.
     */
    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> out = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element) out.add((org.w3c.dom.Element) n);
        }
        return out;
    }

    static org.w3c.dom.Element firstChild(org.w3c.dom.Element e, String tag) {
        for (org.w3c.dom.Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static String nameOf(org.w3c.dom.Element e, String libPkg) {
        // An element without android:name gets the empty string, so for one tag all such elements
        // count as having the same name.
        String n = e.getAttributeNS(ANDROID_NS, "name");
        if (n.startsWith(".") && libPkg != null) n = libPkg + n;
        return n;
    }

    static org.w3c.dom.Element findByName(org.w3c.dom.Element parent, String tag, String name) {
        for (org.w3c.dom.Element c : children(parent)) {
            if (c.getTagName().equals(tag) && nameOf(c, null).equals(name)) return c;
        }
        return null;
    }

    static org.w3c.dom.Element importClean(org.w3c.dom.Document doc, org.w3c.dom.Element e, String libPkg, String appId) {
        // A deep import copies the element and its whole subtree into the app document, which it
        // must belong to before it can be inserted.
        org.w3c.dom.Element copy = (org.w3c.dom.Element) doc.importNode(e, true);
        fill(copy, libPkg, appId);
        return copy;
    }

    static void fill(org.w3c.dom.Element e, String libPkg, String appId) {
        var attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            var at = (org.w3c.dom.Attr) attrs.item(i);
            // Every attribute of the element and its descendants has the placeholder replaced; for
            // example, "${applicationId}.provider" with appId com.app becomes "com.app.provider".
            String v = at.getValue().replace("${applicationId}", appId);
            if (ANDROID_NS.equals(at.getNamespaceURI()) && at.getLocalName().equals("name") && v.startsWith(".") && libPkg != null) {
                v = libPkg + v;
            }
            at.setValue(v);
        }
        for (org.w3c.dom.Element c : children(e)) fill(c, libPkg, appId);
    }

    static void dropBlankText(org.w3c.dom.Node n) {
        for (org.w3c.dom.Node c = n.getFirstChild(); c != null; ) {
            // The next sibling is saved first, because removing c drops its link to the following
            // node.
            org.w3c.dom.Node next = c.getNextSibling();
            if (c.getNodeType() == org.w3c.dom.Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
            else dropBlankText(c);
            c = next;
        }
    }

    static void stripTools(org.w3c.dom.Element e) {
        for (org.w3c.dom.Element c : children(e)) { // tools:node="remove" in the app manifest
            if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(c);
        }
        var attrs = e.getAttributes();
        // Attributes are walked backwards because removing one shifts the indexes of those after
        // it in the NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            var at = (org.w3c.dom.Attr) attrs.item(i);
            // This drops both attributes in the tools namespace and the xmlns:tools declaration
            // itself, whose value is the tools namespace URI.
            if (TOOLS_NS.equals(at.getNamespaceURI()) || (TOOLS_NS.equals(at.getValue()) && "xmlns".equals(at.getPrefix()))) {
                e.removeAttributeNode(at);
            }
        }
        for (org.w3c.dom.Element c : children(e)) stripTools(c);
    }

    // ------------------------------------------------------------- resources
    static Path linkResources(List<Aar> aars, Path work, Path manifest) throws Exception {
        // Without the option, aapt2 is looked up on the PATH.
        String aapt2 = opt.getOrDefault("aapt2", "aapt2");
        Path flat = work.resolve("flat");
        Files.createDirectories(flat);
        List<Path> overlays = new ArrayList<>();
        for (Aar a : aars) {
            if (!a.hasRes()) continue;
            Path zip = flat.resolve(a.name + ".zip");
            Path stamp = a.dir.resolve(".stamp");
            // A resource zip is recompiled when it is missing or older than the AAR's stamp, which
            // happens when explode re-extracted that AAR after the last compile.
            if (!Files.exists(zip) || Files.getLastModifiedTime(zip).compareTo(Files.getLastModifiedTime(stamp)) < 0) {
                // expandMacros returns the original res folder when there are no macros, so a copy
                // is made only when needed.
                Path res = expandMacros(a.res(), work.resolve("res-fixed").resolve(a.name));
                run(aapt2, "compile", "--dir", res.toString(), "-o", zip.toString());
            }
            overlays.add(zip);
        }
        // the app's own resources go last: with overlay semantics the last one wins
        Path appZip = flat.resolve("app.zip");
        // The app's resources are recompiled on every run. Deleting the old zip first keeps a
        // stale app.zip out when the res folder no longer exists.
        Files.deleteIfExists(appZip);
        if (Files.isDirectory(Paths.get(req("res")))) {
            run(aapt2, "compile", "--dir", req("res"), "-o", appZip.toString());
            overlays.add(appZip);
        }

        Path stub = frameworkStub(work);
        Path apk = work.resolve("resources.ap_");
        Path gen = Paths.get(req("gen"));
        Path fresh = work.resolve("gen-fresh");
        deleteTree(fresh);
        Files.createDirectories(fresh);
        Path rtxt = work.resolve("R.txt");
        // --auto-add-overlay lets overlays add resources that no earlier set defined, not only
        // override them. The stub comes after the framework apk as a second include.
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
                "-I", req("framework"), "-I", stub.toString(),
                "--manifest", manifest.toString(), "--auto-add-overlay",
                "--java", fresh.toString(), "--output-text-symbols", rtxt.toString()));
        if (opt.containsKey("package")) { cmd.add("--custom-package"); cmd.add(opt.get("package")); }
        if (opt.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(opt.get("extraPackages")); }
        // Overlays follow explode order and end with the app zip, so a resource defined in several
        // sets takes the app's value, and otherwise the latest AAR's value.
        for (Path o : overlays) { cmd.add("-R"); cmd.add(o.toString()); }
        for (Aar a : aars) {
            if (Files.isDirectory(a.dir.resolve("assets"))) { cmd.add("-A"); cmd.add(a.dir.resolve("assets").toString()); }
        }
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) {
            cmd.add("-A"); cmd.add(opt.get("assets"));
        }
        run(cmd.toArray(new String[0]));
        log("linked " + overlays.size() + " resource sets into " + apk);
        // Library R classes go into the same fresh folder as aapt2's R.java, so one sync covers
        // them all.
        writeLibraryRs(aars, rtxt, fresh);
        syncTree(fresh, gen); // only touch changed R.java files, so javac can skip unchanged ones
        return apk;
    }

    static void syncTree(Path from, Path to) throws IOException {
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path q = to.resolve(from.relativize(p).toString());
                keep.add(q);
                // A byte-for-byte compare leaves identical files untouched, so their modification
                // times stay as they were.
                if (Files.exists(q) && Arrays.equals(Files.readAllBytes(p), Files.readAllBytes(q))) continue;
                Files.createDirectories(q.getParent());
                Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
            // Files in the target that this run did not produce are deleted; empty folders are
            // left behind.
            for (Path q : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(q)) Files.delete(q);
        }
    }

    /**
     * The leading \s* makes a removed definition take its indentation with it. The lazy body with
     * DOTALL stops at the first closing tag, even across lines.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /** aapt2 10 predates &lt;macro&gt;; inline every @macro/x and drop the definitions. */
    static Path expandMacros(Path res, Path fixed) throws IOException {
        // Macros from every values folder share one map, so a later file with the same macro name
        // overwrites the earlier body.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path p : xmls) {
            // Only files whose parent folder starts with "values" are searched for definitions;
            // other XML is only searched for references.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(p);
            if (!t.contains("<macro")) continue;
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return res;
        deleteTree(fixed);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = fixed.resolve(res.relativize(p).toString());
                if (Files.isDirectory(p)) { Files.createDirectories(q); continue; }
                // Non-XML files such as images are copied unchanged into the fixed tree.
                if (!p.toString().endsWith(".xml")) { Files.copy(p, q); continue; }
                String t = Files.readString(p);
                t = MACRO.matcher(t).replaceAll("");
                // Up to ten passes let macros that refer to other macros resolve. For example,
                // @macro/a whose body is @macro/b becomes a's body in pass one and b's body in
                // pass two.
                for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
                    t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
                }
                Files.writeString(q, t);
            }
        }
        log("expanded " + macros.size() + " macros in " + res);
        return fixed;
    }

    /**
     * framework-res.apk from Debian is API 29; AARs reference newer public framework resources
     * (android:attr/lStar, android:color/system_*...). Build a tiny "android" package (id 0x01)
     * with exactly those names at their real IDs, taken from android-all's android.R, with aapt
     * (v1: -x makes package id 0x01, public.xml pins the IDs). Only the IDs end up in the app's
     * resources; at run time Robolectric's own framework resources supply the values.
     */
    static Path frameworkStub(Path work) throws Exception {
        Path out = work.resolve("framework-stub.apk");
        String key = req("androidAll") + "\n" + req("framework");
        Path stamp = work.resolve("framework-stub.stamp");
        // The stub is reused only when both input paths match the stamp; the stamp is written
        // after aapt succeeds.
        if (Files.exists(out) && Files.exists(stamp) && Files.readString(stamp).equals(key)) return out;
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder(opt.getOrDefault("aapt2", "aapt2"), "dump", "resources", req("framework"))
                .redirectErrorStream(true).start();
        // Group 1 is type/name, for example "attr/colorPrimary", matching the keys built from
        // android.R below.
        Pattern line = Pattern.compile("^\\s*resource 0x[0-9a-f]+ ([a-z]+/\\S+) PUBLIC");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String s; (s = r.readLine()) != null; ) {
                Matcher m = line.matcher(s);
                if (m.find()) have.add(m.group(1));
            }
        }
        p.waitFor();
        // An empty set means the dump produced nothing usable, and linking against an incomplete
        // stub would fail later anyway.
        if (have.isEmpty()) throw new IOException("could not read public resources of " + req("framework"));
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        int n = 0;
        // A null parent loader means android.R comes only from the android-all jar, never from the
        // tool's own classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(req("androidAll")).toUri().toURL()}, null)) {
            Class<?> r = cl.loadClass("android.R");
            for (Class<?> inner : r.getDeclaredClasses()) {
                String type = inner.getSimpleName();
                // styleable is skipped because its fields are arrays and attribute indexes, not
                // resource IDs.
                if (type.equals("styleable")) continue;
                List<Field> fields = new ArrayList<>();
                Map<Integer, Integer> typeIds = new HashMap<>();
                for (Field f : inner.getDeclaredFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    fields.add(f);
                    // The type id is bits 16 to 23 of the resource ID; for example, 0x0101000e
                    // gives 0x01. The map counts fields per type id.
                    typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                }
                if (fields.isEmpty()) continue;
                // API 34/35 put a few resources in "staged" type chunks (e.g. attr 0x01b7....); aapt
                // wants one type id per type, so keep the usual one and drop those.
                int mainType = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : fields) {
                    // Java fields use underscores where style names use dots, so Theme_Material
                    // becomes Theme.Material.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // Names the framework apk already lists as public are left out, so the stub
                    // holds only the newer ones.
                    if (have.contains(type + "/" + name)) continue;
                    int id = f.getInt(null);
                    if (((id >> 16) & 0xff) != mainType) continue;
                    String def = stubValue(type, name);
                    if (def == null) continue;
                    values.append("  ").append(def).append('\n');
                    // Each kept name is pinned to its exact ID, written as eight zero-padded hex
                    // digits.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        values.append("</resources>\n");
        pub.append("</resources>\n");
        Path dir = work.resolve("framework-stub");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values);
        Files.writeString(dir.resolve("res/values/public.xml"), pub);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x makes aapt give the package id 0x01, so the IDs pinned in public.xml fit the
        // "android" package.
        run(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", out.toString());
        Files.writeString(stamp, key);
        log("framework stub: " + n + " public resources newer than " + req("framework"));
        return out;
    }

    /**
     * Only lStar gets a narrow format; every other attribute accepts any format.
     */
    static final Map<String, String> ATTR_FORMATS = Map.of("lStar", "float");
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    static String stubValue(String type, String name) {
        // Values are placeholders; only names and IDs matter to the link, so each type gets the
        // simplest definition aapt will accept.
        switch (type) {
            case "attr": return "<attr name=\"" + name + "\" format=\"" + ATTR_FORMATS.getOrDefault(name, ANY_FORMAT) + "\"/>";
            case "color": return "<color name=\"" + name + "\">#ff000000</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "string": return "<string name=\"" + name + "\">" + name + "</string>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            case "style": return "<style name=\"" + name + "\" parent=\"\"/>"; // no implied dotted parent
            case "fraction": return "<fraction name=\"" + name + "\">0%</fraction>";
            case "array": return "<array name=\"" + name + "\"/>";
            case "plurals": return "<plurals name=\"" + name + "\"><item quantity=\"other\">x</item></plurals>";
            case "drawable": case "mipmap": return "<item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>";
            default: return null; // layout, anim, xml, raw...: file resources, not worth stubbing
        }
    }

    /** Like AGP: each library gets an R class with its own symbols, valued from the merged table. */
    static void writeLibraryRs(List<Aar> aars, Path mergedRtxt, Path gen) throws IOException {
        Map<String, String> merged = new HashMap<>(); // "type name" -> value
        Map<String, String> kinds = new HashMap<>();   // "type name" -> "int" | "int[]"
        for (String l : Files.readAllLines(mergedRtxt)) {
            // An R.txt line reads like "int attr foo 0x7f010000". The split limit of four keeps an
            // int[] value such as "{ 0x1, 0x2 }" whole despite its spaces.
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            merged.put(p[1] + " " + p[2], p[3]);
            kinds.put(p[1] + " " + p[2], p[0]);
        }
        // Sorted maps and sets give stable field order, so unchanged symbols produce identical
        // bytes and syncTree leaves the file alone.
        Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>();
        String appPkg = opt.get("package");
        for (Aar a : aars) {
            Path r = a.dir.resolve("R.txt");
            // AARs with no package, the app's own package, or no R.txt get no class; the app's
            // R.java comes from aapt2 already.
            if (a.pkg == null || a.pkg.equals(appPkg) || !Files.exists(r)) continue;
            for (String l : Files.readAllLines(r)) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                // Two AARs that share a package add their symbols to one class, with duplicates
                // collapsed by the set.
                byPkg.computeIfAbsent(a.pkg, k -> new TreeMap<>())
                        .computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
            }
        }
        int classes = 0, fields = 0;
        for (var e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append("/* generated by tools/AndroidPrep.java */\npackage ").append(e.getKey())
              .append(";\n\npublic final class R {\n    private R() {}\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                  .append(t.getKey()).append("() {}\n");
                for (String name : t.getValue()) {
                    String k = t.getKey() + " " + name;
                    String v = merged.get(k);
                    if (v == null) continue; // dropped by the link (should not happen)
                    sb.append("        public static ").append(kinds.get(k)).append(' ').append(name).append(" = ")
                      .append(v).append(";\n");
                    fields++;
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            // The file lands in the folder of its package, for example com/lib/R.java for com.lib.
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
            classes++;
        }
        log("wrote " + classes + " library R classes (" + fields + " fields)");
    }

    static void writeTestConfig(Path apk, Path manifest) throws IOException {
        Path dir = Paths.get(req("testClasses")).resolve("com/android/tools");
        Files.createDirectories(dir);
        Properties p = new Properties();
        // Absolute paths keep the file valid whatever working directory the tests run in.
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        if (opt.containsKey("package")) p.setProperty("android_custom_package", opt.get("package"));
        try (Writer w = Files.newBufferedWriter(dir.resolve("test_config.properties"))) {
            p.store(w, "generated by tools/AndroidPrep.java for Robolectric");
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        if (verbose) log(String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so a child that fills its pipe cannot block. Error
        // output is merged in, so a failure prints everything the tool wrote.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IOException("command failed (" + rc + "): " + String.join(" ", cmd));
        }
        if (verbose && !out.isBlank()) System.out.print(out);
    }
}
