// Stand-in for the speech library's exception: thrown by e.a.a.d_2.a(e_2) when
// android.speech.SpeechRecognizer.isRecognitionAvailable says no recognition service is present.
package net.gotev.speech;

public class SpeechRecognitionNotAvailable extends Exception {
}
