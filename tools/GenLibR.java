/*
 * Reads the app's R.txt into a map keyed by type and name, then for each package=file argument
 * keeps only the library symbols the app also declares, using the app's values. Declarations are
 * grouped by package, then resource type, then name, each sorted by TreeMap. Every package except
 * jp.tasteofjapan gets an R.java under OUT_DIR in its package's folder.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes one R class per library package, holding only the symbols of that library's R.txt, with
 * the final ids that aapt gave the app (its R.txt), as the Android build does for libraries.
 * Usage: java GenLibR.java APP_R_TXT OUT_DIR package=LIB_R_TXT...
 */
public class GenLibR {
    public static void main(String[] args) throws IOException {
        Map<String, String> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] parts = line.split(" ", 4);
            // The key is "type name", e.g. "string app_name", so a library line finds the app's
            // line whatever value the library gave it; a repeated key keeps the last line.
            app.put(parts[1] + " " + parts[2], line);
        }
        Map<String, Map<String, TreeMap<String, String>>> packages = new TreeMap<>();
        for (int i = 2; i < args.length; i++) {
            // Text before the first '=' is the package and the rest is the path, so a path may
            // itself contain '='.
            String pkg = args[i].substring(0, args[i].indexOf('='));
            Path txt = Path.of(args[i].substring(args[i].indexOf('=') + 1));
            Map<String, TreeMap<String, String>> types = packages.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(txt)) {
                String[] parts = line.split(" ", 4);
                // Lines with fewer than three fields, such as blank ones, have no type and name to
                // look up.
                if (parts.length < 3) {
                    continue;
                }
                String own = app.get(parts[1] + " " + parts[2]);
                if (own == null) {
                    continue;
                }
                String[] mine = own.split(" ", 4);
                // Kind and value come from the app line, not the library's, so ids match the app;
                // an empty "{ }" array is written as "{}".
                String decl = mine[0].equals("int[]")
                        ? "public static final int[] " + mine[2] + " = " + mine[3].replace("{ }", "{}") + ";"
                        : "public static final int " + mine[2] + " = " + mine[3] + ";";
                // Keyed by name, so a symbol listed twice, or by two R.txt files for one package,
                // gives one declaration.
                types.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(mine[2], decl);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> pkg : packages.entrySet()) {
            if (pkg.getKey().equals("jp.tasteofjapan")) {
                continue;
            }
            StringBuilder out = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                out.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String decl : type.getValue().values()) {
                    out.append("        ").append(decl).append('\n');
                }
                out.append("    }\n");
            }
            out.append("}\n");
            Path file = Path.of(args[1], pkg.getKey().replace('.', '/'), "R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, List.of(out.toString()));
        }
    }
}
