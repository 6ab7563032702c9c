package poly.rudolphschevalgrandutils.compat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Reads Punchy's item blacklist from Punchy's config files on disk: scans the
 * punchy config files for list keys that name the item. Rescanned at most once per
 * {@link #RECHECK_MS}, so a changed config is seen within ~2s of saving it.
 */
public final class PunchyBlacklist {

    /** A config KEY that means "do not let this item do things". */
    private static final Pattern KEY = Pattern.compile(
            "(?i)(black[\\s_-]?list|block[\\s_-]?list|deny[\\s_-]?list"
            + "|disabled[\\s_-]?items?|ignored[\\s_-]?items?|excluded[\\s_-]?items?)");

    private static final long RECHECK_MS = 2000L;

    /** Per item id: the time of its last scan and the answer it gave. */
    private static final Map<String, Long> LAST_CHECK = new HashMap<>();
    private static final Map<String, Boolean> LISTED = new HashMap<>();

    private PunchyBlacklist() {}

    /** True when a Punchy config file denies {@code itemId}. Rescans at most once per
     *  {@link #RECHECK_MS}; otherwise the cached answer.
     * @param itemId forge registry id, {@code namespace:path}. */
    public static boolean isListed(String itemId) {
        long now = System.currentTimeMillis();
        // Each item keeps its own answer: an itemId asked within 2000 ms of its last scan gets it.
        Long last = LAST_CHECK.get(itemId);
        if (last != null && now - last < RECHECK_MS) {
            return LISTED.get(itemId);
        }
        // The check time moves before scanning, so a failed or empty scan is also cached for the
        // full interval.
        LAST_CHECK.put(itemId, now);
        String found = scan(itemId);
        LISTED.put(itemId, found != null);
        return found != null;
    }

    /** @return the config file that denies {@code itemId}, or null. */
    private static String scan(String itemId) {
        Path config = FMLPaths.CONFIGDIR.get();
        // Example: "minecraft:stick" gives namespace "minecraft"; an id without a colon is its own
        // namespace.
        String namespace = itemId.contains(":") ? itemId.substring(0, itemId.indexOf(':')) : itemId;
        // The id must stand whole: "a:stick" does not name "a:sticky".
        Pattern whole = Pattern.compile("(?<![\\w.:/-])" + Pattern.quote(itemId) + "(?![\\w.:/-])");
        // Depth 3 reaches files up to three directory levels below the config folder; "punchy" may
        // appear in any folder of the path, not only the file name.
        try (Stream<Path> files = Files.walk(config, 3)) {
            List<Path> candidates = files
                    .filter(Files::isRegularFile)
                    .filter(p -> p.toString().toLowerCase().contains("punchy"))
                    .filter(p -> {
                        String n = p.getFileName().toString().toLowerCase();
                        return n.endsWith(".json") || n.endsWith(".json5")
                                || n.endsWith(".toml") || n.endsWith(".cfg");
                    })
                    .toList();
            for (Path p : candidates) {
                String text;
                try {
                    text = Files.readString(p, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    continue;
                }
                Matcher m = KEY.matcher(text);
                while (m.find()) {
                    // Every key match is tried; the first list naming the item, "namespace:*" or
                    // the quoted namespace decides.
                    String block = listAfter(text, m.end());
                    if (whole.matcher(block).find()
                            || block.contains(namespace + ":*")
                            || block.contains("\"" + namespace + "\"")) {
                        return config.relativize(p).toString();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable or absent config is not a denial.
        }
        return null;
    }

    /** The bracketed / braced list following a key, or a short window if it is bare. */
    private static String listAfter(String text, int from) {
        // The opening bracket must come within 80 characters of the key end, and before a blank
        // line.
        int limit = Math.min(text.length(), from + 80);
        int open = -1;
        for (int i = from; i < limit; i++) {
            char c = text.charAt(i);
            if (c == '[' || c == '{') {
                open = i;
                break;
            }
            if (c == '\n' && i > from + 1 && text.startsWith("\n", i) && text.charAt(i - 1) == '\n') {
                break;
            }
        }
        if (open < 0) {
            // A key with no bracket yields the next 300 characters as plain text.
            return text.substring(from, Math.min(text.length(), from + 300));
        }
        char o = text.charAt(open);
        char close = o == '[' ? ']' : '}';
        int depth = 0;
        // Only the opening bracket's own kind is counted, so the other kind nested inside is
        // ignored. Example: "[a, {b}]" ends at the final ].
        for (int i = open; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == o) {
                depth++;
            } else if (c == close && --depth == 0) {
                return text.substring(open, i + 1);
            }
        }
        // An unbalanced list is cut off 2000 characters after the opening bracket.
        return text.substring(open, Math.min(text.length(), open + 2000));
    }
}
