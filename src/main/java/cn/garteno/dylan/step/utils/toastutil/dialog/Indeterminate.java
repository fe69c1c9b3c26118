/*
 * Declares a single hook for changing how fast an indeterminate animation plays.
 */
package cn.garteno.dylan.step.utils.toastutil.dialog;

public interface Indeterminate {
	void setAnimationSpeed(float value);
}
