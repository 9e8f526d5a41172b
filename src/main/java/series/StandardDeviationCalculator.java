/*
 * Computes the population standard deviation. It takes the mean from a MeanCalculator, adds up the
 * squared deviations, divides by length rather than length - 1, and takes the square root. An
 * empty array returns NaN.
 */
package series;

public final class StandardDeviationCalculator
  extends DataSeries
{
  public final double standardDeviation()
  {
    this.meanCalculator.setValues(this.values);
    double mean = this.meanCalculator.mean();
    
    double variance = 0.0D;double deviation = (0.0D / 0.0D);
    
    int length = this.values.length;
    for (int i = 0; i < length; i++) {
      variance += Math.pow(this.values[i] - mean, 2.0D);
    }
    
    if (length > 0) {
      // Example: {2, 4} has mean 3 and a squared-deviation sum of 2. Dividing by 2 gives 1, so the
      // result is 1.
      deviation = Math.sqrt(variance / length);
    }
    
    return deviation;
  }
  
  private MeanCalculator meanCalculator = new MeanCalculator();
}
