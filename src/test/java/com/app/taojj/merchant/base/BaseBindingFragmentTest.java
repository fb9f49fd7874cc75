/*
 * Checks that BaseBindingFragment still shows a layout that was not written for data binding. A
 * plain Application keeps the app's own start-up from running, and the fragment is added to the
 * content view of a bare FragmentActivity.
 */
package com.app.taojj.merchant.base;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.app.taojj.merchant.handlers.BaseBindingPresenter;
import com.huanshou.taojj.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBindingFragmentTest {

    /** A fragment whose layout is not a data-binding layout. */
    public static class PlainFragment extends BaseBindingFragment<ViewDataBinding> {
        @Override
        public int getLayoutId() {
            // This layout has no binding, but it holds the load_more_loading_view child that the
            // test looks for.
            return R.layout.brvah_quick_view_load_more;
        }

        @Override
        public BaseBindingPresenter createBindingHandler() {
            // Returns null, so the test also covers a fragment that has no binding handler.
            return null;
        }
    }

    @Test
    public void aLayoutWithoutBindingShowsAsPlainViews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainFragment fragment = new PlainFragment();
        // commitNow runs the transaction at once, so getView is already set when the assert runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.load_more_loading_view));
    }
}
