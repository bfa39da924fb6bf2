// Asks a small catalog held in memory for entries, through a Catalog proxy joined to its stub.
// Run after the build: java -cp target/classes examples/GetEntries.java [name ...]
import java.util.Map;
import java.util.TreeMap;
import org.chromium.mojo.system.Core;
import org.chromium.mojom.catalog.mojom.Catalog;
import org.chromium.mojom.catalog.mojom.CatalogEntry;

public class GetEntries {
    /** The caller's own Catalog: answers from the entries it holds. */
    static class MemoryCatalog implements Catalog {
        private final Map<String, CatalogEntry> mEntries = new TreeMap<>();

        MemoryCatalog() {
            add("browser", "Web Browser");
            add("files", "File Manager");
            add("mail", "Mail");
        }

        /**
         * TreeMap.put replaces an entry already held under the same name, so adding a name twice
         * keeps the later display name.
         */
        private void add(String name, String displayName) {
            CatalogEntry entry = new CatalogEntry();
            entry.displayName = displayName;
            mEntries.put(name, entry);
        }

        @Override
        public void getEntries(String[] names, GetEntriesResponse callback) {
            if (names == null) {
                // Null names ask for every entry, and the method hands over its own map rather
                // than a copy.
                callback.call(mEntries);
                return;
            }
            Map<String, CatalogEntry> found = new TreeMap<>();
            // Names that are not held are skipped without error, and a repeated name yields one
            // entry: "mail x mail" gives only mail and then "1 entries".
            for (String name : names) {
                if (mEntries.containsKey(name)) {
                    found.put(name, mEntries.get(name));
                }
            }
            callback.call(found);
        }
    }

    public static void main(String[] args) {
        Core core = new Core() {};
        // The proxy's receiver is the stub itself, so each request goes from proxy to stub and
        // back within this process.
        Catalog.Proxy catalog = Catalog.MANAGER.buildProxy(core,
                Catalog.MANAGER.buildStub(core, new MemoryCatalog()));
        // With no arguments the program sends null and lists all three entries; "mail files nope"
        // lists files and mail and then "2 entries".
        catalog.getEntries(args.length == 0 ? null : args, entries -> {
            // The answer is copied into a TreeMap so that it prints sorted by name, whatever map
            // type arrives.
            for (Map.Entry<String, CatalogEntry> entry : new TreeMap<>(entries).entrySet()) {
                System.out.println(entry.getKey() + ": " + entry.getValue().displayName);
            }
            System.out.println(entries.size() + " entries");
        });
    }
}
