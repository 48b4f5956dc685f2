/*
 * Builds a list layout animation in which each child fades in while sliding into place.
 */
package com.solrodor.easyclient.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    /**
     * ListView加载动画
     */
    public static LayoutAnimationController getListAnim() {
        AnimationSet set = new AnimationSet(false);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        set.addAnimation(animation);
        // TranslateAnimation takes fromX, toX, fromY and toY in pixels, so each child starts 200
        // px right and 100 px down and accelerates into place over 200 ms.
        animation = new TranslateAnimation(200, 0, 100, 0);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(animation);
        // A delay of 1 is a fraction of the animation duration, so each child starts a full 200 ms
        // after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 1);
        return controller;
    }
}
