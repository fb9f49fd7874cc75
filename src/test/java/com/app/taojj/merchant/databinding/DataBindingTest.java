/*
 * Checks the generated binding classes against the real layouts. The first test picks the binding
 * layouts by name prefix and root tag, inflates each one through DataBindingUtil, and asserts that
 * every final view or nested-binding field was filled. The other two tests set a bean on a binding
 * and read the text back after executePendingBindings. A plain Application keeps the app's own
 * start-up out of the way.
 */
package com.app.taojj.merchant.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.taojj.merchant.model.OrderNoticeBean;
import com.app.taojj.merchant.model.StoreNoticeBean;
import com.huanshou.taojj.merchant.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    /**
     * A field initialiser runs for each test instance, after Robolectric has set up that test's
     * application.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void everyLayoutInflatesIntoItsBindingWithEveryHeldView() throws Exception {
        // The public fields of R.layout are the layout ids, and getInt(null) reads each static
        // value.
        for (Field layout : R.layout.class.getFields()) {
            // the data-binding layouts are the app's ones whose root carries the "layout/NAME_0" tag
            if (!layout.getName().matches("(activity|bottom|dialog|fragment|goods|item|push|shop|title)_.*")
                    || !String.valueOf(inflater.inflate(layout.getInt(null), null, false).getTag()).startsWith("layout/")) {
                // Skips layouts with other prefixes and layouts whose root tag does not start with
                // "layout/". Each candidate is first inflated without binding only to read its
                // tag. String.valueOf turns a missing tag into "null", which then fails the prefix
                // test.
                continue;
            }
            // The FrameLayout parent gives the root real layout params, while false keeps the root
            // detached from it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), new FrameLayout(RuntimeEnvironment.getApplication()), false);
            assertNotNull(layout.getName(), binding);
            // Walks from the generated class up to, but not including, ViewDataBinding, so fields
            // declared on any binding base class in between are checked too.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field held : type.getDeclaredFields()) {
                    // Final instance fields typed as View or as a binding are the held views and
                    // included layouts; static fields and other types are skipped.
                    if (Modifier.isFinal(held.getModifiers()) && !Modifier.isStatic(held.getModifiers())
                            && (View.class.isAssignableFrom(held.getType()) || ViewDataBinding.class.isAssignableFrom(held.getType()))) {
                        held.setAccessible(true);
                        // The message names the layout and the field, as in
                        // item_order_notice.titleTv, so a failure points at the view that was not
                        // found.
                        assertNotNull(layout.getName() + "." + held.getName(), held.get(binding));
                    }
                }
            }
        }
    }

    @Test
    public void variableShowsOnItsViewAfterExecutePendingBindings() {
        OrderNoticeBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_order_notice, null, false);
        OrderNoticeBean notice = new OrderNoticeBean();
        notice.setTitle("订单已发货");
        binding.setOrderNotice(notice);
        // Bindings are applied lazily, so without this call the title would not yet have reached
        // titleTv.
        binding.executePendingBindings();
        assertEquals("订单已发货", binding.titleTv.getText().toString());
    }

    @Test
    public void fieldsHoldAndShowTheirOwnViews() {
        ModifyPhoneBaseBinding phone = DataBindingUtil.inflate(inflater, R.layout.activity_change_phone_new, null, false);
        // Comparing ids shows that each field holds its own view and not another view of the same
        // type.
        assertEquals(R.id.new_phone_text, phone.newPhoneText.getId());
        assertEquals(R.id.modify_text, phone.modifyText.getId());

        StoreNoticeBinding store = DataBindingUtil.inflate(inflater, R.layout.item_store_notice, null, false);
        StoreNoticeBean notice = new StoreNoticeBean();
        notice.setContent("买家请求降价");
        notice.setCreateTime("2019-06-01 10:00");
        store.setStoreNotice(notice);
        // One pass applies both values of the bean.
        store.executePendingBindings();
        assertEquals("买家请求降价", store.contentTv.getText().toString());
        assertEquals("2019-06-01 10:00", store.createTimeTv.getText().toString());
    }
}
