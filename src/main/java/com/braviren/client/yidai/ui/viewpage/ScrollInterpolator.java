/*
 * Quintic ease-out for scrolling: f(t) = (t - 1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) =
 * 0.96875, moving fast at first and slowing to a stop.
 */
package com.braviren.client.yidai.ui.viewpage;

import android.view.animation.Interpolator;

    class ScrollInterpolator implements Interpolator {

        public ScrollInterpolator() {
        }

        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    }
