package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's option picker (not served): a dialog with one wheel per list;
 * confirming reports the chosen position of each wheel.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<List<String>> lists = new ArrayList<>();
    private final List<NumberPicker> wheels = new ArrayList<>();
    /**
     * There is no three-argument setSelectOptions here, unlike the library, so a third wheel
     * always starts at its first item.
     */
    private int[] selected = new int[3];
    private AlertDialog dialog;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<String> items) {
        setNPicker(items, null, null);
    }

    public void setNPicker(List<String> first, List<String> second, List<String> third) {
        lists.clear();
        for (List<String> list : new List[]{first, second, third}) {
            if (list != null) {
                lists.add(list);
            }
        }
    }

    public void setSelectOptions(int option1) {
        selected[0] = Math.max(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = Math.max(option1, 0);
        selected[1] = Math.max(option2, 0);
    }

    /** The wheels of the shown dialog, one per list. */
    public List<NumberPicker> getWheels() {
        return wheels;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        wheels.clear();
        for (int i = 0; i < lists.size(); i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(0);
            wheel.setMaxValue(lists.get(i).size() - 1);
            wheel.setDisplayedValues(lists.get(i).toArray(new String[0]));
            wheel.setValue(Math.min(selected[i], lists.get(i).size() - 1));
            wheels.add(wheel);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int[] values = new int[3];
                        for (int i = 0; i < wheels.size(); i++) {
                            values[i] = wheels.get(i).getValue();
                        }
                        listener.onOptionsSelect(values[0], values[1], values[2], null);
                    }
                })
                .create();
        dialog.show();
    }
}
