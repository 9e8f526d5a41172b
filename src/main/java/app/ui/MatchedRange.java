/*
 * Holds one segment's name with the start and end times it had when refreshRanges ran. The dial
 * listeners compute from these values, and the reset listeners copy them back.
 */
package app.ui;

/**
 * 匹配范围数据类。
 * 存储与时间轴调整对话框匹配的字幕信息。
 */
final class MatchedRange
{
    MatchedRange(TimeAxisAdvancedDialog dialog)
    {
        owner = dialog;
        startTime = 0L;
        endTime = 0L;

        subtitleName = "";
    }

    public long startTime;
    public long endTime;
    String subtitleName;
    private TimeAxisAdvancedDialog owner;
}
