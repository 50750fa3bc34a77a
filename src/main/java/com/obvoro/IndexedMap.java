/*
 * Keeps keys and values in two parallel lists, where the same index pairs a key with its value.
 * Every lookup scans the key list with equals, so null keys work and lookup cost grows with size.
 * Nothing removes entries, so indices passed to valueAt stay valid as the map grows.
 */
package com.obvoro;

import java.util.ArrayList;
import java.util.List;

/**
 * A small map that keeps its entries in insertion order and reads values by index.
 */
public class IndexedMap<K, V> {
    private final List<K> keys = new ArrayList<K>();
    private final List<V> values = new ArrayList<V>();

    public V get(K key) {
        int index = keys.indexOf(key);
        return index >= 0 ? values.get(index) : null;
    }

    /**
     * Replaces the value of a key already present, keeping its place.
     */
    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            // Returns the replaced value. A new key returns null, and so does a key whose old
            // value was null.
            return values.set(index, value);
        }
        // Keys and values are appended together so their indices stay aligned.
        keys.add(key);
        values.add(value);
        return null;
    }

    public int size() {
        return keys.size();
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    /**
     * Equal when both hold the same keys with equal values, in any order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndexedMap) || ((IndexedMap<?, ?>) o).size() != size()) {
            return false;
        }
        IndexedMap<?, ?> other = (IndexedMap<?, ?>) o;
        for (int i = 0; i < keys.size(); i++) {
            // With equal sizes and unique keys, finding every key of this map in the other shows
            // that both hold the same keys.
            int index = other.keys.indexOf(keys.get(i));
            V value = values.get(i);
            if (index < 0 || !(value == null ? other.values.get(index) == null : value.equals(other.values.get(index)))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < keys.size(); i++) {
            // Sums key hash XOR value hash over the entries, so order does not matter, matching
            // equals: hashes 3 and 5 add 6.
            hash += (keys.get(i) == null ? 0 : keys.get(i).hashCode()) ^ (values.get(i) == null ? 0 : values.get(i).hashCode());
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < keys.size(); i++) {
            // Entries print in insertion order, as in {a=1, b=2}.
            builder.append(i > 0 ? ", " : "").append(keys.get(i)).append('=').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
