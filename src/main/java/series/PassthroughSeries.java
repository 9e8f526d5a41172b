/*
 * Concrete DataSeries that adds nothing to the base's array holder.
 */
package series;

public final class PassthroughSeries extends DataSeries
{
}
