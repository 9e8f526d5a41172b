/*
 * Holds one timed lyric entry, ordered by time alone so a list sorts chronologically.
 */
package app.lrc;

final class LrcLine implements Comparable {
   long time;
   String text;

   private LrcLine() {
      this.time = -1L;
      this.text = null;
   }

   @Override
   public final String toString() {
      return this.time + ":" + this.text;
   }

   @Override
   public final int compareTo(Object lineB) {
      LrcLine lrcLineB = (LrcLine)lineB;
      return Long.compare(this.time, lrcLineB.time);
   }

   /**
    * The byte argument is ignored; each entry starts with time -1 and null text.
    */
   LrcLine(byte placeHolder) {
      this();
   }
}
