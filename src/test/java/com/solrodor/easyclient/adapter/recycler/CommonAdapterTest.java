/*
 * Checks CommonAdapter inside a RecyclerView on a Robolectric activity. The anonymous convert
 * writes each string into the item_contact row's name_tv, and the click listener records the
 * position and item of the tapped row. Both rows fit in the 480×800 layout, so both are bound and
 * can be checked.
 */
package com.solrodor.easyclient.adapter.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.easyclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void rowsAreFilledByConvertAndATapHandsOnItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, R.layout.item_contact, Arrays.asList("甲", "乙")) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.name_tv, item);
            }
        };
        // Each tap is recorded as position followed by item, so "1乙" proves that both the index
        // and the item of the second row arrived.
        final List<String> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String item, int position) {
                tapped.add(position + item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String item, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);
        // Measuring and laying out by hand makes the RecyclerView create and bind its rows within
        // the test, with no real frame pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("乙", ((TextView) list.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        // Clicks the row view itself, not name_tv, so the adapter's row-level click handling is
        // what gets tested.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1乙"), tapped);
    }
}
