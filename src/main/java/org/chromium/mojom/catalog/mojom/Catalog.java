/*
 * Declares the catalog interface: getEntries takes a list of names, which may be null, and hands
 * the entries found to a callback, while MANAGER builds the proxies and stubs that carry these
 * calls.
 */
package org.chromium.mojom.catalog.mojom;

import org.chromium.mojo.bindings.Interface;

public interface Catalog extends Interface {
    public interface Proxy extends Catalog, Interface.Proxy {
    }
    Manager<Catalog, Catalog.Proxy> MANAGER = Catalog_Internal.MANAGER;
    void getEntries(String[] names, GetEntriesResponse callback);
    interface GetEntriesResponse {
        void call(java.util.Map<String, CatalogEntry> entries);
    }
}
