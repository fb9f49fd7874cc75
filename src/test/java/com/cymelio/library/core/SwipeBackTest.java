/*
 * Checks the swipe-back library under Robolectric. Its resource ids must resolve to the named
 * swipe-back resources. A drag from the left edge must finish the activity, and the window must
 * turn translucent during a drag and opaque again after the content slides back. Each test
 * attaches SwipeBack to a bare activity and takes the SwipePanelLayout as the decor view's first
 * child. It gives the panel a fixed 320 by 480 layout and feeds it synthetic touches through
 * touch. Settling after release is driven by calling computeScroll and idling the main looper in
 * 16 ms frames, capped at 100 frames.
 */
package com.cymelio.library.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackTest {

    /**
     * Builds one single-pointer event at y=200, with down time 0 and the current uptime as event
     * time. It dispatches the event and recycles it. It then advances the Robolectric clock 16 ms,
     * so successive events are one frame apart, as a drag sampled per frame would be.
     */
    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
    }

    @Test
    public void swipingFromTheLeftEdgeFinishesTheActivity() {
        // Both tests call init with the application before attach.
        SwipeBack.init(RuntimeEnvironment.getApplication());
        // the fixed ids of ResourceIds name the swipe-back resources
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.huanshou.taojj.merchant:drawable/maven_swipeback_shadow",
                resources.getResourceName(ResourceIds.Drawable.maven_swipeback_shadow));
        assertEquals("com.huanshou.taojj.merchant:anim/maven_swipeback_translucent_enter",
                resources.getResourceName(ResourceIds.Anim.maven_swipeback_translucent_enter));
        assertEquals("com.huanshou.taojj.merchant:anim/maven_swipeback_translucent_exit",
                resources.getResourceName(ResourceIds.Anim.maven_swipeback_translucent_exit));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeBack.attach(activity);
        View panel = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        assertTrue(panel instanceof SwipePanelLayout);
        // Laid out by hand to a known 320 px width, against which the drag distances in this test
        // are measured.
        panel.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 320, 480);

        // Down 2 px from the left edge, then ten moves in 20 px steps, ending at x=200 with the
        // finger still down.
        touch(panel, MotionEvent.ACTION_DOWN, 2);
        for (int x = 20; x <= 200; x += 20) {
            touch(panel, MotionEvent.ACTION_MOVE, x);
        }
        // Dragging alone must not finish the activity; finishing is expected only after release.
        assertFalse(activity.isFinishing());
        touch(panel, MotionEvent.ACTION_UP, 200);
        // At most 100 frames, 1.6 s of simulated time, and the loop stops as soon as the activity
        // reports finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            panel.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(activity.isFinishing());
    }

    /** Records the window's translucency, which SwipeBack switches through these methods. */
    public static class TranslucentActivity extends Activity {
        /**
         * Set by the two overrides below and read directly by the test; nothing else changes it.
         */
        boolean translucent;

        @Override
        public boolean convertToTranslucent(TranslucentConversionListener callback, ActivityOptions options) {
            // Reports the conversion as done by returning true; the callback is never invoked.
            translucent = true;
            return true;
        }

        @Override
        public void convertFromTranslucent() {
            translucent = false;
        }
    }

    @Test
    public void windowIsTranslucentWhileSlidingEachTime() {
        SwipeBack.init(RuntimeEnvironment.getApplication());
        TranslucentActivity activity = Robolectric.buildActivity(TranslucentActivity.class).setup().get();
        SwipeBack.attach(activity);
        View panel = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        panel.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 320, 480);
        // The panel's first child is the activity content, and its left offset shows how far it is
        // still slid out.
        View content = ((ViewGroup) panel).getChildAt(0);

        // Two rounds check that translucency is switched on again after it has been switched off
        // once.
        for (int swipe = 0; swipe < 2; swipe++) {
            // a slow start, then a short drag, held and released to slide back
            touch(panel, MotionEvent.ACTION_DOWN, 2);
            // 77 moves of 1 px each, from x=3 to x=80, spread over 77 frames of 16 ms.
            for (int x = 3; x <= 80; x++) {
                touch(panel, MotionEvent.ACTION_MOVE, x);
            }
            // Ten moves at the same x=80 end the drag with no motion just before release.
            for (int i = 0; i < 10; i++) {
                touch(panel, MotionEvent.ACTION_MOVE, 80);
            }
            // The window must already be translucent while the finger is down.
            assertTrue(activity.translucent);
            touch(panel, MotionEvent.ACTION_UP, 80);
            // Settles until the content's left edge is back at 0, or for 100 frames; after that,
            // translucency must be off again.
            for (int i = 0; i < 100 && content.getLeft() > 0; i++) {
                panel.computeScroll();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertFalse(activity.translucent);
        }
    }
}
