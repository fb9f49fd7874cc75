/*
 * Launches the splash screen, then follows each screen it hands over to until one stays open. It
 * prints that screen's class and a depth-first walk of its visible texts. The server is started in
 * @BeforeClass so that network calls made at launch have somewhere to go.
 */
package com.app.taojj.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start command (README "Start", run with -Dtest=StartScreen): the app starts as Android would,
 * with the local server, and the screen it ends on is printed: its class, then each visible text,
 * an input's hint in [brackets], a button's text in (parentheses).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @BeforeClass
    public static void server() {
        System.out.println("local server: " + TestServer.get().getBaseUrl());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void show() throws ClassNotFoundException {
        // setup runs create, start and resume, as a real launch would.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        // A finishing screen has handed over to another one. The loop stops at the first screen
        // that stays open, or when no new start was recorded. getNextStartedActivity removes the
        // intent it returns, so each screen is built only once.
        while (screen.isFinishing()
                && (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // A raw Class is used because the target is known only by name at run time.
            Class cls = Class.forName(next.getComponent().getClassName());
            screen = (Activity) Robolectric.buildActivity(cls, next).setup().get();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view returns before its children are visited, so a whole hidden subtree
        // prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Button and EditText both extend TextView, so all three are handled here. An empty
            // input falls through to print its hint, while an empty label or button prints
            // nothing.
            if (text.getText().length() > 0) {
                System.out.println(view instanceof Button ? "  (" + text.getText() + ")" : "  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
