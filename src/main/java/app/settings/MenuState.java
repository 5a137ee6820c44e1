package app.settings;

import android.app.Activity;

import app.core.DeviceInfo;
import app.core.UiHelper;

import kotlin.Unit;

import java.util.ArrayList;

import app.core2.LockedCache;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import kotlin.jvm.functions.Function0;

import app.playback.PlaylistStore;

public final class MenuState extends SettingsCallContext {
	public final ArrayList items;
	public ActionConfig menu;
	public boolean isEnabled;
	public boolean hasPositiveOffset;
	public final boolean isWideScreen;
	public final boolean isReady;
	public final LockedCache<String, Object> cache;
	/**
	 * Second names of the fields above, as the menu functions read them; each holds the same value
	 * or the same object.
	 */
	public final ArrayList history;
	public final android.content.Context context;
	public final boolean locked;
	public final boolean wideScreen;
	/**
	 * The entry to select when the sheet is next built; cleared by each build.
	 */
	public ActionConfig pendingSelection;
	/** Whether the device has a network connection, read once when the menu opens. */
	public final boolean isOnline;
	/** The menu can't be edited: the same as the restricted flag. */
	public final boolean readOnly;
	/** Set by a menu that marks only phone entries; no menu of this copy sets it. */
	public boolean phoneOnly;
	/** Set once the menu's pending changes are saved. */
	public boolean hasSaved;
	/** Set while the menu runs a task whose progress it shows. */
	public boolean showProgress;

	/**
	 * All flags are read once here; later setting changes are not seen by this instance except
	 * through the mutable fields.
	 */
	public MenuState(Activity activity) {
		this.activity = activity;
		this.items = new ArrayList<>();
		BaseApplication app = BaseApplication.instance;
		this.isEnabled = BaseApplication.AppAccess.get().isTrialActive();
		Settings2 offsetSetting = Settings2.offsetSetting;
		// Both flags are false when the offset is zero; at most one can be true.
		this.hasNegativeOffset = (int) offsetSetting.getNumber(true) < 0;
		this.hasPositiveOffset = (int) offsetSetting.getNumber(true) > 0;
		this.isReady = UiHelper.isTouchModeSession(null);
		this.isRestricted = Settings2.restrictedSetting.get(true);
		// TV mode mirrors the cache's disabled flag, not a device check.
		this.isTvMode = StudioCache.isDisabled;
		PlaylistStore playlistStore = PlaylistStore.INSTANCE;
		this.isWideScreen = PlaylistStore.hasActiveItems();
		// Cache built with arguments 0 and 3.
		this.cache = new LockedCache<>(0, 3);
		this.history = this.items;
		this.context = activity;
		this.restricted = this.isRestricted;
		this.locked = this.isRestricted;
		this.tvMode = this.isTvMode;
		this.wideScreen = this.isWideScreen;
		this.ready = this.isReady;
		this.isOnline = DeviceInfo.isNetworkAvailable();
		this.readOnly = this.isRestricted;
	}
}
