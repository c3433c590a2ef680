/*
 * Picks a directory on a volume with more than requiredFreeSpace bytes free and creates dir inside
 * it. Candidates are checked in order and each later match replaces the earlier one: the app's
 * external files dirs (or, before KitKat, writable volumes read from /proc/mounts), then primary
 * external storage, then internal files only if nothing matched and fallbackInternal is set. It
 * returns null when nothing fits or the folder can't be created, and rethrows any throwable
 * unchanged.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StorageUtils {

    @SuppressLint("NewApi")
    public static File getStorageDirectory(Context context, String dir, long requiredFreeSpace, boolean fallbackInternal) {
        try {
            // A null context or dir gives null without touching storage.
            if (context != null && dir != null) {
                List<File> dirList = new ArrayList();
                File freeSave;
                File externalCache;
                int i;

                String line;
                ArrayList listPath;
                String device;
                boolean deviceHasImprovedAPI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                if (deviceHasImprovedAPI) {
                    File[] fs = context.getExternalFilesDirs(null);
                    if (fs != null) {
                        freeSave = null;

                        // The loop does not break, so the last entry with enough space wins over
                        // earlier ones.
                        for (int index = 0; index < fs.length; ++index) {
                            externalCache = fs[index];
                            if (externalCache != null && externalCache.getFreeSpace() > requiredFreeSpace) {
                                freeSave = externalCache;
                            }
                        }
                    } else {
                        freeSave = null;
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    freeSave = null;
                    List list = new ArrayList();
                    String sdCard = Environment.getExternalStorageDirectory().getPath();
                    String status = Environment.getExternalStorageState();

                    boolean notRemovable = !Environment.isExternalStorageRemovable();
                    boolean mounted = status.equals(Environment.MEDIA_MOUNTED) || status.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
                    boolean mountedReadOnly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
                    BufferedReader bufReader = null;
                    // collect candidate volumes from the mount table
                    try {
                        listPath = new ArrayList();
                        bufReader = new BufferedReader(new FileReader("/proc/mounts"));
                        Log.d("StorageUtils", "/proc/mounts");
                        i = 1;

                        while((line = bufReader.readLine()) != null) {
                            Log.d("StorageUtils", line);
                            // Only lines mentioning vfat or /mnt are considered, and each device
                            // is taken once; the second space-separated token is split on commas
                            // and an ro piece marks the entry read-only.
                            if (line.contains("vfat") || line.contains("/mnt")) {
                                StringTokenizer tokens = new StringTokenizer(line, " ");
                                device = tokens.nextToken();
                                if (!listPath.contains(device)) {
                                    StringTokenizer flags = new StringTokenizer(tokens.nextToken(), ",");
                                    boolean flagAdd = true;

                                    while(flags.hasMoreTokens()) {
                                        String flag = flags.nextToken();
                                        if (flag.equals("ro")) {
                                            flagAdd = false;
                                            break;
                                        }
                                    }

                                    // The primary storage path is placed first with index -1;
                                    // other vold block devices, except secure, asec, obb,
                                    // device-mapper and tmpfs mounts, are appended with indexes 1,
                                    // 2, 3 in the order found.
                                    if (device.equals(sdCard)) {
                                        listPath.add(sdCard);
                                        list.add(0, new StorageVolume(sdCard, notRemovable, !flagAdd, -1));
                                    } else if (line.contains("/dev/block/vold") && (!line.contains("/mnt/secure") && !line.contains("/mnt/asec") && !line.contains("/mnt/obb") && !line.contains("/dev/mapper") && !line.contains("tmpfs"))) {
                                        listPath.add(device);
                                        list.add(new StorageVolume(device, false, !flagAdd, i++));
                                    }
                                }
                            }
                        }

                        // If the mount table never named the primary path but it is mounted, it is
                        // still added first, marked read-only when its state says so.
                        if (!listPath.contains(sdCard) && mounted) {
                            list.add(0, new StorageVolume(sdCard, notRemovable, mountedReadOnly, -1));
                        }
                    } catch (FileNotFoundException e) {
                        // A read error is only logged; volumes gathered before it are still
                        // considered below.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            bufReader.close();
                        } catch (Exception e) {
                        }
                    }

                    Iterator volumeIterator = list.iterator();

                    while(volumeIterator.hasNext()) {
                        StorageVolume s = (StorageVolume)volumeIterator.next();
                        // Only writable, non-read-only volumes become candidates; the next loop
                        // again keeps the last one with enough free space.
                        if (!s.readOnly) {
                            File f = new File(s.path);
                            if (f.canWrite()) {
                                dirList.add(f);
                            }
                        }
                    }

                    Iterator dirIterator = dirList.iterator();

                    while(dirIterator.hasNext()) {
                        externalCache = (File)dirIterator.next();
                        if (externalCache != null && externalCache.getFreeSpace() > requiredFreeSpace) {
                            freeSave = externalCache;
                        }
                    }
                } else {
                    freeSave = null;
                }

                // This check runs on every path and overrides any earlier pick, so primary
                // external storage wins whenever it has enough space.
                externalCache = Environment.getExternalStorageDirectory();
                if (externalCache != null && externalCache.getFreeSpace() > requiredFreeSpace) {
                    freeSave = externalCache;
                }

                // Internal storage is tried only when no external candidate qualified and the
                // caller allowed it.
                if (fallbackInternal && freeSave == null) {
                    externalCache = context.getFilesDir();
                    if (externalCache != null && externalCache.getFreeSpace() > requiredFreeSpace) {
                        freeSave = externalCache;
                    }
                }

                if (freeSave != null) {
                    freeSave = new File(freeSave, dir);
                    // An existing folder is reused; if it is missing and mkdirs fails the result
                    // is null, not the parent volume.
                    if (!freeSave.exists() && !freeSave.mkdirs()) {
                        freeSave = null;
                    }
                }

                return freeSave;
            } else {
                return null;
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }
    /**
     * The unchecked cast lets a checked exception leave the method without being declared or
     * wrapped; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T)t;
    }
}
