/*
 * Slides a BottomNavigationView off the bottom of its CoordinatorLayout while content scrolls
 * vertically one way, and back when it scrolls the other way. CoordinatorLayout first asks
 * onStartNestedScroll whether to follow a nested scroll, then reports each step to
 * onNestedPreScroll, which chooses hide or show from the sign of dy.
 */
package com.oblalix.mobileApp.utils;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior() {
        super();
    }

    /**
     * Needed so the behavior can be named in a layout attribute, where CoordinatorLayout creates
     * it through this constructor.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Makes every FrameLayout sibling a dependency, so CoordinatorLayout lays this view out
        // after them.
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final BottomNavigationView child,
            final View target, final int dx, final int dy, final int[] consumed) {
        // Nothing is written to consumed, so the scrolling view still gets the full distance; a dy
        // of zero leaves the bar as it is.
        if (dy < 0) {
            showBottomNavigationView(child);
        } else if (dy > 0) {
            hideBottomNavigationView(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child,
            View directTargetChild, View target, int nestedScrollAxes) {
        // Only an exact vertical axis value is accepted, so a scroll reporting both axes is not
        // followed.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * Translating by the view's own height moves it just out of sight; before layout the height is
     * 0 and nothing moves. Each call starts a new translation animation that takes over from any
     * still running.
     */
    private void hideBottomNavigationView(BottomNavigationView view) {
        (view).animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        // A translation of 0 returns the bar to its laid-out position.
        view.animate().translationY(0);
    }
}
