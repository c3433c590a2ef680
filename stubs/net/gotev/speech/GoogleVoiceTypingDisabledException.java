// Stand-in for the speech library's exception: thrown by e.a.a.d_2.a(e_2) when the recognition
// service refuses to start (SecurityException from SpeechRecognizer.startListening).
package net.gotev.speech;

public class GoogleVoiceTypingDisabledException extends Exception {
}
