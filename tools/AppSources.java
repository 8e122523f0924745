// Build step run by exec-maven-plugin at generate-sources (JDK 17 single-file launch).
// Copies src/main/java into target/app-src, leaving out every file that a pattern of
// out-of-build.txt matches; kotlinc and javac compile target/app-src.
// out-of-build.txt: one entry a line, "<glob relative to src/main/java>  <reason>";
// blank lines and lines starting with # are ignored.
// Usage: java tools/AppSources.java <basedir>
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class AppSources {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path src = base.resolve("src/main/java"), out = base.resolve("target/app-src");
    List<PathMatcher> excluded = new ArrayList<>();
    for (String line : Files.readAllLines(base.resolve("out-of-build.txt"))) {
      String l = line.trim();
      if (l.isEmpty() || l.startsWith("#")) continue;
      excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + l.split("\\s+")[0]));
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
    int kept = 0, left = 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path rel = src.relativize(f);
      if (excluded.stream().anyMatch(m -> m.matches(rel))) { left++; continue; }
      Path to = out.resolve(rel);
      Files.createDirectories(to.getParent());
      Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
      kept++;
    }
    System.out.println("app sources: " + kept + " files in the build, " + left + " on out-of-build.txt");
  }
}
