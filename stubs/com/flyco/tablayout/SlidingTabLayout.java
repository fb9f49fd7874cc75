// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves:
// one tab per page of a ViewPager, titled by the adapter's page titles, with the selected tab
// underlined and a red dot that can be shown on any tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_SELECTED = 0xFF333333;
    private static final int TEXT_UNSELECTED = 0xFF999999;
    private static final int INDICATOR = 0xFFFF5000;
    private static final int DOT = 0xFFFF3B30;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to the superclass; the library reads its tl_ styling attributes from them,
     * but this stub always uses the fixed colours above.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Makes the tabs from the pager's adapter; a tab click selects its page. */
    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp == null ? null : vp.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        viewPager = vp;
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            tabsContainer.addView(createTab(i, adapter.getPageTitle(i)),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Each call adds a new listener and removes none, where the library removes its own before
        // adding it again; the indicator here also moves only when a page is selected, not with
        // the library's scroll offset.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    private View createTab(final int position, CharSequence title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        tab.setPadding(dp(20), 0, dp(20), 0);
        TextView titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        titleView.setText(title == null ? "" : title);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);

        View dot = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(DOT);
        dot.setBackground(shape);
        dot.setVisibility(View.GONE);
        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(dp(8), dp(8));
        dotParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        dotParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(dot, dotParams);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        return tab;
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? TEXT_SELECTED : TEXT_UNSELECTED);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
    }

    public TextView getTitleView(int position) {
        return (TextView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    private View getDot(int position) {
        return ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /** Shows the tab's red dot. */
    public void showDot(int position) {
        getDot(position).setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        getDot(position).setVisibility(View.GONE);
    }

    /**
     * Places the dot leftPadding px right of the title's end and bottomPadding px above its top;
     * it may reach into the tab's end padding, keeping its size.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View dot = getDot(position);
        RelativeLayout tab = (RelativeLayout) dot.getParent();
        tab.setClipToPadding(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dot.getLayoutParams();
        params.leftMargin = (int) leftPadding;
        params.topMargin = -(int) bottomPadding;
        params.rightMargin = -tab.getPaddingRight();
        dot.setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            int left = tabsContainer.getLeft() + tab.getLeft();
            canvas.drawRect(left, getHeight() - dp(2), left + tab.getWidth(), getHeight(), indicatorPaint);
        }
    }
}
