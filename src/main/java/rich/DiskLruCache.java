/*
 * Stores cache entries as one file per key under a directory and keeps an in-memory index ordered
 * by access for eviction. Each file starts with a header written by CacheHeader.writeHeader and is
 * followed by the raw body. The header holds a magic int, the key, etag, server date,
 * last-modified time, ttl, soft ttl and response headers. initialize() must run before get or put
 * so that the index and totalSize reflect files already on disk. get parses the header only to
 * find where the body starts, then returns the indexed header's fields. initialize, get, put and
 * remove are synchronized; updateEntry is not and is called from them.
 */
package rich;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;


public class DiskLruCache implements Cache {

    /**
     * Access-ordered (third argument true), so get and put move a key to the end and iteration in
     * put starts at the least recently used entry.
     */
    public final LinkedHashMap<String, CacheHeader> entries = new LinkedHashMap<String, CacheHeader>(16, 0.75f, true);

    /**
     * Running sum of indexed entry sizes, kept in step by updateEntry, remove and the eviction
     * loop in put.
     */
    public long totalSize = 0;

    public final File directory;
    /**
     * Byte limit checked in put; once it is reached, eviction continues until usage plus the new
     * entry falls below 90% of it.
     */
    public final int maxSize;

    public DiskLruCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.directory = rootDirectory;
        this.maxSize = maxCacheSizeInBytes;
    }


    /**
     * Reads a string stored as an 8-byte length followed by UTF-8 bytes.
     */
    public static String readString(InputStream is) throws IOException {
        // The length is stored as 8 bytes but narrowed to int, then exactly that many bytes are
        // read; a short stream raises EOFException or IOException.
        int n = (int) readLong(is);
        byte[] b = readFully(is, n);
        return new String(b, "UTF-8");
    }



    /**
     * Rebuilds the index from disk. A missing directory is created and leaves the index empty
     * whether or not mkdirs succeeds. Each file whose header fails to parse is deleted.
     */
    public synchronized void initialize() {
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                directory.getAbsolutePath();
            }
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            InputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                CacheHeader entry = CacheHeader.readHeader(in);
                // Size is taken as the file length, header included.
                entry.size = file.length();
                updateEntry(entry.key, entry);
            } catch (IOException e) {
                if (file != null) {
                    file.delete();
                }
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Files are named by hashKey, so the key itself is recovered only from the header inside the
     * file.
     */
    public File getFile(String key) {
        return new File(directory, hashKey(key));
    }

    /**
     * Deletes the file and, if the key is indexed, subtracts its size; the index is updated even
     * when the delete fails.
     */
    public synchronized void remove(String key) {
        boolean deleted = getFile(key).delete();
        CacheHeader x = entries.get(key);
        if (x != null) {
            totalSize -= x.size;
            entries.remove(key);
        }
        if (!deleted) {
            hashKey(key);
        }
    }

    /**
     * Writes an int in little-endian byte order.
     */
    public static void writeInt(OutputStream os, int n) throws IOException {
        // For example, 0x01020304 is written as the bytes 04 03 02 01.
        os.write((n >> 0) & 0xff);
        os.write((n >> 8) & 0xff);
        os.write((n >> 16) & 0xff);
        os.write((n >> 24) & 0xff);
    }
    /**
     * Reads eight bytes, least significant first, matching writeLong; masking with 0xFFL keeps
     * each byte unsigned before the shift, and running out of bytes at any point raises
     * EOFException.
     */
    public static long readLong(InputStream is) throws IOException {
        long n = 0;
        int b;
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= (b & 0xFFL);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 8);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 16);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 24);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 32);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 40);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 48);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= ((b & 0xFFL) << 56);
        return n;
    }
    /**
     * Metadata for one entry; the same object serves as the index value and as the on-disk header.
     */
    public static class CacheHeader {
        public String key;
        public long size;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders;
        public CacheHeader() { }
        public CacheHeader(String k, CacheEntry e) {
            key = k;
            size = e.data.length;
            etag = e.etag;
            lastModified = e.lastModified;
            ttl = e.ttl;
            softTtl = e.softTtl;
            serverDate = e.serverDate;
            responseHeaders = e.responseHeaders;
        }


        /**
         * Fields are read in exactly the order writeHeader writes them; a wrong magic number
         * raises IOException, which initialize and get treat as a corrupt file.
         */
        public static CacheHeader readHeader(InputStream is) throws IOException {
            CacheHeader entry = new CacheHeader();
            int magic = readInt(is);
            if (magic != 0x20150306) {
                throw new IOException();
            }
            entry.key = readString(is);
            entry.etag = readString(is);
            // writeHeader stores a null etag as an empty string, so it is turned back into null
            // here.
            if (entry.etag.equals("")) {
                entry.etag = null;
            }
            entry.serverDate = readLong(is);
            entry.lastModified = readLong(is);
            entry.ttl = readLong(is);
            entry.softTtl = readLong(is);
            int n = readInt(is);
            // With zero headers a shared immutable empty map is used; otherwise a HashMap sized to
            // the count.
            Map<String, String> headers =
                    (n == 0) ? Collections.<String, String>emptyMap()
                            : new HashMap<String, String>(n);
            for (int i = 0; i < n; i++) {
                // Names and values are interned so repeated strings across entries share one
                // instance.
                String k = readString(is).intern();
                String v = readString(is).intern();
                headers.put(k, v);
            }
            entry.responseHeaders = headers;
            return entry;
        }

        /**
         * Combines this header's metadata with body bytes read separately into the entry returned
         * to callers.
         */
        public CacheEntry toEntry(byte[] data) {
            CacheEntry e = new CacheEntry();
            e.data = data;
            e.etag = etag;
            e.lastModified = lastModified;
            e.ttl = ttl;
            e.softTtl = softTtl;
            e.serverDate = serverDate;
            e.responseHeaders = responseHeaders;
            return e;
        }


        /**
         * Returns false instead of throwing so put can close and discard the file; a null header
         * map is written as a count of 0, which readHeader reads back as an empty map.
         */
        public boolean writeHeader(OutputStream os) {
            try {
                writeInt(os, 0x20150306);
                writeString(os, key);
                writeString(os, etag == null ? "" : etag);
                writeLong(os, serverDate);
                writeLong(os, lastModified);
                writeLong(os, ttl);
                writeLong(os, softTtl);
                Map<String, String> headers = responseHeaders;
                if (headers != null) {
                    writeInt(os, headers.size());
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        writeString(os, entry.getKey());
                        writeString(os, entry.getValue());
                    }
                } else {
                    writeInt(os, 0);
                }
                os.flush();
                return true;
            } catch (IOException e) {
                e.toString();
                return false;
            }
        }
    }

    /**
     * Counts the bytes returned by both read methods; get uses the count to know how many header
     * bytes come before the body.
     */
    public static class CountingInputStream extends FilterInputStream {
        public int bytesRead = 0;
        public CountingInputStream(InputStream in) {
            super(in);
        }
        @Override public int read() throws IOException {
            int result = super.read();
            if (result != -1) {
                bytesRead++;
            }
            return result;
        }
        @Override public int read(byte[] buffer, int offset, int count) throws IOException {
            int result = super.read(buffer, offset, count);
            if (result != -1) {
                bytesRead += result;
            }
            return result;
        }
    }

    /**
     * Adjusts totalSize by the difference when a key is replaced; replacing a 300-byte entry with
     * a 500-byte one adds 200.
     */
    public final void updateEntry(String key, CacheHeader entry) {
        CacheHeader oldEntry = entries.get(key);
        if (oldEntry == null) {
            this.totalSize += entry.size;
        } else {
            this.totalSize += (entry.size - oldEntry.size);
        }
        entries.put(key, entry);
    }
    /**
     * Loops because read may return fewer bytes than asked: a request for 10 bytes answered with
     * 4, then 6, ends with pos 10. A negative length throws NegativeArraySizeException at
     * allocation, which get catches.
     */
    public static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int count;
        int pos = 0;
        while (pos < length && ((count = in.read(bytes, pos, length - pos)) != -1)) {
            pos += count;
        }
        if (pos != length) {
            throw new IOException("Expected " + length + " bytes, read " + pos + " bytes");
        }
        return bytes;
    }


    /**
     * Concatenates the decimal hashCode of each half of the key; a 5-character key has head 2, so
     * the first 2 and the last 3 characters are hashed separately.
     */
    public final String hashKey(String key) {
        int head = key.length() / 2;
        String mid1 = String.valueOf(key.substring(0, head).hashCode());
        String mid2 = String.valueOf(key.substring(head).hashCode());
        StringBuilder sb = new StringBuilder(mid1).append(mid2);
        return sb.toString();
    }


    /**
     * Mirror of readLong: eight bytes, least significant first, with an unsigned shift so the top
     * bits come out unchanged.
     */
    public static void writeLong(OutputStream os, long n) throws IOException {
        os.write((byte)(n >>> 0));
        os.write((byte)(n >>> 8));
        os.write((byte)(n >>> 16));
        os.write((byte)(n >>> 24));
        os.write((byte)(n >>> 32));
        os.write((byte)(n >>> 40));
        os.write((byte)(n >>> 48));
        os.write((byte)(n >>> 56));
    }
    /**
     * The length prefix counts UTF-8 bytes, not characters, because readString reads by byte
     * count.
     */
    public static void writeString(OutputStream os, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        writeLong(os, b.length);
        os.write(b, 0, b.length);
    }

    /**
     * Only indexed keys are read; the body length is the file length minus the header bytes
     * counted while parsing.
     */
    public synchronized CacheEntry get(String key) {
        CacheHeader entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        File file = getFile(key);

        CountingInputStream cis = null;
        try {
            cis = new CountingInputStream(new BufferedInputStream(new FileInputStream(file)));
            CacheHeader.readHeader(cis);
            // A 1,200-byte file with a 200-byte header yields a 1,000-byte body.
            byte[] data = readFully(cis, (int) (file.length() - cis.bytesRead));
            return entry.toEntry(data);
        } catch (IOException e) {
            file.getAbsolutePath();
            e.toString();
            remove(key);
            return null;
        } catch (NegativeArraySizeException e) {
            file.getAbsolutePath();
            e.toString();
            remove(key);
            return null;
        } finally {
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException ioe) {
                    return null;
                }
            }
        }
    }

    /**
     * Evicts first, then writes the header and body to the key's file, and indexes the entry only
     * after both writes succeed.
     */
    public synchronized void put(String key, CacheEntry entry) {
        int entrySize = entry.data.length;
        // With maxSize 1000, totalSize 950 and a 100-byte entry, 1050 >= 1000, so the least
        // recently used entries are removed until usage plus 100 is below 900.
        if (totalSize + entrySize >= maxSize) {
            SystemClock.elapsedRealtime();

            Iterator<Map.Entry<String, CacheHeader>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CacheHeader> entry1 = iterator.next();
                CacheHeader e = entry1.getValue();
                boolean deleted = getFile(e.key).delete();
                if (deleted) {
                    totalSize -= e.size;
                } else {
                    hashKey(e.key);
                }
                iterator.remove();

                if ((totalSize + entrySize) < maxSize * 0.9f) {
                    break;
                }
            }

        }

        File file = getFile(key);
        try {
            // FileOutputStream truncates any existing file for this key, so put replaces the
            // previous body.
            OutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
            CacheHeader e = new CacheHeader(key, entry);
            boolean success = e.writeHeader(fos);
            // The stream is closed first so the catch below can delete the partial file.
            if (!success) {
                fos.close();
                file.getAbsolutePath();
                throw new IOException();
            }
            try {
                fos.write(entry.data);
            } finally {
                fos.close();
            }
            updateEntry(key, e);
            return;
        } catch (IOException e) {
            // Any write failure deletes the file so no half-written entry stays on disk.
            if (!file.delete()) {
                file.getAbsolutePath();
            }
        }
    }
    /**
     * Little-endian counterpart of writeInt; read() returns 0 to 255, so each byte is already
     * unsigned before the shift.
     */
    public static int readInt(InputStream is) throws IOException {
        int n = 0;
        int b;
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= (b << 0);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= (b << 8);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= (b << 16);
        b = is.read();
        if (b == -1) throw new EOFException();
        n |= (b << 24);
        return n;
    }

}
