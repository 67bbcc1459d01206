// Build helper, run by Maven (exec-maven-plugin, phase generate-sources) as a single-file Java program:
//   java tools/AndroidRes.java <target dir> <AndroidManifest.xml> <res dir>
// 1. Puts the classes of every AAR that maven-dependency-plugin copied to target/aar/main (and
//    target/aar/test) on the class path, by extracting classes.jar (and libs/*.jar) into
//    target/classes (and target/test-classes).
// 2. Copies each main AAR's res/ to target/aar/res/<aar>/, rewritten so that Debian's aapt 10 with
//    the API-29 framework-res.apk accepts it (newer AARs are made by aapt2 for API 31+):
//    - drops qualifier folders above -v29 (values-v31, color-v31, ...);
//    - <id name="x"/>                    -> <item type="id" name="x"/>
//    - <macro name="m">v</macro> removed, every @macro/m replaced by v (material >= 1.7);
//    - <attr format=".." name="android:x"> -> <attr name="android:x"> (constraintlayout 2.2);
//    - <dimen name="x">30%</dimen>        -> <item type="dimen" format="fraction" ...>;
//    - <attr name="android:x"/> in a declare-styleable, where API 29 has no android:x (lStar),
//      -> <attr name="android_x" format=...>: R.styleable.<S>_android_x keeps its name;
//    - "@id/x" in layout/xml/menu files -> "@+id/x" (aapt 10 wants ids declared before use).
//    (<aapt:attr> inline resources need nothing: aapt 10 extracts them itself.)
// 3. Pins every resource type to a type byte in target/aar/pins/values/public.xml (see typePins).
// 4. Runs aapt: R.java for the app package into target/generated-sources/aapt, target/aapt/R.txt
//    and the resource apk target/aapt/resources.apk (Robolectric's android_resource_apk); then an
//    R.java per library package, holding the symbols of that AAR's R.txt (see writeLibraryR).
// Skips all of it when nothing changed since the last run.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as one pass whose steps depend on each other's output. main decides from modification times
 * whether anything changed. It then unpacks the AARs and gathers every macro from all of them
 * before fix rewrites any file, because a file may use a macro defined in another AAR. typePins
 * walks only after the rewritten files are on disk, and writeLibraryR reads the R.txt that aapt
 * has just written. Outputs are wiped first and the stamp is written last, so a failed run is
 * always redone in full.
 */
public class AndroidRes {
  /**
   * Set by -DmaxApi: with 29, values-v31 is skipped, values-v28 is kept, and a folder without -vN
   * is always kept.
   */
  static final int MAX_API = Integer.getInteger("maxApi", 29);
  static final String AAPT = System.getProperty("aapt", "aapt");
  static final String FRAMEWORK =
      System.getProperty("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");

