/*
 * Checks that MultiTypeDelegate returns the fallback layout id 404 when an item's view type has no
 * layout registered.
 */
package com.app.taojj.merchant.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTypeDelegateTest {

    @Test
    public void anUnmappedViewTypeGivesTheFallbackLayout() {
        MultiTypeDelegate<String> delegate = new MultiTypeDelegate<String>() {
            @Override
            protected int getItemType(String item) {
                return item.length();
            }
        };
        // "goods" has length 5, so getItemType gives type 5; no layout was registered for it, and
        // getLayoutId falls back to 404.
        assertEquals(404, delegate.getLayoutId(delegate.getItemViewType(Arrays.asList("goods"), 0)));
    }
}
