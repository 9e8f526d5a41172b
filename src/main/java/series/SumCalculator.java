/*
 * Adds up the stored values and reports their count. Both methods read the array set through
 * setValues.
 */
package series;

public final class SumCalculator
  extends DataSeries
{
  public final double sum()
  {
    double sum = 0.0D;
    
    int length = this.values.length;
    for (int i = 0; i < length; i++) {
      sum += this.values[i];
    }
    
    return sum;
  }
  
  public final int count()
  {
    return this.values.length;
  }
}
