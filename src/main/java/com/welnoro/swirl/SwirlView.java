/*
 * ImageView that shows a fingerprint icon in one of three states. setState asks getDrawable for a
 * resource based on the old state, the new state and whether to animate. It then shows that
 * resource, starts it when it is an AnimatedVectorDrawable, and only afterwards records the new
 * state. The constructor applies an optional XML state without animation. Construction fails below
 * API 23.
 */
package com.welnoro.swirl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import static android.os.Build.VERSION.SDK_INT;
import static com.welnoro.swirl.SwirlView.State.ERROR;
import static com.welnoro.swirl.SwirlView.State.OFF;
import static com.welnoro.swirl.SwirlView.State.ON;

@TargetApi(23)
public final class SwirlView extends ImageView {
  public enum State {
    OFF, ON, ERROR
  }

  /**
   * Starting at OFF means setState(OFF) on a fresh view returns early and leaves no image set.
   */
  private State state = State.OFF;

  public SwirlView(Context context) {
    this(context, null);
  }

  public SwirlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (SDK_INT < 23) throw new AssertionError("API 23 required.");

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.swirl_Swirl);

    // -1 marks a missing attribute; any other value is used as a State ordinal, e.g. 1 gives ON.
    int index = typedArray.getInteger(R.styleable.swirl_Swirl_swirl_state, -1);
    if (index != -1) {
      setState(State.values()[index], false);
    }

    typedArray.recycle();
  }

  /**
   * Animated resources are chosen only for a real transition. Without animation, each target maps
   * to its still image, and OFF maps to 0.
   */
  private static @DrawableRes int getDrawable(State old, State next, boolean animate) {
    switch (next) {
      case OFF:
        if (animate) {
          if (old == ON) {
            return R.drawable.swirl_draw_off_animation;
          } else if (old == ERROR) {
            return R.drawable.swirl_error_off_animation;
          }
        }
        // 0 tells setState to clear the image.
        return 0;
      case ON:
        if (animate) {
          if (old == OFF) {
            return R.drawable.swirl_draw_on_animation;
          } else if (old == ERROR) {
            return R.drawable.swirl_error_state_to_fp_animation;
          }
        }
        return R.drawable.swirl_fingerprint;
      case ERROR:
        if (animate) {
          if (old == ON) {
            return R.drawable.swirl_fp_to_error_state_animation;
          } else if (old == OFF) {
            return R.drawable.swirl_error_on_animation;
          }
        }
        return R.drawable.swirl_error;
    }

    // The switch covers every constant, so this throw only gives the method a final exit.
    throw new IllegalArgumentException("Unknown state: " + next);
  }

  public void setState(State state) {
    setState(state, true);
  }

  public void setState(State state, boolean animate) {
    if (state == this.state) {
      return;
    }

    @DrawableRes int resId = getDrawable(this.state, state, animate);
    // setImageResource(0) removes the current image.
    if (resId == 0) {
      setImageResource(resId);
    } else {
      Drawable drawable = getContext().getDrawable(resId);
      setImageDrawable(drawable);
      // Still drawables such as swirl_fingerprint are shown without being started.
      if (drawable instanceof AnimatedVectorDrawable) {
        ((AnimatedVectorDrawable) drawable).start();
      }
    }

    // The state is updated last so getDrawable above still sees the previous state.
    this.state = state;
  }
}
