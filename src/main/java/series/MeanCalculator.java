/*
 * Computes the arithmetic mean by passing its values to an internal SumCalculator and dividing sum
 * by count. An empty array gives NaN.
 */
package series;

public final class MeanCalculator extends DataSeries
{
  public final double mean()
  {
    sumCalculator.setValues(this.values);
    return sumCalculator.sum() / sumCalculator.count();
  }
  
  private SumCalculator sumCalculator = new SumCalculator();
}
