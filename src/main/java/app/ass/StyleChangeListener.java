/*
 * Callback that AssStyle invokes, without arguments, after a property changes.
 */
package app.ass;

import java.util.EventListener;

public interface StyleChangeListener extends EventListener
{
   void onStyleChanged();
}
