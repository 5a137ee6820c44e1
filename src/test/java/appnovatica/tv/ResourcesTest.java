package appnovatica.tv;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources that aapt builds from src/main/res are the ones the app reads at run time. */
@RunWith(RobolectricTestRunner.class)
// The manifest's Application (BaseApplication) is left out of the build until its startup chain
// compiles; these tests need only the resources.
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("appnovatica.tv", context.getPackageName());
        assertEquals("IPTV", context.getString(R.string.app_name));
    }
}
