/*
 * Finds the mixin config name in pom.xml and reads that JSON from the test classpath. It then
 * checks that the mixins, client and server arrays together name exactly the classes whose files
 * sit in the config's package directory.
 */
package poly.rudolphschevalgrandutils;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class MixinConfigTest {
    @Test
    void theManifestNamesTheMixinConfigWhichListsEveryClassInMixin() throws Exception {
        Matcher name = Pattern.compile("<MixinConfigs>(.+)</MixinConfigs>").matcher(Files.readString(Path.of("pom.xml")));
        assertTrue(name.find());
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(name.group(1)))).getAsJsonObject();
        // Absent keys are skipped and the names go into a set, so order does not matter, nor does
        // a class listed under two keys.
        Set<String> listed = Stream.of("mixins", "client", "server").filter(config::has).flatMap(k -> config.getAsJsonArray(k).asList().stream()).map(e -> e.getAsString()).collect(Collectors.toSet());
        // Files.list is not recursive, so only files directly inside the package directory count.
        try (Stream<Path> files = Files.list(Path.of("src/main/java", config.get("package").getAsString().split("\\.")))) {
            assertEquals(files.map(f -> f.getFileName().toString().replace(".java", "")).collect(Collectors.toSet()), listed);
        }
    }
}
