// Stand-in for the speech library's SpeechDelegate (shrunk name kept). The stand-in Speech
// (d_2) calls these on the main thread from android.speech's RecognitionListener.
package e.a.a;

import java.util.List;

public interface e_2 {
    // The recognizer is ready / speech began.
    void a();

    // Partial results while the user speaks.
    void a(List<String> results);

    // Input level (RMS dB).
    void a(float value);

    // Final result: the best match, or "" when nothing was recognized or an error ended it.
    void a(String result);
}
