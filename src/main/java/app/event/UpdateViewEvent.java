package app.event;

/**
 * Sent to the learn pages. With updateText the page at position shows text as its meaning;
 * otherwise the event carries the hide-transcription switch for every page.
 */
public class UpdateViewEvent {
    public boolean updateText;
    public String text;
    public int position;
    public boolean hideTranscription;

    public UpdateViewEvent(boolean updateText, String text, int position) {
        this.updateText = updateText;
        this.text = text;
        this.position = position;
    }

    public UpdateViewEvent(boolean hideTranscription) {
        this.hideTranscription = hideTranscription;
    }
}
