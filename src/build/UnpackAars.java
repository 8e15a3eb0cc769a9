import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by Maven with the JDK's single-file source launcher (no compile step):
 *   java UnpackAars.java AAR_DIR UNPACK_DIR CLASSES_DIR
 * For each AAR_DIR/NAME.aar: unzips it to UNPACK_DIR/NAME/ (res/, AndroidManifest.xml, classes.jar, ...)
 * and unzips its classes.jar and libs/*.jar into CLASSES_DIR, so javac and surefire see the classes.
 * (maven-dependency-plugin cannot unpack AARs itself: "No such archiver: 'aar'".)
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]), unpackDir = Paths.get(args[1]), classesDir = Paths.get(args[2]);
        if (!Files.isDirectory(aarDir)) return;
        Files.createDirectories(classesDir);
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path out = unpackDir.resolve(name);
                Path stamp = out.resolve(".unpacked");
                String id = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
                if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), "UTF-8").equals(id)) continue;
                deleteTree(out); // a changed AAR: drop what the old one left
                unzip(Files.newInputStream(aar), out, false);
                Path libs = out.resolve("libs");
                if (Files.exists(out.resolve("classes.jar"))) unzip(Files.newInputStream(out.resolve("classes.jar")), classesDir, true);
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir, true);
                    }
                }
                Files.write(stamp, id.getBytes("UTF-8"));
                System.out.println("[UnpackAars] " + aar.getFileName() + " -> " + out);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (java.util.stream.Stream<Path> paths = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) paths.sorted(java.util.Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    private static void unzip(InputStream raw, Path dest, boolean skipMetaInf) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(raw)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (skipMetaInf && e.getName().startsWith("META-INF/")) continue;
                Path target = dest.resolve(e.getName()).normalize();
                if (!target.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
