/*
 * Aligns the subtitle text panel's content with the audio file named by the "file" key of the
 * task's JSON, then adds one timed segment per text line to the timeline. First the Sphinx speech
 * aligner produces timed recognised words. LongTextAligner then maps the tokenized text onto those
 * words, and the resulting index array is walked line by line to compute each line's start and
 * end. If the JSON or the key is missing, the task ends without output; I/O errors are printed.
 */
package app.speech;

import Settings.Settings;
import app.daltanix.JsonHolderThread;

import app.subtitle.Timeline;

import app.ui.Segment;
import app.ui.SubtitleStore;

import edu.cmu.sphinx.alignment.LongTextAligner;
import edu.cmu.sphinx.api.SpeechAligner;
import edu.cmu.sphinx.result.WordResult;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpeechAlignTask extends JsonHolderThread
{

    public SpeechAlignTask()
    {
    }

    public void run()
    {
        if(getJson() == null)
            return;
        if(!getJson().has("file"))
            return;
        try
        {
            URL url = (new File(getJson().get("file").getAsString())).toURI().toURL();
            String s = SubtitleStore.getInstance().textPanel.getText();
            // Drops carriage returns and collapses blank lines so each remaining line becomes one
            // segment, e.g. "a\r\n\r\nb\n" becomes "a\nb\n" and then "a\nb".
            s = s.replace("\r", "").replaceAll("\n+", "\n");
            if(s.endsWith("\n"))
                s = s.substring(0, s.length() - 1);
            System.out.println("\u6B63\u5728\u5C06\u6587\u672C\u5BF9\u9F50\u97F3\u9891");
            // Both model files are resolved under one configurable base that defaults to the
            // bundled en-us model; no third argument is passed.
            SpeechAligner speechaligner = new SpeechAligner(Settings.prefs.get("speech.model.path", "resource:/edu/cmu/sphinx/models/en-us") + "/en-us", Settings.prefs.get("speech.model.path", "resource:/edu/cmu/sphinx/models/en-us") + "/cmudict-en-us.dict", null);
            List list = speechaligner.align(url, s);
            // list holds the recognised words with their time frames in order, and arraylist keeps
            // only their spellings as the reference for the second alignment.
            ArrayList arraylist = new ArrayList();
            WordResult wordresult;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(wordresult.getWord().getSpelling()))
                wordresult = (WordResult)iterator.next();

            System.out.println("\u6B63\u5728\u5BF9\u9F50\u6587\u5B57");
            LongTextAligner longtextaligner = new LongTextAligner(arraylist, 2);
            // ai has one entry per expanded text word: either the index in list of the matching
            // recognised word or -1 where no match was found.
            int ai[] = longtextaligner.align(speechaligner.sentenceToWords(speechaligner.getTokenizer().expand(s)));
            System.out.println((new StringBuilder("\u8BED\u97F3\u5BF9\u9F50\u7ED3\u679C\u4E2DWordResult\u6570\u91CF\uff1a")).append(list.size()).toString());
            System.out.println((new StringBuilder("\u6587\u672C\u5BF9\u9F50\u5668\u8FD4\u56DE\u7684\u7ED3\u679C\u6570\u91CF\uff1a")).append(ai.length).toString());
            System.out.println("----------------aid----------------");
            // The loop below counts each line's words by splitting on whitespace, so lines and ai
            // stay in step only while the tokenizer's expansion produces the same word count per
            // line.
            String as[] = s.split("\n");
            // k1 is the current line, l1 the number of words consumed in it, i2 its word count, l
            // and l2 its start and end, and j1 the last matched index in list.
            int k1 = 0;
            int l1 = 0;
            int i2 = 0;
            long l = 0L;
            long l2 = 0L;
            int j1 = -1;
            // walk the aligned words line by line and collect each line's time span
            for(int i = 0; i < ai.length; i++)
            {
                // At the start of each line, the span is reset. Past the last line, i2 becomes
                // ai.length, which l1 cannot reach in the remaining iterations, so no further
                // segment is emitted.
                if(l1 == 0)
                {
                    if(k1 < as.length)
                        i2 = as[k1].split("\\s+").length;
                    else
                        i2 = ai.length;
                    l = 0L;
                    l2 = 0L;
                }
                if(ai[i] != -1)
                {
                    // A jump of more than one means the recognised words between two matches went
                    // unmatched, and their times are folded into the current line; e.g. j1 = 3 and
                    // ai[i] = 6 fold in words 4 and 5.
                    if(ai[i] - j1 > 1)
                    {
                        for(Iterator iterator1 = list.subList(j1 + 1, ai[i]).iterator(); iterator1.hasNext();)
                        {
                            WordResult wordresult1 = (WordResult)iterator1.next();
                            // 0 marks "no start yet", so the earliest start wins, and a word that
                            // truly starts at 0 is treated as unset.
                            if(l == 0L)
                                l = wordresult1.getTimeFrame().getStart();
                            else
                            if(wordresult1.getTimeFrame().getStart() < l)
                                l = wordresult1.getTimeFrame().getStart();
                            if(wordresult1.getTimeFrame().getEnd() > l2)
                                l2 = wordresult1.getTimeFrame().getEnd();
                        }

                    }
                    if(l == 0L)
                        l = ((WordResult)list.get(ai[i])).getTimeFrame().getStart();
                    else
                    if(((WordResult)list.get(ai[i])).getTimeFrame().getStart() < l)
                        l = ((WordResult)list.get(ai[i])).getTimeFrame().getStart();
                    if(((WordResult)list.get(ai[i])).getTimeFrame().getEnd() > l2)
                        l2 = ((WordResult)list.get(ai[i])).getTimeFrame().getEnd();
                    // j1 advances only on matched words, so a text word with -1 adds nothing to
                    // the span.
                    j1 = ai[i];
                }
                l1++;
                // Once the line's word count is reached, a segment with that line's text and span
                // is added; a line where nothing matched keeps l and l2 at 0.
                if(l1 == i2)
                {
                    Segment segment = new Segment(as[k1]);
                    segment.shiftTime(l);
                    segment.setEndTime(l2);
                    Timeline.getInstance().addSegment(segment, 1, true);
                    System.out.println(as[k1]);
                    l1 = 0;
                    k1++;
                }
            }

            System.out.println("----------------\u5C06\u5269\u4F59\u6570\u636E\u8F93\u51FA\uFF08\u4E00\u822C\u4E0D\u4F1A\u6709\uFF09----------------");
            // Recognised words after the last match are only printed, not added to the timeline;
            // e.g. with 10 words and j1 = 7, words 8 and 9 are printed.
            if(j1 >= 0 && list.size() - j1 > 1)
            {
                WordResult wordresult2;
                for(Iterator iterator2 = list.subList(j1 + 1, list.size()).iterator(); iterator2.hasNext(); System.out.format("+ %-25s [%s]\n", new Object[] {
                    wordresult2.getWord().getSpelling(), wordresult2.getTimeFrame()
                }))
                    wordresult2 = (WordResult)iterator2.next();

            }
        }
        catch(MalformedURLException malformedurlexception)
        {
            malformedurlexception.printStackTrace();
            return;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }
}
