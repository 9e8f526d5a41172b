/*
 * Holds one active span's start and end in milliseconds; both stay -1 until the splitter sets
 * them.
 */
package app.autosplit;

final class Segment {
    //在刚开始的时候就start=-1
    public long start;//存的是毫秒
    public long end;//存的是毫秒

    private SilenceSplitter splitter;

    Segment(SilenceSplitter silenceSplitter) {
        splitter = silenceSplitter;
        start = -1;
        end = -1;
    }
}
