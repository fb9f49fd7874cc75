package com.cymelio.library.core;

import android.app.Activity;
import android.app.Application;
import android.view.View;

/**
 * There is one instance per activity, created by attach. If the activity is filtered, panelLayout
 * stays null and every setter returns without effect.
 */
public final class SwipeBack {

  private Activity activity;
  private SwipePanelLayout panelLayout;
  private SwipeListener listener;

  public interface SwipeListener {
    void onPanelOpened();

    void onPanelSlide(float slideOffset);

    void onPanelClosed(Activity activity);
  }

  private SwipeBack() {
  }

  private SwipeBack(Activity activity) {
    this.activity = activity;
    initSlidingPanel();
  }

  public static SwipeBack attach(Activity activity) {
    return new SwipeBack(activity);
  }

  public static void init(Application application) {
    SwipeBackManager.getInstance().init(application, null, null, null);
  }

  /**
   * This overrides the pending window transition with the swipeback enter and exit animations.
   */
  public static void applyTranslucentTransition(Activity activity) {
    activity.overridePendingTransition(ResourceIds.Anim.maven_swipeback_translucent_enter,
        ResourceIds.Anim.maven_swipeback_translucent_exit);
  }

  private void initSlidingPanel() {
    SwipeBackConfig swipeBackConfig = SwipeBackManager.getInstance().getConfig();
    // Activities listed in the config are left without the sliding panel
    if (swipeBackConfig.getFilterActivities().contains(activity.getClass().getSimpleName())) {
      return;
    }
    panelLayout = new SwipePanelLayout(activity);
    panelLayout.attachToActivity(activity);
    setWeChatStyle(swipeBackConfig.isWeChatStyle());
    setNavigationBarOverlap(swipeBackConfig.isNavigationBarOverlap());
    setNeedShowShadow(swipeBackConfig.isNeedShowShadow());
    setOnlyTrackingLeftEdge(swipeBackConfig.isOnlyTrackingLeftEdge());
    setShadowAlphaGradient(swipeBackConfig.isShadowAlphaGradient());
    setShadowResId(swipeBackConfig.getShadowResId());
    panelLayout.setPanelSlideListener(new SwipePanelLayout.PanelSlideListener() {
      // This flag belongs to this listener, so the window is converted to translucent once per
      // slide, when the panel has left the closed position.
      private boolean slideStarted;

      @Override public void onPanelClosed(View panel) {
        if (listener != null) {
          listener.onPanelClosed(activity);
        }
        // The listener is notified before the activity finishes.
        finishActivity();
      }

      @Override
      public void onPanelSlide(View panel, float slideOffset) {
        if (!slideStarted && slideOffset >= .03) {
          TranslucentUtil.convertToTranslucent(activity);
          slideStarted = true;
        }
        // Near the closed position, at an offset under 0.03, the window is made opaque again.
        if (slideOffset < .03) {
          TranslucentUtil.convertFromTranslucent(activity);
          slideStarted = false;
        }
        if (listener != null) listener.onPanelSlide(slideOffset);
      }

      @Override
      public void onPanelOpened(View panel) {
        if (listener != null) listener.onPanelOpened();
      }
    });
  }

  /**
   * Set the drawable to be used as the shadow.
   *
   * @param resId Resource of drawable to use
   */
  public SwipeBack setShadowResId(int resId) {
    if (panelLayout == null) return this;
    panelLayout.setShadowResId(resId);
    return this;
  }

  /**
   * Whether only the left edge is tracked for sliding.
   */
  public SwipeBack setOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
    if (panelLayout == null) return this;
    panelLayout.setIsOnlyTrackingLeftEdge(isOnlyTrackingLeftEdge);
    return this;
  }

  /**
   * Apply default exit transition.
   */
  public void applyExitTransition() {
    applyTranslucentTransition(activity);
  }

  /**
   * Add listener to listen panel slide.
   */
  public void setSwipeListener(SwipeListener listener) {
    // A null listener is ignored, so passing null cannot clear one that is already set.
    if (listener != null) this.listener = listener;
  }

  /**
   * Whether the panel uses the WeChat style.
   */
  public SwipeBack setWeChatStyle(boolean isWeChatStyle) {
    if (panelLayout == null) return this;
    panelLayout.setIsWeChatStyle(isWeChatStyle);
    return this;
  }

  /**
   * Finish current activity and apply exit transition.
   */
  public void finishActivity() {
    if (!activity.isFinishing() && activity != null) {
      // The window is made opaque before finishing. The transition override comes after finish()
      // so that it applies to this exit.
      TranslucentUtil.convertFromTranslucent(activity);
      activity.finish();
      applyExitTransition();
    }
  }

  /**
   * Whether need show shadow during sliding.
   */
  public SwipeBack setNeedShowShadow(boolean isNeedShowShadow) {
    if (panelLayout == null) return this;
    panelLayout.setIsNeedShowShadow(isNeedShowShadow);
    return this;
  }

  /**
   * Whether gradient shadow's alpha during sliding.
   */
  public SwipeBack setShadowAlphaGradient(boolean isShadowAlphaGradient) {
    if (panelLayout == null) return this;
    panelLayout.setIsShadowAlphaGradient(isShadowAlphaGradient);
    return this;
  }

  /**
   * Whether the panel overlaps the navigation bar.
   */
  public SwipeBack setNavigationBarOverlap(boolean isOverlap) {
    if (panelLayout == null) return this;
    panelLayout.setIsNavigationBarOverlap(isOverlap);
    return this;
  }
}
