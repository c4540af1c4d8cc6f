package com.anupcowkur.reservoir;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Stand-in for the Reservoir key-value cache (not served): each key's object is kept as JSON in
 * its own file under the folder given to init. Callbacks run before the call returns.
 */
public class Reservoir {

    private static File folder;
    private static final Gson GSON = new Gson();

    /**
     * maxSize is ignored here, while the library caps its disk cache at that size.
     */
    public static synchronized void init(Context context, long maxSize) {
        folder = new File(context.getCacheDir(), "reservoir");
        folder.mkdirs();
    }

    public static boolean contains(String key) throws IOException {
        return file(key).exists();
    }

    public static void putAsync(String key, Object object, ReservoirPutCallback callback) {
        try {
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                out.write(GSON.toJson(object).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            callback.onSuccess();
        } catch (IOException e) {
            callback.onFailure(e);
        }
    }

    public static <T> void getAsync(String key, Type type, ReservoirGetCallback<T> callback) {
        try {
            File file = file(key);
            if (!file.exists()) {
                throw new IOException("no object for " + key);
            }
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < bytes.length) {
                    read += in.read(bytes, read, bytes.length - read);
                }
            } finally {
                in.close();
            }
            T object = GSON.fromJson(new String(bytes, "UTF-8"), type);
            callback.onSuccess(object);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    public static void deleteAsync(String key, ReservoirDeleteCallback callback) {
        try {
            File file = file(key);
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot delete " + key);
            }
            callback.onSuccess();
        } catch (IOException e) {
            callback.onFailure(e);
        }
    }

    private static File file(String key) throws IOException {
        if (folder == null) {
            throw new IOException("Reservoir.init was not called");
        }
        return new File(folder, key);
    }
}
