/*
 * Keeps lists of items in Reservoir's disk cache under string keys, with a singleton holding an
 * in-memory list used while appending. put appends one item by reading the stored list, replacing
 * the memory list with it, adding the item and writing the whole list back asynchronously. putList
 * overwrites a key with a given list. loadTyped reads a key back, decoding the stored value as a
 * list of MessageModel.
 */
package com.mivirel.device.utils;

import android.util.Log;

import com.anupcowkur.reservoir.ReservoirDeleteCallback;
import com.anupcowkur.reservoir.ReservoirGetCallback;
import com.anupcowkur.reservoir.ReservoirPutCallback;
import com.anupcowkur.reservoir.Reservoir;
import com.mivirel.device.models.local.MessageModel;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataCache<T> {
    public static final String MESSAGE_LIST = "message_list";

    private static DataCache instance = null;

    /**
     * Shared by every put on the singleton, whatever the key; each put clears it and refills it
     * from the stored list before adding.
     */
    private List<T> dataList = new ArrayList<>();

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * from both creating it.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    private void saveAndPersist(T object, final String key) {
        dataList.add(object);
        // Writes the whole list, not just the new item, so the key ends up holding the full list.
        persistList(dataList, key);
    }

    private void persistList(final List<T> list, final String key) {
        Reservoir.putAsync(key, list, new ReservoirPutCallback() {
            @Override
            public void onSuccess() {
                // Only success is logged; a failed write is dropped without telling the caller.
                Log.i("reservoir", "reservoir:dataList:" + list.size());
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void put(final T object, final String key) {
        try {
            // A missing key means there is nothing to merge, so the item starts a new one-element
            // list; an IOException from contains is swallowed and nothing is stored.
            if (!Reservoir.contains(key)) {
                dataList.clear();
                saveAndPersist(object, key);
            } else {
                // The stored list is decoded as a list of MessageModel, and the append happens
                // only in onSuccess, so a failed read drops the item.
                Reservoir.getAsync(key, new TypeToken<List<MessageModel>>() {
                }.getType(), new ReservoirGetCallback<List<T>>() {
                    @Override
                    public void onFailure(Exception e) {
                    }

                    @Override
                    public void onSuccess(List<T> msgList) {
                        Log.i("reservoir", "reservoir:msgList:" + msgList.size());
                        dataList.clear();
                        dataList.addAll(msgList);
                        saveAndPersist(object, key);
                    }
                });
            }
        } catch (IOException e) {
        }
    }

    public void clear(final String key, ReservoirDeleteCallback actionCallback) {
        Reservoir.deleteAsync(key, actionCallback);
    }

    public void loadTyped(String key, ReservoirGetCallback dataCallback) {
        Reservoir.getAsync(key, new TypeToken<List<MessageModel>>() {
        }.getType(), dataCallback);
    }

    public void putList(final List<T> list, final String key) {
        try {
            // When the key is absent a delete is still issued, and the list is written only once
            // that delete reports success; otherwise the list overwrites the stored value at once.
            if (!Reservoir.contains(key)) {
                clear(key, new ReservoirDeleteCallback() {
                    @Override
                    public void onSuccess() {
                        persistList(list, key);
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            } else {
                persistList(list, key);
            }
        } catch (IOException e) {
        }
    }
}
