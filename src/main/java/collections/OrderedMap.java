/*
 * Keeps key/value pairs in insertion order by pairing a HashMap for lookups with three lists of
 * keys, values and entries that share one index per pair. Because add first removes any existing
 * pair for the key, re-adding a key moves it to the end with its new value. The lists are public
 * and the getters return them directly, so edits made through them are not reflected in the map or
 * the other lists.
 */
package collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class OrderedMap<Key, Value> {
    public final HashMap<Key, Value> map = new HashMap<>();
    public final ArrayList<Key> keys = new ArrayList<>();
    public final ArrayList<Value> values = new ArrayList<>();
    public final ArrayList<Entry<Key, Value>> items = new ArrayList<>();

    public static class Entry<Key1, Value1> {
        public final Key1 key;
        public final Value1 value;

        public Entry(Key1 key, Value1 value) {
            this.key = key;
            this.value = value;
        }
    }

    public void add(Key key,Value value) {
        remove(key);
        map.put(key,value);
        values.add(value);
        keys.add(key);
        items.add(new Entry<>(key, value));
    }

    public void clear() {
        keys.clear();
        values.clear();
        map.clear();
        items.clear();
    }

    public boolean contains(Key key) {
        return map.containsKey(key);
    }

    public Value get(Key key) {
        return map.get(key);
    }

    public List<Entry<Key, Value>> getItemList() {
        return items;
    }

    public List<Key> getKeyList() {
        return keys;
    }

    public List<Value> getList() {
        return values;
    }

    public void remove(Key key) {
        if(map.containsKey(key)){
            // Reads the key's index before keys.remove runs, since values shares that index. For
            // example, with keys [a, b, c], removing b drops values index 1.
            values.remove(keys.indexOf(key));
            map.remove(key);
            keys.remove(key);
            // drop the stale entry so the item list stays in step with the keys
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(items.get(i).key, key)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Counts pairs from the values list, which holds one element per key.
     */
    public int size() {
        return values.size();
    }
}
