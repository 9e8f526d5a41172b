/*
 * Base type holding a double array that subclasses read after setValues stores it.
 */
package series;

public abstract class DataSeries
{
  public final void setValues(double[] b) { this.values = b; }
  
  protected double[] values;
}
