/*
 * Holds a fixed table of eight int indexes for shared read access.
 */
package app.speech;

public class ToneIndexes {

	public static final int[] INDEXES = { 3, 4, 7, 11, 12, 20, 23, 28 };
}
