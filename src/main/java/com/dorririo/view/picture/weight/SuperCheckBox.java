/*
 * Check box that still plays the click sound when no click listener handles the click.
 */
package com.dorririo.view.picture.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;

public class SuperCheckBox extends AppCompatCheckBox {
    public SuperCheckBox(Context context) {
        super(context);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        boolean result = super.performClick();
        // View.performClick plays the sound only when it calls a click listener and returns true,
        // so the sound is added here for the false case.
        if (!result) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return result;
    }
}
