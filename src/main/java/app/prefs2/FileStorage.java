/*
 * Stores one serialized CacheEntry per key as a private file in the app's files directory, named
 * by the key. writeEntry wraps a value with the current time and serializes it, and readEntry
 * deserializes it back, returning null when the file is absent or unreadable. I/O errors are
 * printed rather than thrown.
 */
package app.prefs2;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import timber.log.Timber;

public class FileStorage {

    private final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    public CacheEntry readEntry(String key) {
        CacheEntry entry = null;
        FileInputStream inputStream;
        try {
            // Android's getFileStreamPath throws IllegalArgumentException for names containing a
            // path separator, so keys must be plain file names.
            File cacheFile = context.getFileStreamPath(key);
            if (!cacheFile.exists()) {
                return entry;
            }

            inputStream = context.openFileInput(key);
            ObjectInputStream in = new ObjectInputStream(inputStream);

            Object inValue;
            try {
                inValue = in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                in.close();
                return null;
            }

            in.close();

            // A file holding an object other than a CacheEntry makes this cast throw
            // ClassCastException, which the IOException handler does not catch.
            entry = (CacheEntry) inValue;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entry;
    }

    public void deleteExcept(List<String> except) {
        // An empty name resolves to the files directory itself, whose entries are scanned below.
        File directory = context.getFileStreamPath("");
        if (!directory.exists()) {
            return;
        }
        for (File aFList : directory.listFiles()) {
            if (aFList == null || !aFList.exists()) {
                continue;
            }
            // A null list means every file in the directory is deleted.
            if (except != null && except.contains(aFList.getName())) {
                continue;
            }

            boolean deletedFile = aFList.delete();
            if (deletedFile) {
                Timber.d(String.format("Deleted: %s", aFList.getName()));
            }
        }
    }

    public boolean deleteFile(String key) {
        File file = context.getFileStreamPath(key);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public void writeEntry(String key, Object value) {
        try {
            CacheEntry entry = new CacheEntry(value);
            FileOutputStream fstream = context.openFileOutput(key, Context.MODE_PRIVATE);
            try {
                ObjectOutputStream out = new ObjectOutputStream(fstream);
                out.writeObject(entry);
                out.close();
            } catch (IOException e) {
                fstream.close();
                context.deleteFile(key);
                throw e;
            }
            fstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
