package com.mivirel.device.utils;

import android.util.Log;

import com.a.a.c;
import com.a.a.e;
import com.a.a.f;
import com.a.a.g;
import com.mivirel.device.models.local.MessageModel;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataCache<T> {
    public static final String MESSAGE_LIST = "message_list";

    private static DataCache instance = null;

    private List<T> dataList = new ArrayList<>();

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
        persistList(dataList, key);
    }

    private void persistList(final List<T> list, final String key) {
        c.a(key, list, new g() {
            @Override
            public void a() {
                Log.i("reservoir", "reservoir:dataList:" + list.size());
            }

            @Override
            public void a(Exception e) {

            }
        });
    }

    public void put(final T object, final String key) {
        try {
            if (!c.a(key)) {
                saveAndPersist(object, key);
            } else {
                c.a(key, new TypeToken<List<MessageModel>>() {
                }.getType(), new f<List<T>>() {
                    @Override
                    public void a(Exception e) {
                    }

                    @Override
                    public void a(List<T> msgList) {
                        Log.i("reservoir", "reservoir:msgList:" + msgList.size());
                        if (msgList.size() > 0) {
                            dataList.clear();
                            dataList.addAll(msgList);
                        }
                        saveAndPersist(object, key);
                    }
                });
            }
        } catch (IOException e) {
        }
    }

    public void load(final String key, e actionCallback) {
        c.a(key, actionCallback);
    }

    public void loadTyped(String key, f dataCallback) {
        c.a(key, new TypeToken<List<MessageModel>>() {
        }.getType(), dataCallback);
    }

    public void putList(final List<T> list, final String key) {
        try {
            if (!c.a(key)) {
                load(key, new e() {
                    @Override
                    public void a() {
                        persistList(list, key);
                    }

                    @Override
                    public void a(Exception e) {

                    }
                });
            } else {
                persistList(list, key);
            }
        } catch (IOException e) {
        }
    }
}
