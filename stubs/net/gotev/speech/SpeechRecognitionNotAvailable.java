// Stand-in for the speech library's exception: thrown by Speech.startListening when
// android.speech.SpeechRecognizer.isRecognitionAvailable says no recognition service is present.
package net.gotev.speech;

public class SpeechRecognitionNotAvailable extends Exception {
}
