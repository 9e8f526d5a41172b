package intervals;

import java.util.Arrays;

public final class IntervalAnalyzer
{
  private static double centsBetween(double lowFrequency, double highFrequency)
  {
    // This is semitones, not cents: a ratio of 2 gives 12.
    return 12.0d * (Math.log(lowFrequency / highFrequency) / Math.log(2.0d));
  }
  
  public final double countSimpleIntervals(double[] intervals) {
    int n = 0;
    
    // Sorts the caller's array in place.
    Arrays.sort(intervals);
    
    // Every pair i < m of the sorted values is tested.
    for (int i = 0; i < intervals.length; i++) {
      for (int m = i + 1; m < intervals.length; m++) {
        double v1 = intervals[i];
        double v2 = intervals[m];
        double src = v1;
        boolean isSimpleInterval;
        // An interval counts when a harmonic of a subdivision of src lies within one semitone of v2
        f: {
          // When the two frequencies are within one semitone the pair does not count.
          if (Math.abs(centsBetween(src, v2)) >= 1.0D) {
            // Subdivisions are tried down to about 100; a src below 100 tries none.
            int maxDivisor = (int)(src / 100.0D);
            for (int d = 1; d <= maxDivisor; d++) {
              double baseFrequencyToTest = src / d; 
              int maxMultiple = (int)(v2 / baseFrequencyToTest + 1.0D);
              for (int l = 2; l <= maxMultiple; l++) {
                double ch = baseFrequencyToTest * l;
                // Folds the distance into one octave, so 18 semitones becomes 6.
                double dist = Math.abs(centsBetween(ch, v2) % 12.0D);
                
                if (dist > 6.0D) {
                  dist = 12.0D - dist;
                }
                
                if (dist <= 1.0D) {
                  isSimpleInterval = true;
                  break f;
                }
              } 
            }
          }
          isSimpleInterval = false;
        }
        if (isSimpleInterval) { n++; }
      
      } 
    } 
    return n;
  }
}
