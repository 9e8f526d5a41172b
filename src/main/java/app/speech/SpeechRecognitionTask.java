/*
 * Transcribes the audio file named by the JSON "file" key with a Sphinx stream recognizer and adds
 * one timeline segment per recognised result. Each result's non-filler words set the segment's
 * start and end. Its text is chosen by the static recognitionMode, which is UseHypothesis. Results
 * are read until the recognizer returns null; then recognition stops and the elapsed seconds are
 * printed. I/O errors are printed, and the base run() still executes.
 */
package app.speech;

import Settings.Settings;
import app.daltanix.JsonHolderThread;

import app.ui.Segment;

import edu.cmu.sphinx.api.Configuration;
import edu.cmu.sphinx.api.SpeechResult;
import edu.cmu.sphinx.api.StreamSpeechRecognizer;
import edu.cmu.sphinx.result.WordResult;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import app.subtitle.Timeline;

public final class SpeechRecognitionTask extends JsonHolderThread
{

    public SpeechRecognitionTask()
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
            System.out.println("\u6B63\u5728\u52A0\u8F7D\u6A21\u578B\u2026");
            Configuration configuration = new Configuration();
            // All three model files share one configurable base path, which defaults to the
            // bundled en-us model.
            configuration.setAcousticModelPath(Settings.prefs.get("speech.model.path", "resource:/edu/cmu/sphinx/models/en-us") + "/en-us");
            configuration.setDictionaryPath(Settings.prefs.get("speech.model.path", "resource:/edu/cmu/sphinx/models/en-us") + "/cmudict-en-us.dict");
            configuration.setLanguageModelPath(Settings.prefs.get("speech.model.path", "resource:/edu/cmu/sphinx/models/en-us") + "/en-us.lm.bin");
            System.out.println("\u6A21\u578B\u52A0\u8F7D\u5B8C\u6210\uFF01\n\u6B63\u5728\u521D\u59CB\u5316\u8BC6\u522B\u5668\u2026\u2026");
            StreamSpeechRecognizer streamspeechrecognizer = new StreamSpeechRecognizer(configuration);
            FileInputStream fileinputstream = new FileInputStream(getJson().get("file").getAsString());
            // skip the 44-byte WAV header
            fileinputstream.skip(44L);
            System.out.println("\u5F00\u59CB\u8BC6\u522B\u2026");
            long l = System.currentTimeMillis();
            streamspeechrecognizer.startRecognition(fileinputstream);
            do
            {
                SpeechResult speechresult;
                if((speechresult = streamspeechrecognizer.getResult()) == null)
                    break;
                long l1 = 0L;
                long l2 = 0L;
                Iterator iterator = speechresult.getResult().getTimedBestResult(false).iterator(); // getWords() of sphinx4 5prealpha throws in Lattice.getWordResultPath
                do
                {
                    if(!iterator.hasNext())
                        break;
                    WordResult wordresult;
                    if(!isFiller(wordresult = (WordResult)iterator.next()))
                    {
                        // Tracks the earliest non-filler start and the latest end; a result made
                        // only of fillers leaves both at 0.
                        if(l1 == 0L)
                            l1 = wordresult.getTimeFrame().getStart();
                        else
                        if(wordresult.getTimeFrame().getStart() < l1)
                            l1 = wordresult.getTimeFrame().getStart();
                        if(wordresult.getTimeFrame().getEnd() > l2)
                            l2 = wordresult.getTimeFrame().getEnd();
                        System.out.println(wordresult);
                    }
                } while(true);
                Segment segment;
                (segment = new Segment("")).shiftTime(l1);
                segment.setEndTime(l2);
                if(recognitionMode == RecognitionMode.CombineWords)
                {
                    StringBuilder stringbuilder = new StringBuilder();
                    // Non-filler words are joined through their string form, each followed by a
                    // space, e.g. "hello world ".
                    Iterator iterator1 = speechresult.getResult().getTimedBestResult(false).iterator();
                    do
                    {
                        if(!iterator1.hasNext())
                            break;
                        WordResult wordresult1;
                        if(!isFiller(wordresult1 = (WordResult)iterator1.next()))
                            stringbuilder.append(wordresult1.getWord()).append(" ");
                    } while(true);
                    segment.updateTextAsync(stringbuilder.toString());
                } else
                if(recognitionMode == RecognitionMode.UseHypothesis)
                    segment.updateTextAsync(speechresult.getHypothesis());
                else
                if(recognitionMode == RecognitionMode.UseBest3);
                // The segment is added even when every word was a filler, giving a span from 0 to
                // 0.
                Timeline.getInstance().addSegment(segment, 1, true);
            } while(true);
            streamspeechrecognizer.stopRecognition();
            long l3 = System.currentTimeMillis();
            System.out.println("\n\u8BC6\u522B\u7ED3\u675F");
            // Integer division drops the fraction, e.g. 2500 ms prints as 2.
            System.out.println((new StringBuilder("\u5171\u8017\u65F6\uFF1A")).append((l3 - l) / 1000L).append("\u79D2").toString());
        }
        catch(FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        // Reached both after success and after a caught I/O error.
        super.run();
    }

    private static boolean isFiller(WordResult wordresult)
    {
        // Exact, case-sensitive matches against the five listed filler tokens; any other spelling
        // counts as a word.
        if(wordresult.getWord().getSpelling().equals("<sil>") || wordresult.getWord().getSpelling().equals("[NOISE]") || wordresult.getWord().getSpelling().equals("[UM]") || wordresult.getWord().getSpelling().equals("[BREATH]") || wordresult.getWord().getSpelling().equals("[SMACK]"))
            return true;
        else
            return false;
    }

    /**
     * Assigned only in the static initialiser below, so every task uses UseHypothesis.
     */
    private static RecognitionMode recognitionMode;

    static 
    {
        recognitionMode = RecognitionMode.UseHypothesis;
    }
}