  /**
   * args are target dir, manifest and res dir, in that order; fewer than three throws
   * ArrayIndexOutOfBoundsException.
   */
  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]).toAbsolutePath();
    Path manifest = Paths.get(args[1]).toAbsolutePath();
    Path appRes = Paths.get(args[2]).toAbsolutePath();
    Path aarMain = target.resolve("aar/main"), aarTest = target.resolve("aar/test");
    Path libRes = target.resolve("aar/res"), gen = target.resolve("generated-sources/aapt");
    Path out = target.resolve("aapt"), classes = target.resolve("classes");
    Path testClasses = target.resolve("test-classes"), stamp = out.resolve("stamp");

    List<Path> mains = list(aarMain), tests = list(aarTest);
    // mtime gives Long.MAX_VALUE for a path it cannot read, so the stamp can never count as newer
    // and the work runs again.
    long newest = Math.max(mtime(manifest), treeMtime(appRes));
    for (Path p : mains) newest = Math.max(newest, mtime(p));
    for (Path p : tests) newest = Math.max(newest, mtime(p));
    String self = System.getProperty("self");                 // this file, so edits re-run it
    if (self != null) newest = Math.max(newest, mtime(Paths.get(self)));
    // The stamp alone is not enough: if target/classes/androidx or the generated sources were
    // deleted, the AARs are unpacked again even when every input is older. If no AAR holds
    // androidx classes, this test fails on every run.
    if (Files.exists(stamp) && mtime(stamp) >= newest
        && Files.exists(classes.resolve("androidx")) && Files.exists(gen)) {
      System.out.println("[AndroidRes] up to date");
      return;
    }
    // Clears the earlier output so that resources or pins from an AAR that has since been removed
    // cannot reach aapt; target/classes is not cleared.
    deleteTree(libRes); deleteTree(gen); deleteTree(out); deleteTree(target.resolve("aar/pins"));
    Files.createDirectories(gen); Files.createDirectories(out);

    // Test AARs pass no res map, so only their classes are used; their resources, R.txt and
    // package are ignored.
    for (Path aar : tests) unpackAar(aar, testClasses, null);
    // TreeMaps keep AAR and package order sorted, which fixes the order of -S folders and of the
    // merged symbols.
    Map<String, Map<String, byte[]>> res = new TreeMap<>();  // aar name -> res path -> bytes
    Map<String, List<String>> libSymbols = new TreeMap<>();   // library package -> its R.txt lines
    for (Path aar : mains) {
      Map<String, byte[]> files = new TreeMap<>();
      String pkg = unpackAar(aar, classes, files);
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // R.txt is taken out so it is not copied as a resource. Two AARs with the same package have
      // their symbol lines appended to one list.
      byte[] rtxt = files.remove("R.txt");
      if (pkg != null && rtxt != null && rtxt.length > 0)
        libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>())
            .addAll(new String(rtxt, StandardCharsets.UTF_8).lines().collect(Collectors.toList()));
      if (!files.isEmpty()) res.put(name, files);
    }
    // Macros are read from every values folder, including ones later skipped as above MAX_API.
    // When a name repeats, the AAR last in name order wins.
    Map<String, String> macros = new HashMap<>();
    Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    for (Map<String, byte[]> files : res.values())
      for (Map.Entry<String, byte[]> e : files.entrySet())
        if (e.getKey().startsWith("values")) {
          Matcher m = macroDef.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    Set<String> frameworkAttrs = frameworkAttrs();
    int changed = 0;
    for (Map.Entry<String, Map<String, byte[]>> lib : res.entrySet()) {
      Path dir = libRes.resolve(lib.getKey());
      for (Map.Entry<String, byte[]> e : lib.getValue().entrySet()) {
        String rel = e.getKey();                      // e.g. values-v31/values.xml
        // Every res entry is expected to sit in a folder: a file directly under res/ gives indexOf
        // -1, and substring then throws.
        String folder = rel.substring(0, rel.indexOf('/'));
        Matcher v = Pattern.compile("-v(\\d+)$").matcher(folder);
        if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;
        Path dest = dir.resolve(rel);
        Files.createDirectories(dest.getParent());
        // Non-XML files, such as PNGs, are copied byte for byte.
        if (!rel.endsWith(".xml")) { Files.write(dest, e.getValue()); continue; }
        String xml = new String(e.getValue(), StandardCharsets.UTF_8);
        String fixed = fix(folder, xml, macros, frameworkAttrs);
        // Counts only files whose text fix actually changed, for the summary line.
        if (!fixed.equals(xml)) changed++;
        Files.write(dest, fixed.getBytes(StandardCharsets.UTF_8));
      }
    }
    System.out.printf("[AndroidRes] %d AARs (%d test), %d with res, %d files rewritten, %d macros%n",
        mains.size() + tests.size(), tests.size(), res.size(), changed, macros.size());

    Path pins = target.resolve("aar/pins");
    // Must run after the loop above, because it walks the rewritten folders under libRes.
    String pinXml = typePins(appRes, libRes);
    Files.createDirectories(pins.resolve("values"));
    Files.writeString(pins.resolve("values/public.xml"), pinXml);

    // The app's own package, and the custom package if set, get their R from aapt itself, so
    // writeLibraryR must not write over them. A manifest without a package attribute gives null
    // here, and TreeMap.remove(null) throws NullPointerException.
    String appPkg = matchOne("package=\"([^\"]+)\"", Files.readString(manifest));
    libSymbols.remove(appPkg);
    String customPkg = System.getProperty("customPackage");           // R's package, if not the manifest's
    if (customPkg != null) libSymbols.remove(customPkg);
    // aapt lets the leftmost -S win on a clash, so app resources override the pins and the
    // libraries. --auto-add-overlay lets the later folders add names the app does not have.
    List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", FRAMEWORK, "-S", appRes.toString(), "-S", pins.toString()));
    try (Stream<Path> s = Files.list(libRes)) {
      for (Path p : s.sorted().collect(Collectors.toList())) { cmd.add("-S"); cmd.add(p.toString()); }
    } catch (NoSuchFileException ignored) { }
    if (customPkg != null) { cmd.add("--custom-package"); cmd.add(customPkg); }
    Path assets = manifest.resolveSibling("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", out.toString(),
        "-F", out.resolve("resources.apk").toString()));
    // Written before aapt runs so the failure message below can point to a command that can be
    // rerun.
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // stderr is merged into stdout and read to the end before waitFor, so aapt cannot block on a
    // full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // Warnings and blank lines are dropped; anything else is printed even when aapt exits with 0.
    String errors = log.lines().filter(l -> !l.startsWith("warning:") && !l.isBlank())
        .collect(Collectors.joining("\n"));
    if (!errors.isEmpty()) System.out.println(errors);
    if (log.contains("First type is not attr"))
      System.out.println("[AndroidRes] aapt 10 wants type 0x01 to be attr or empty: some resource type has no"
          + " <public> entry and was put there (see " + pins.resolve("values/public.xml") + ")");
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "); command in " + out.resolve("aapt-command.txt"));
    // Reads target/aapt/R.txt, written by --output-text-symbols, so this must follow a successful
    // aapt run.
    writeLibraryR(out.resolve("R.txt"), libSymbols, gen);
    // Written only after every step has succeeded; an exception earlier leaves no stamp, because
    // it was deleted above.
    Files.writeString(stamp, "");
    System.out.printf("[AndroidRes] aapt ok: R for %s; R for %d library packages from their R.txt%n",
        customPkg != null ? customPkg : appPkg, libSymbols.size());
  }

  /**
   * Library code reads its resources through its own R class (e.g. androidx.appcompat.R), with the
   * symbols listed in the AAR's R.txt. Each gets an R.java holding just those symbols, with the ids
   * aapt gave them (target/aapt/R.txt), as AGP does. (aapt --extra-packages would write the whole
   * table into every package: ~28 x 2.7 MB of source here.)
   */
  static void writeLibraryR(Path fullRtxt, Map<String, List<String>> libSymbols, Path gen) throws IOException {
    // A line such as "int string app_name 0x7f0b0001" becomes key "string app_name", value
    // "0x7f0b0001". The split limit of 4 keeps a styleable's "{ 0x…, 0x… }" whole as its value.
    Map<String, String> ids = new HashMap<>();              // "type name" -> value
    for (String l : Files.readAllLines(fullRtxt)) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
    }
    for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String l : lib.getValue()) {
        String[] p = l.split(" ", 4);                        // int[] styleable Name { ... }
        if (p.length < 4) continue;
        String value = ids.get(p[1] + " " + p[2]);
        // This covers symbols whose resource was dropped, for example one defined only in a
        // skipped -v31 folder.
        if (value == null) continue;                          // not in this build's table
        // The value is copied verbatim, so a styleable's brace list becomes a valid int[]
        // initializer.
        String javaType = p[0].equals("int[]") ? "int[]" : "int";
        types.computeIfAbsent(p[1], k -> new StringBuilder())
            .append("    public static ").append(javaType).append(' ').append(p[2]).append(" = ")
            .append(value).append(";\n");
      }
      // Symbols are grouped per type into nested classes, in type-name order.
      StringBuilder src = new StringBuilder("/* generated by tools/AndroidRes.java from the AAR's R.txt */\n")
          .append("package ").append(lib.getKey()).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet())
        src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
      src.append("}\n");
      Path f = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src);
    }
  }

  /** Extracts classes.jar and libs/*.jar into classesDir; collects res/ (and R.txt) into res. */
  static String unpackAar(Path aar, Path classesDir, Map<String, byte[]> res) throws IOException {
    // Stays null when the AAR has no AndroidManifest.xml.
    String pkg = null;
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          // A nested ZipInputStream reads the inner jar straight from the current entry without a
          // temp file. It is never closed, because closing it would close z and end the outer
          // loop.
          unzipJar(new ZipInputStream(z), classesDir);
        } else if (res != null && n.startsWith("res/")) {
          // Drops the "res/" prefix: "res/values/values.xml" is stored as "values/values.xml".
          res.put(n.substring(4), z.readAllBytes());
        } else if (res != null && n.equals("R.txt")) {
          res.put("R.txt", z.readAllBytes());
        } else if (n.equals("AndroidManifest.xml")) {
          pkg = matchOne("package=\"([^\"]+)\"", new String(z.readAllBytes(), StandardCharsets.UTF_8));
        }
      }
    }
    return pkg;
  }

  static void unzipJar(ZipInputStream jar, Path dir) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      // META-INF/MANIFEST.MF is in every jar and would only be overwritten by each one in turn.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.contains("..")) continue;
      Path dest = dir.resolve(n);
      Files.createDirectories(dest.getParent());
      // A class already present is replaced, so when two jars hold the same path, the AAR later in
      // name order wins.
      Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);   // does not close jar
    }
  }

  static String fix(String folder, String xml, Map<String, String> macros, Set<String> fwAttrs) {
    String s = xml;
    if (folder.startsWith("values")) {
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      // Definitions are removed here; their uses are substituted below from the macros map
      // gathered across all AARs.
      s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
      // Two patterns cover both orders of the format and name attributes.
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
      s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      s = s.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>",
          "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      Matcher m = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String a = m.group(1);
        // An attribute API 29 knows, such as android:textColor, is kept. One it lacks, such as
        // android:lStar, becomes android_lStar. If the framework dump gave no attributes, every
        // attribute is kept.
        m.appendReplacement(sb, fwAttrs.isEmpty() || fwAttrs.contains(a) ? "$0"
            : "<attr name=\"android_" + a + "\" format=\"float|integer|boolean|color|dimension|fraction|string|reference\"/>");
      }
      m.appendTail(sb);
      s = sb.toString();
    } else if (folder.startsWith("layout") || folder.startsWith("xml") || folder.startsWith("menu")) {
      s = s.replace("\"@id/", "\"@+id/");
    }
    if (s.contains("@macro/")) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // A macro used but defined in no AAR stops the build.
        if (v == null) throw new IllegalStateException("unknown macro " + m.group());
        // quoteReplacement keeps a $ or \ in a macro value from being read as a group reference.
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  /**
   * Collects attribute names from lines like "spec resource 0x… android:attr/name" in aapt's dump.
   * If aapt fails, the set stays empty, and fix then rewrites no android: attribute.
   */
  static Set<String> frameworkAttrs() throws Exception {
    Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) attrs.add(m.group(1));
      }
    }
    p.waitFor();
    return attrs;
  }

  /**
   * aapt 10 aborts with "First type is not attr!" unless type 0x01 is attr or empty, and it gives
   * every type that public.xml does not pin the lowest free type byte, starting at 0x01. So every
   * type present gets a pin: the app's public.xml pins its own; this pins the rest to free bytes
   * (attr to 0x01 if free, never anything else there), one entry each at index 0.
   */
  static String typePins(Path appRes, Path libRes) throws IOException {
    Map<String, Integer> pinned = new TreeMap<>();
    // Group 2 is the type byte of an id: id="0x7f030005" pins that tag's type to 0x03.
    Pattern pub = Pattern.compile("<public\\s+type=\"([^\"]+)\"\\s+name=\"[^\"]+\"\\s+id=\"0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}\"");
    Map<String, String> present = new TreeMap<>();   // type -> a resource name of that type
    for (Path root : new Path[] {appRes, libRes}) {
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        String folder = f.getParent().getFileName().toString();
        // Folder drawable-hdpi gives type drawable, and values-v21 gives values; file ic_a.9.png
        // gives name ic_a.
        String type = folder.replaceAll("-.*", "");
        String name = f.getFileName().toString().replaceAll("\\..*$", "");
        if (!type.equals("values")) { present.putIfAbsent(type, name); continue; }
        String xml = Files.readString(f);
        // An identity test is enough because root is the same object as appRes. Only the app's
        // public.xml is read for pins.
        if (root == appRes) {
          Matcher m = pub.matcher(xml);
          while (m.find()) pinned.put(m.group(1), Integer.parseInt(m.group(2), 16));
        }
        Matcher m = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|plurals|fraction|drawable|string-array|integer-array|array|item)\\b([^>]*)>").matcher(xml);
        while (m.find()) {
          String tag = m.group(1), attrs = m.group(2);
          String n = matchOne("\\bname=\"([^\"]+)\"", attrs);
          // Names with a colon, such as android:x, belong to the framework and need no pin.
          if (n == null || n.contains(":")) continue;
          // item takes its type from its type attribute; string-array and integer-array are both
          // counted as array.
          if (tag.equals("item")) tag = matchOne("\\btype=\"([^\"]+)\"", attrs);
          else if (tag.endsWith("array")) tag = "array";
          // An attr without format is not counted; this also leaves out attrs that only reference
          // one inside declare-styleable.
          if (tag == null || (tag.equals("attr") && !attrs.contains("format="))) continue;
          present.putIfAbsent(tag, n);
        }
      }
    }
    Set<Integer> used = new HashSet<>(pinned.values());
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/AndroidRes.java -->\n<resources>\n");
    // next starts at 2, so 0x01 is only ever given to attr. Example: the app pins attr to 0x01 and
    // drawable to 0x02, and anim and color are also present. anim gets 0x03 and color gets 0x04.
    int next = 2;
    for (Map.Entry<String, String> e : present.entrySet()) {
      String type = e.getKey();
      if (pinned.containsKey(type)) continue;
      int b;
      if (type.equals("attr") && !used.contains(1)) b = 1;
      else { while (used.contains(next)) next++; b = next; }
      used.add(b);
      String name = e.getValue();
      // Entry index 0 of that type byte, named after the first resource of the type that was
      // found.
      sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", type, name, b));
    }
    sb.append("</resources>\n");
    System.out.print("[AndroidRes] type pins added:\n" + sb);
    return sb.toString();
  }

  static String matchOne(String regex, String s) {
    Matcher m = Pattern.compile(regex).matcher(s);
    // Gives group 1 of the first match, or null when nothing matches.
    return m.find() ? m.group(1) : null;
  }

  static List<Path> list(Path dir) throws IOException {
    // A missing folder means no AARs. The sort keeps unpack order, and so the overwrite order, the
    // same on every run.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static long mtime(Path p) {
    try { return Files.getLastModifiedTime(p).toMillis(); } catch (IOException e) { return Long.MAX_VALUE; }
  }

  static long treeMtime(Path dir) throws IOException {
    if (!Files.exists(dir)) return 0;
    // Directory times are included, so deleting a file still changes its parent's time and
    // triggers a rerun. A missing folder counts as 0.
    try (Stream<Path> s = Files.walk(dir)) { return s.mapToLong(AndroidRes::mtime).max().orElse(0); }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order deletes children before their folders, which Files.delete requires.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
