/*
 * Declares an empty class with no fields or methods of its own.
 */
package cn.garteno.dylan.step.model;

public class EnterBean {
}
