package com.mivirel.device;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivirel.device.ui.MainActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * A test of device pages, each opened from its tile on Home of a logged-in account.
 */
public abstract class DeviceTest extends CloudTest {

    /**
     * The phone number of the account every device test logs in with.
     */
    protected static final String ME = "13800000001";

    @Before
    public void account() {
        // JUnit runs the superclass's @Before first, so the server already exists here.
        server.addAccount(ME, "secret1");
    }

    protected Activity home() {
        Activity main = logIn(openLogin(), ME, "secret1");
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Taps the tile of the named device on Home and returns the screen it opens. */
    protected static Activity openTile(Activity main, String name) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Only tiles laid out on screen are children, so a tile further down is not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tv = (TextView) grid.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                // The click goes to ll_item inside the tile, not to the tile's root view.
                grid.getChildAt(i).findViewById(R.id.ll_item).performClick();
                return AppHost.settle(main);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    protected static java.util.List<String> tileNames(Activity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tv = (TextView) grid.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null) {
                names.add(tv.getText().toString());
            }
        }
        return names;
    }

    protected Activity openDevice(String devCode, String devType, String devModel, String name) {
        // Added before logging in, so Home's first load already shows the tile.
        server.addDevice(ME, devCode, devType, devModel, name);
        return openTile(home(), name);
    }

    /** Taps the view with the given id in the latest dialog. */
    protected static Activity clickInDialog(Activity activity, int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return AppHost.settle(activity);
    }

    /** Taps the row with the given text in the latest dialog. */
    protected static Activity clickTextInDialog(Activity activity, String text) {
        // The latest dialog shown anywhere in the test, not only one belonging to this activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), text);
        if (row == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        row.performClick();
        return AppHost.settle(activity);
    }

    private static View find(View view, String text) {
        // The whole text must match, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the page's device menu from the toolbar button. */
    protected static Activity openMenu(Activity page) {
        return AppHost.click(page, R.id.tv_button);
    }

    protected String config(String devCode, String field) {
        // Values come back as strings. A missing device throws here.
        return server.device(devCode).getJSONObject("config").getString(field);
    }
}
