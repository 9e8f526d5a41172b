/*
 * Wraps IndexQuickSort. The constructor builds the identity index array over the given values.
 * sortedIndices reorders that index array into ascending value order and returns it, leaving the
 * values untouched.
 */
package sorting;

public final class IndexSorter
{
  private IndexQuickSort sorter;
  
  public final int[] sortedIndices()
  {
    return this.sorter.sortIndices();
  }
  
  public IndexSorter(int[] unsorted)
  {
    this.sorter = new IndexQuickSort(unsorted);
  }
}
