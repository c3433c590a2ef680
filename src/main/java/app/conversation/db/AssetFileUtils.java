/*
 * Static helpers for text and stream handling: splitting a line on a separator while keeping
 * double-quoted runs whole, positioning a zip stream at its first entry, copying one stream into
 * another, and reading a whole stream into a string. The helpers share no state. Only the log tag
 * is common to them, and it is taken from SQLiteAssetHelper's simple class name.
 */
package app.conversation.db;

import android.util.Log;

import com.norrinia.conversationpro.data.datahelper.SQLiteAssetHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetFileUtils {

    public static final String TAG = SQLiteAssetHelper.class.getSimpleName();

    /**
     * Walks the characters once and flips insideQuotes at each double quote, so a separator ends a
     * piece only outside quotes. Quote characters stay in the output, each piece is trimmed, and a
     * piece that is empty before trimming is dropped. Example with ',': a,"b,c",,d gives [a,
     * "b,c", d].
     */
    public static List<String> splitQuoted(
            final String s,
            final char separator) {
        final List<String> result = new ArrayList<>();
        boolean insideQuotes = false;
        final char[] chars = s.toCharArray();
        StringBuilder current = new StringBuilder();

        for (int i = 0; i < s.length(); i++) {
            if (chars[i] == '"') {
                insideQuotes = !insideQuotes;
            }

            if (chars[i] == separator && !insideQuotes) {
                if (current.length() > 0) {
                    result.add(current.toString().trim());
                    current = new StringBuilder();
                }
            } else {
                current.append(chars[i]);
            }
        }

        if (current.length() > 0) {
            result.add(current.toString().trim());
        }

        return result;
    }


    /**
     * Returns the same stream positioned at the first entry's data, so reads yield that entry's
     * bytes. Returns null when the archive has no entry, and later entries are never reached here.
     */
    public static ZipInputStream openFirstZipEntry(final InputStream stream) throws IOException {
        final ZipInputStream zipInputStream = new ZipInputStream(stream);
        final ZipEntry zipEntry = zipInputStream.getNextEntry();
        if (zipEntry != null) {
            Log.w(TAG,
                    "extracting file: '" + zipEntry.getName() + "'...");
            return zipInputStream;
        }
        return null;
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, then closes both streams, also when
     * a read or write fails. Callers must not use either stream afterwards.
     */
    public static void copyStream(final InputStream is,
                                  final OutputStream os) throws IOException {
        final byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } finally {
            os.close();
            is.close();
        }
    }
    /**
     * The \A delimiter matches only at the start of input, so next() returns everything up to end
     * of stream as one token; on an empty stream next() throws NoSuchElementException.
     */
    public static String readAll(final InputStream stream) {
        return new Scanner(stream).useDelimiter("\\A").next();
    }



}
