/*
 * Static helpers in which several names share one action each. The start variants run a
 * ViewPropertyAnimator, and the overshoot ones first set an OvershootInterpolator. The scale and
 * fadeSlide builders return an animator that the caller still starts. The remaining helpers read
 * an EditText, size a LinearLayout cell and build strings. Each alias only forwards to one core
 * method, so changing a core method changes every alias of it.
 */
package util;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small helpers the screens share: starting and building view animations, reading a trimmed
 * input, sizing a weighted row cell and joining strings.
 */
public final class AnimationStarter {

    /**
     * Runs the animator exactly as it was configured; startAnimation does the same thing.
     */
    public static void start(ViewPropertyAnimator animator) {
        animator.start();
    }

    public static void startAnimation(ViewPropertyAnimator animator) {
        animator.start();
    }

    /** Starts with an overshoot of the given tension: the view passes its end value and settles back. */
    public static void start(float tension, ViewPropertyAnimator animator) {
        // setInterpolator returns the same animator, so one chain both sets the interpolator and
        // starts it. A tension of 0 decelerates without passing the end value; a larger tension
        // passes it further before settling.
        animator.setInterpolator(new OvershootInterpolator(tension)).start();
    }

    /**
     * startOvershoot, startWithOvershoot, startWithTension and startWithFactor all forward to
     * start(tension, animator) unchanged.
     */
    public static void startOvershoot(float tension, ViewPropertyAnimator animator) {
        start(tension, animator);
    }

    public static void startWithOvershoot(float tension, ViewPropertyAnimator animator) {
        start(tension, animator);
    }

    public static void startWithTension(float tension, ViewPropertyAnimator animator) {
        start(tension, animator);
    }

    public static void startWithFactor(float tension, ViewPropertyAnimator animator) {
        start(tension, animator);
    }

    /** Scale to (scaleX, scaleY) over the duration; the caller adds an end action and starts it. */
    public static ViewPropertyAnimator animateScale(View view, float scaleX, float scaleY, long duration) {
        // The values are absolute scales, not factors: (0.95f, 0.95f, 100) shrinks the view to 95%
        // over 100 ms, and 1f brings it back to full size.
        return view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
    }

    /**
     * pressAnimate, scale, scaleTo and scaleAnimator each return animateScale called with the same
     * arguments.
     */
    public static ViewPropertyAnimator pressAnimate(View view, float scaleX, float scaleY, long duration) {
        return animateScale(view, scaleX, scaleY, duration);
    }

    public static ViewPropertyAnimator scale(View view, float scaleX, float scaleY, long duration) {
        return animateScale(view, scaleX, scaleY, duration);
    }

    public static ViewPropertyAnimator scaleTo(View view, float scaleX, float scaleY, long duration) {
        return animateScale(view, scaleX, scaleY, duration);
    }

    public static ViewPropertyAnimator scaleAnimator(View view, float scaleX, float scaleY, long duration) {
        return animateScale(view, scaleX, scaleY, duration);
    }

    /** Puts the view at (fromAlpha, fromY) and returns the animator towards (toAlpha, toY). */
    public static ViewPropertyAnimator fadeSlide(View view, float fromAlpha, float fromY, float toAlpha, float toY) {
        // The start values are set before animate(), so the animation always begins from them,
        // whatever alpha and offset the view had. For example, (0, 50, 1, 0) fades the view in
        // while it slides up 50 pixels to its place.
        view.setAlpha(fromAlpha);
        view.setTranslationY(fromY);
        return view.animate().alpha(toAlpha).translationY(toY);
    }

    /**
     * animateTransform and animateFrom forward to fadeSlide unchanged.
     */
    public static ViewPropertyAnimator animateTransform(View view, float fromAlpha, float fromY, float toAlpha, float toY) {
        return fadeSlide(view, fromAlpha, fromY, toAlpha, toY);
    }

    public static ViewPropertyAnimator animateFrom(View view, float fromAlpha, float fromY, float toAlpha, float toY) {
        return fadeSlide(view, fromAlpha, fromY, toAlpha, toY);
    }

    /** The input's text without surrounding spaces. */
    public static String textOf(EditText editText) {
        // trim strips leading and trailing whitespace, so an input of only spaces reads as an
        // empty string.
        return editText.getText().toString().trim();
    }

    /**
     * readText and getText both forward to textOf.
     */
    public static String readText(EditText editText) {
        return textOf(editText);
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    /** A row cell: LinearLayout params (width, height, weight) and its text. */
    public static void configure(int width, int height, float weight, TextView view, String text) {
        // For example, width 0 with weight 1f in each of three cells of a horizontal row gives
        // each cell a third of the row's width.
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height, weight));
        view.setText(text);
    }

    /**
     * setWeightedText forwards to configure.
     */
    public static void setWeightedText(int width, int height, float weight, TextView view, String text) {
        configure(width, height, weight, view, text);
    }

    public static String concat(String first, String second) {
        // Java string concatenation writes a null argument as "null".
        return first + second;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // The builder keeps what was appended, so the result includes earlier content. A builder
        // holding "a" with ("b", "c") returns "abc".
        return builder.append(first).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        // Like concat, this appends to the builder and returns its whole content. joinWith puts
        // the separator after the value: on an empty builder, ("x", ",") gives "x,".
        return builder.append(value).append(end).toString();
    }

    public static String joinWith(StringBuilder builder, String value, String separator) {
        return builder.append(value).append(separator).toString();
    }

    /** The number after its prefix: (7, "#") gives "#7". */
    public static String prefixed(int number, String prefix) {
        return prefix + number;
    }

    public static StringBuilder appendLabel(String label, StringBuilder builder) {
        return builder.append(label);
    }

    public static String formatLabel(StringBuilder builder, String format, Object[] args, StringBuilder result) {
        // String.format uses the default locale. The formatted text goes into builder, but the
        // return value is the content of result. That content holds the formatted text only when
        // result and builder are the same object.
        builder.append(String.format(format, args));
        return result.toString();
    }
}
