/*
 * A one-method callback interface whose onAlarm takes no arguments and returns nothing.
 */
package com.gn8.launcher;

public interface OnAlarmListener {
    void onAlarm();
}
