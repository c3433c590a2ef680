/*
 * Holds a mount path and its read-only flag for StorageUtils' volume selection.
 */
package app.util;

public class StorageVolume {
    public final String path;
    public final boolean readOnly;
    
    public StorageVolume(String path, boolean primary, boolean readOnly, int index) {
        this.path = path;
        this.readOnly = readOnly;
    }
}
