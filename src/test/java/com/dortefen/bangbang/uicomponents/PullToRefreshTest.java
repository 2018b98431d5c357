package com.dortefen.bangbang.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Lists: pulling a list down past its header calls its refresh listener; a short pull does not. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private final List<String> calls = new ArrayList<>();

    private PullToRefreshListView showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity);
        // Two rows fit in the view, so the list is at its top and a downward pull is allowed.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // Both directions are enabled. The tests check that only the down listener runs.
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                calls.add("down:" + refreshView.isHeaderShown());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                calls.add("up");
            }
        });
        // A fixed 1000 px height gives the list a size when laid out. The idle below runs that
        // layout.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        ShadowLooper.idleMainLooper();
        return list;
    }

    /**
     * A press at y=100, then ten moves of a tenth of the distance each, 10 ms apart, then a
     * release at 100 + distance. For 600 the moves reach 160, 220, … 700.
     */
    private static void drag(PullToRefreshListView list, float distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + distance * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void pullingDownCallsTheRefreshListener() {
        PullToRefreshListView list = showList();

        // 600 px reaches past the header; the short test's 40 px does not.
        drag(list, 600);

        assertEquals(List.of("down:true"), calls);
        assertTrue(list.isRefreshing());
        // The listener does not end the refresh; onRefreshComplete does.
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
    }

    @Test
    public void shortPullDoesNotRefresh() {
        PullToRefreshListView list = showList();

        drag(list, 40);

        assertTrue(calls.isEmpty());
        assertFalse(list.isRefreshing());
    }
}
