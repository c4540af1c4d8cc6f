package com.mivirel.device;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ui.mine.message.MessageDetailActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends DeviceTest {

    /**
     * Pushes a notice to this client through the test server. If the server does not accept the
     * push, the test stops here.
     */
    private void notice(int msgType, String content) {
        JSONObject push = new JSONObject().fluentPut("alert", 1).fluentPut("msgType", msgType)
                .fluentPut("time", "2026-12-12 08:00:00").fluentPut("notice", new JSONObject().fluentPut("content", content));
        assertEquals(true, server.push(App.clientId, push));
    }

    /** The rows of the tab at the position, after a pull to refresh. */
    private static int rows(Activity messages, int tab) {
        // This assumes the fragment manager lists the pager's fragments in tab order, so index
        // `tab` is that tab's fragment.
        Fragment fragment = ((FragmentActivity) messages).getSupportFragmentManager().getFragments().get(tab);
        ListView list = (ListView) fragment.getView().findViewById(R.id.autoload_listview);
        // The autoload list's adapter also counts its loading footer, so the footer is subtracted
        // to leave only the rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void pushedNoticesShowByTypeOpenAndClearingEmptiesOnlyTheTabShown() {
        Activity main = home();
        notice(1, "有人开门");
        notice(3, "服务到期提醒");
        AppHost.settle(main);
        AppHost.click(main, R.id.tv_tab_mine);
        Activity messages = AppHost.click(main, R.id.tv_messages);
        ViewPager pager = (ViewPager) messages.findViewById(R.id.view_pager);
        // With a limit of 3, every tab up to three pages away from the current one stays created,
        // so tab 3 has a view while tab 0 is shown.
        pager.setOffscreenPageLimit(3);
        AppHost.settle(messages);
        // Tab 0 lists both pushed notices, and tabs 1 and 3 get one each.
        assertEquals(2, rows(messages, 0));
        assertEquals(1, rows(messages, 1));
        assertEquals(1, rows(messages, 3));

        Fragment safe = ((FragmentActivity) messages).getSupportFragmentManager().getFragments().get(1);
        ListView list = (ListView) safe.getView().findViewById(R.id.autoload_listview);
        list.performItemClick(null, 0, 0);
        Activity detail = AppHost.settle(messages);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertEquals("有人开门", AppHost.text(detail, R.id.tv_content));
        detail.finish();

        pager.setCurrentItem(1);
        AppHost.settle(messages);
        // The button clears only the tab now shown. Tab 3 keeps its notice, and tab 0 shows just
        // the other notice when the screen opens again.
        messages.findViewById(R.id.tv_button).performClick();
        AppHost.settle(messages);
        assertEquals(0, rows(messages, 1));
        assertEquals(1, rows(messages, 3));
        messages.finish();
        Activity again = AppHost.click(main, R.id.tv_messages);
        assertEquals(1, rows(again, 0));
    }
}
