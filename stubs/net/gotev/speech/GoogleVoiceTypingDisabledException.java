// Stand-in for the speech library's exception: thrown by Speech.startListening when the
// recognition service refuses to start (SecurityException from SpeechRecognizer.startListening).
package net.gotev.speech;

public class GoogleVoiceTypingDisabledException extends Exception {
}
