package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * The startup chain that the first activity starts registers the screen-on receiver; once no
 * activity is active, the screen turning on brings the main activity up.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenOnReceiverTest {
    @Test
    public void startupRegistersScreenOnStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        long deadline = System.currentTimeMillis() + 10000;
        while (!registered(app) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(registered(app));
        shadowOf(app).clearNextStartedActivities();

        app.sendBroadcast(new Intent("android.intent.action.SCREEN_ON"));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        controller.pause().stop().destroy();
        app.sendBroadcast(new Intent("android.intent.action.SCREEN_ON"));
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean registered(Application app) {
        List<ReceiverBase> list = ReceiverBase.registry.get(app);
        return list != null && list.stream().anyMatch(receiver -> receiver instanceof ScreenOnReceiver);
    }
}
