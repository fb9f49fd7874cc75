/*
 * Builds the bottom navigation in code from a list of entities. Each entity becomes an equal-width
 * cell holding a centred title and a hidden 8 dp dot in its top-end corner. The three lists are
 * filled in step, so index i in entities, tabs and dots always refers to the same tab. Taps go
 * through select, which recolours the titles and then tells the listener whether the tab changed
 * or was tapped again.
 */
package com.app.taojj.merchant.view.bottombar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.taojj.merchant.model.BottomItemEntity;
import com.app.taojj.merchant.util.UiUtils;
import com.app.taojj.merchant.view.bottombar.listener.BottomBarListener;
import com.huanshou.taojj.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom bar: one tab per entity, the first one selected, a red dot per tab.
 */
public class BottomBarLayout extends LinearLayout {

    private final List<BottomItemEntity> entities = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private BottomBarListener listener;
    /**
     * Index of the selected tab. It starts at 0 and each setTabEntity resets it to 0.
     */
    private int current;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabEntity(List<BottomItemEntity> items) {
        // Everything is cleared first, so calling this again replaces the tabs instead of adding
        // to them.
        removeAllViews();
        entities.clear();
        tabs.clear();
        dots.clear();
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitleRes());
            tab.setGravity(Gravity.CENTER);
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.red_dot);
            dot.setVisibility(GONE);
            cell.addView(dot, new FrameLayout.LayoutParams(UiUtils.dpToPx(8), UiUtils.dpToPx(8), Gravity.TOP | Gravity.END));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly among the cells.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            entities.add(items.get(i));
            tabs.add(tab);
            dots.add(dot);
        }
        // The listener is not called here; the first tab is only coloured as selected.
        current = 0;
        updateTabs();
    }

    public void setBottomBarSelectListener(BottomBarListener listener) {
        this.listener = listener;
    }

    public void showRedDot(int position) {
        // position must be a valid tab index, or the list throws.
        dots.get(position).setVisibility(VISIBLE);
    }

    public void hideRedDot(int position) {
        dots.get(position).setVisibility(GONE);
    }

    private void select(int position) {
        int prePosition = current;
        current = position;
        updateTabs();
        if (listener == null) {
            return;
        }
        // Tapping the selected tab calls onTabReselected, with position equal to prePosition.
        // Without a listener, the colours still update.
        if (position == prePosition) {
            listener.onTabReselected(position, prePosition, entities.get(position).getTabType());
        } else {
            listener.onTabSelected(position, prePosition, entities.get(position).getTabType());
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            // Only the text colour marks the selection.
            tabs.get(i).setTextColor(ContextCompat.getColor(getContext(),
                    i == current ? R.color.colorPrimary : R.color.main_text_color));
        }
    }
}
