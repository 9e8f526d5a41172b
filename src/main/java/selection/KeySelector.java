/*
 * Contract for returning a list of keys, given a requested count and a flag.
 */
package selection;

import java.util.List;

public interface KeySelector
{
  List pickKeys(int number, boolean discardExcessive);
}
