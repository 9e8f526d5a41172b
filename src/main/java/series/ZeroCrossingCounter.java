/*
 * Counts sign changes between neighbouring 16-bit samples, treating zero as non-negative. The
 * divisor is fixed at 1.0, so the rate equals the raw count.
 */
package series;

public final class ZeroCrossingCounter
{
  private short[] samples;
  private double divisor;
  
  public ZeroCrossingCounter(short[] samples)
  {
    this.samples = samples;this.divisor = 1.0D;
  }
  
  public final double zeroCrossingRate()
  {
    int count = 0;
    int length = this.samples.length;
    for (int i = 0; i < length - 1; i++) {
      // Example: {3, -1, 0, -2} changes sign at 3 to -1, -1 to 0 and 0 to -2, giving 3.
      if (((this.samples[i] >= 0) && (this.samples[(i + 1)] < 0)) || ((this.samples[i] < 0) && (this.samples[(i + 1)] >= 0))) {
        count++;
      }
    }
    
    return count / this.divisor;
  }
}
