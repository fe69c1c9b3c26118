package cn.garteno.dylan.step.model;

/**
 * 任务
 */

public class TaskBean {
}
