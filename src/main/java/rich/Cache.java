package rich;

import java.util.Map;

/**
 * Responses kept by key, with what is needed to revalidate them.
 */
public interface Cache {

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void initialize();

    void remove(String key);

    class CacheEntry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders;
    }
}
