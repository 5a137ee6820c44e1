/*
 * Serves two callbacks through one pair of untyped fields. As a lazy initializer, it looks up an
 * EntryKey in a Registry. As a seek-bar listener, it sets the player window's brightness. Which
 * constructor arguments are passed decides which role can work; the other role's casts throw
 * ClassCastException.
 */
package app.actions;

import android.app.Activity;
import android.view.WindowManager;

import app.ui.DisplayBrightness;

import keys.EntryKey;

import app.lang.Lazy;

import registry.Registry;

import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

public final class BrightnessListener implements VerticalSeekBar.OnProgressListener, Lazy.Initializer {
    public final Object source;
    public final Object owner;

    public BrightnessListener(Object source, Object owner) {
        this.source = source;
        this.owner = owner;
    }

    @Override
    public Object create() {
        Registry registry = (Registry) this.source;
        EntryKey key = (EntryKey) this.owner;
        return registry.entries.find(key);
    }

    // Clamps the bar value to 20..255 and applies it as the window brightness.
    @Override
    public void onProgress(int progress) {
        VodPlayController.PlayerViews playerViews = (VodPlayController.PlayerViews) this.source;
        VodPlayController vodPlayController = (VodPlayController) this.owner;
        int max = Math.max(20, Math.min(progress, 255));
        VodPlayController.PlayerViews.fadeOutBar(playerViews.brightnessBar, playerViews.brightnessToken);
        Activity activity = vodPlayController.activity;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Worked values: progress 10 is raised to 20, giving 20/255 ≈ 0.078, and progress 300 is
        // cut to 255, giving 1.0. The same float is also kept in DisplayBrightness.brightness.
        DisplayBrightness.brightness = attributes.screenBrightness = (float) max / 255;
        activity.getWindow().setAttributes(attributes);
    }
}
