/*
 * Holds one task's counts as strings: a done count, a total and a third count. TaskAdapter parses
 * the first two as integers, so they must hold whole numbers.
 */
package com.calsalix.music.home.bean;

public class TaskBean {
    private String activityTrueCount;
    private String activityAllCount;
    private String activityCount;

    public String getActivityTrueCount() {
        return activityTrueCount;
    }

    public void setActivityTrueCount(String activityTrueCount) {
        this.activityTrueCount = activityTrueCount;
    }

    public String getActivityAllCount() {
        return activityAllCount;
    }

    public void setActivityAllCount(String activityAllCount) {
        this.activityAllCount = activityAllCount;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }
}
