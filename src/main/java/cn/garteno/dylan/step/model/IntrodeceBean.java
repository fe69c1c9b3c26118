/*
 * Declares an empty class whose only members come from Object.
 */
package cn.garteno.dylan.step.model;

public class IntrodeceBean {
}
