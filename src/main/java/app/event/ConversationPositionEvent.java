package app.event;

/**
 * Asks the conversation and practice screens to run the line at position. Both screens post it
 * from their timers, and PracticeAdapter posts it when a spoken attempt is done.
 */
public class ConversationPositionEvent {
    public final int position;

    public ConversationPositionEvent(int position) {
        this.position = position;
    }
}
