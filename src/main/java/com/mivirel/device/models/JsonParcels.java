package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcels a model as its JSON, for the models that screens hand each other in intents.
 */
public class JsonParcels<T> implements Parcelable.Creator<T> {

    private final Class<T> type;

    public JsonParcels(Class<T> type) {
        this.type = type;
    }

    public static void write(Parcel dest, Object model) {
        // One string per model, so write and createFromParcel must stay paired on the same Parcel.
        dest.writeString(new Gson().toJson(model));
    }

    @Override
    public T createFromParcel(Parcel in) {
        return new Gson().fromJson(in.readString(), type);
    }

    @Override
    public T[] newArray(int size) {
        // Array.newInstance builds a real array of the given class, so the cast holds.
        return (T[]) Array.newInstance(type, size);
    }
}
