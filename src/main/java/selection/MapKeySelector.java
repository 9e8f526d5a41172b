/*
 * Picks the keys of an Integer-valued map whose values are extreme, using a partial quickselect on
 * a copy of the values. The constructor always sets pickLowest to false, so in practice keys are
 * taken by highest value. The result lists keys in descending value order, and equal values follow
 * HashMap iteration order. Example: {a:5, b:9, c:2, d:9} with number 2 gives threshold index 2.
 * The partially ordered copy puts 9 there, so b and d pass the filter and both are returned.
 */
package selection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapKeySelector
  implements KeySelector
{
  private Map source;
  private boolean pickLowest = true;
  
  public MapKeySelector(Map<?, Integer> source, boolean percentage)
  {
    this.source = source;
    this.pickLowest = false;
  }
  
  public final List pickKeys(int number, boolean discardExcessive) {
    Set set = this.source.entrySet();
    List list = new LinkedList();
    // A requested number larger than the map size is replaced by the map size.
    if (number > this.source.size()) {
      number = this.source.size();
    }
    if (this.source.size() <= 0) {
      return list;
    }
    
    // The values are copied into a separate array so that sortRange can reorder them without
    // touching the map.
    int[] allValues = new int[this.source.size()];
    int index = 0;
    for (Map.Entry entry : (Set<Map.Entry>) set) {
      allValues[index++] = ((Integer)entry.getValue()).intValue();
    }
    
    // The number was limited to the size above, so this index is not negative.
    int tresholdIndex = this.pickLowest ? number : (allValues.length - number);
    sortRange(allValues, 0, allValues.length - 1, tresholdIndex);
    int tresholdValue = allValues[tresholdIndex];
    
    Map queue = new HashMap();
    List valueSet = new LinkedList();
    
    // Every entry with a value at or beyond the threshold enters the queue. The queue is keyed by
    // the map key, so no entry is lost when values are equal.
    for (Map.Entry entry : (Set<Map.Entry>) set) {
      int v = ((Integer)entry.getValue()).intValue();
      if ((this.pickLowest && v <= tresholdValue) || (!this.pickLowest && v >= tresholdValue)) {
        queue.put(entry.getKey(), Integer.valueOf(v));
        valueSet.add(Integer.valueOf(v));
      } 
    }
    
    Integer[] filtered = new Integer[valueSet.size()];
    valueSet.toArray(filtered);
    Arrays.sort(filtered);
    int found = 0;
    // The walk goes over the sorted candidate values from the extreme end. For each value it
    // removes one queue entry with that value, which handles duplicate values one key at a time.
    // It returns as soon as number keys have been collected.
    for (int s = this.pickLowest ? 0 : filtered.length - 1;; s = this.pickLowest ? (s + 1) : (s - 1)) {
      int sv = filtered[s].intValue();
      for (Iterator it = queue.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        if (((Integer)entry.getValue()).intValue() == sv) {
          list.add(entry.getKey());
          it.remove();
          found++;
          break;
        } 
      } 
      if (found >= number) {
        return list;
      }
    } 
  }
  
  // Rearranges a[m..n] until a[k] holds the value it would have when sorted
  private void sortRange(int[] a, int m, int n, int k) {
    while (true) {
      int mid = (m + n) / 2;
      if (n == m) {
        return;
      }
      if (m >= n) {
        return;
      }
      int d = a[mid];
      int x = m - 1;
      int y = n + 1;
      for (;;) {
        while (a[++x] < d) {}
        while (a[--y] > d) {}
        if (x >= y)
          break; 
        swap(a, x, y);
      } 
      // A split point x past k means the target lies in the left part, so recursion continues
      // there and the loop ends. Otherwise the loop narrows the range to y + 1..n.
      if (x > k) { sortRange(a, m, x - 1, k);
        break; }
       m = y + 1;
    } 
  }
  
  private static void swap(int[] a, int d, int e) {
    int t = a[d];
    a[d] = a[e];
    a[e] = t;
  }
}
