package sorting;

public class IndexQuickSort
{
  private int values[];
  private int index[];
  
  public int[] sortIndices()
  {
    // Sorts in place and returns the same index array, so a second call re-sorts an already sorted
    // order.
    this.quickSort(this.values, this.index, 0, this.index.length - 1);
    
    return this.index;
  }
  
  // Sorts the index array so that it walks the values in ascending order
  private void quickSort(int[] a, int[] index, int m, int n)
  {
    int x;
    // Recurses only on the left part and loops on the right, which keeps the recursion on one
    // side.
    for (; n > m; m = x + 1) {
      x = partition(a, index, m, n);
      quickSort(a, index, m, x - 1);
    }
  }
  
  // Partitions around the value at index[n] and returns its final position
  private int partition(int[] a, int[] index, int m, int n)
  {
    int x = m - 1;int y = n;
    for (;;)
    {
      do
      {
        x++;
      } while (a[index[x]] < a[index[n]]);
      do
      {
        y--;
      } while ((a[index[n]] < a[index[y]]) && (y != m));
      if (x >= y) {
        break;
      }
      swap(index, x, y);
    }
    // Moves the pivot slot into its final position x.
    swap(index, x, n);
    return x;
  }
  
  private static void swap(int[] a, int d, int e)
  {
    int t = a[d];
    a[d] = a[e];
    a[e] = t;
  }
  
  public IndexQuickSort() {}
  
  public IndexQuickSort(int[] b)
  {
    this();
    this.values = b;
    this.index = new int[b.length];
    for (int i = 0; i < this.index.length; i++) {
      this.index[i] = i;
    }
  }
}
