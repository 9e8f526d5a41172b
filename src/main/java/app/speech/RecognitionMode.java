/*
 * Selects how SpeechRecognitionTask builds segment text from a recognition result.
 */
package app.speech;

public enum RecognitionMode
{
    CombineWords, UseHypothesis, UseBest3
}
