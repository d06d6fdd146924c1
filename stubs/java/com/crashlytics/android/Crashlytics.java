package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit, which no registry here serves: reports nothing.
 */
public class Crashlytics {
}
