/*
 * Declares StateBean as an empty class with no fields or methods.
 */
package cn.garteno.dylan.step.model;

public class StateBean {
}
