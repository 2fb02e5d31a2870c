/*
 * Mutable pair of a package name and an activity name. The fields are public and also have
 * setters, so they can be changed either way.
 */
package com.obbetia.angel.voice.bean;

public class TopActivityInfo {
    public String packageName;
    public String topActivityName;

    public String getPackageName() {
        return packageName;
    }

    public String getTopActivityName() {
        return topActivityName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTopActivityName(String topActivityName) {
        this.topActivityName = topActivityName;
    }

    @Override
    public String toString() {
        // Prints two labelled lines joined by a newline, not the brace form that the other beans
        // here use.
        return "packageName: " + packageName + "\n" + "topActivityName: " + topActivityName;
    }
}
