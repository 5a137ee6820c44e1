package appnovatica.tv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The provider edit form inflates with the views that ActivityScreen.ProviderEditViews looks up. */
@RunWith(RobolectricTestRunner.class)
// The manifest's Application (BaseApplication) is left out of the build until its startup chain
// compiles; these tests need only the resources.
@Config(application = android.app.Application.class)
public class LayoutsTest {
    @Test
    public void providerEditFormHoldsItsFields() {
        Context context = RuntimeEnvironment.getApplication();
        for (int layout : new int[]{R.layout.provider_edit, R.layout.provider_edit_vertical}) {
            View form = LayoutInflater.from(context).inflate(layout, null);
            for (int id : new int[]{R.id.provider_edit_url_title, R.id.provider_edit_url,
                    R.id.provider_edit_login_title, R.id.provider_edit_login, R.id.provider_edit_pass_title,
                    R.id.provider_edit_pass, R.id.provider_edit_token_title, R.id.provider_edit_token,
                    R.id.provider_edit_server_title, R.id.provider_edit_attrs_title, R.id.provider_edit_attrs}) {
                assertTrue(context.getResources().getResourceEntryName(id), form.findViewById(id) instanceof TextView);
            }
            assertTrue(form.findViewById(R.id.provider_edit_server) instanceof Spinner);
            assertNotNull(form.findViewById(R.id.btn_help));
            assertNotNull(form.findViewById(R.id.apply_button));
            assertNotNull(form.findViewById(R.id.return_button));
        }
    }
}
