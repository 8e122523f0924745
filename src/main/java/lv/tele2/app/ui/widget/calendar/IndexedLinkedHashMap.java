/*
 * Extends LinkedHashMap so that each new key gets the next insertion index. Callers can then find
 * a key's position and fetch a value by its index.
 */
package lv.tele2.app.ui.widget.calendar;

import java.util.LinkedHashMap;
import java.util.Map;

class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

  private final Map<Integer, K> indexToKey = new LinkedHashMap<>();
  private final Map<K, Integer> keyToIndex = new LinkedHashMap<>();

  private int nextIndex = 0;

  int indexOf(K key) {
    // Unboxing throws a NullPointerException for a key that was never put.
    return keyToIndex.get(key);
  }

  V valueAt(int index) {
    return get(indexToKey.get(index));
  }

  @Override
  public void clear() {
    // Clearing the map restarts the index numbering at zero.
    super.clear();
    nextIndex = 0;
    indexToKey.clear();
    keyToIndex.clear();
  }

  @Override
  public V put(K key, V value) {
    // Putting an existing key again keeps its original index.
    if (!keyToIndex.containsKey(key)) {
      indexToKey.put(nextIndex, key);
      keyToIndex.put(key, nextIndex);
      nextIndex++;
    }

    return super.put(key, value);
  }

  @Override
  public V remove(Object key) {
    throw new UnsupportedOperationException("IndexedLinkedHashMap is put/clear only");
  }
}
