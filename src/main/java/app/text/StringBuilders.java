package app.text;

public class StringBuilders {

    /**
     * A builder that starts with s, ready for further appends.
     */
    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}
