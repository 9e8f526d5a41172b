/*
 * Provides two helpers over double arrays. indexOfMax finds the first position of the largest
 * value. kthLargest reorders the caller's array in place with a Hoare-partition quickselect and
 * reads the value that lands at position length - k.
 */
package selection;

public final class QuickSelect {
  public static int indexOfMax(double[] a) {
    int i = 0;
    // The search starts from -2147483648.0, and only a strictly greater value replaces it. Ties
    // therefore keep the earliest index, and an empty array returns 0.
    double d = -2.147483648E9D;
    
    for (int j = 0; j < a.length; j++) {
      if (a[j] > d) {
        d = a[j];
        i = j;
      }
    }
    
    return i;
  }
  
  public final double kthLargest(double[] data, int k, boolean flag) {
    if (k > data.length) {
      k = data.length;
    }
    // Example: data {4, 1, 7, 3} with k = 1 gives l = 3. The largest value, 7, is moved there and
    // returned.
    int l = data.length - k;
    partialSort(data, 0, data.length - 1, l);
    return data[l];
  }
  
  // Rearranges a[m..n] until a[k] holds the value it would have when sorted
  private void partialSort(double[] a, int m, int n, int k) {
    while (true) {
      int mid = (m + n) / 2;
      if (n == m) {
        return;
      }
      if (m >= n) {
        return;
      }
      double d = a[mid];
      int x = m - 1;
      int y = n + 1;
      for (;;) {
        while (a[++x] < d) {}
        while (a[--y] > d) {}
        if (x >= y)
          break; 
        swap(a, x, y);
      } 
      if (x > k) { partialSort(a, m, x - 1, k);
        break; }
       m = y + 1;
    } 
  }

  
  private static void swap(double[] a, int d, int e) { double t = a[d];
    a[d] = a[e];
    a[e] = t; }
}
