/*
 * Starts playback of a VOD item. When the player mode is "internal" and skipMode is false, the
 * node is kept in the manager and VodPlayActivity is started with the item's details as extras.
 * Otherwise an IntentLauncher request is built from the URL and display title. After a successful
 * start, the node is bookmarked through the manager. Failures in reading the mode or launching are
 * reported and end the run before the bookmark step; a failure while bookmarking is only reported.
 */
package app.channels;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.util.ObjectUtils;
import app.settings.Settings2;
import app.playback.BaseProvider;
import app.playback.IntentLauncher;
import app.playback.PlaylistStore;
import app.core2.NetworkUtils;
import app.folder.VodNode;

import studio.daldefen.ottnavigator.VodPlayActivity;

public final class VodPlayRunnable implements Runnable {
  public final CategoryManager manager;
  public final VodNode node;
  public final Activity activity;
  public final String url;
  public final boolean allowChooser;
  public final boolean skipMode;

  public VodPlayRunnable(
      boolean skipMode, CategoryManager manager, VodNode node, Activity activity, String url,
      boolean allowChooser) {
    this.skipMode = skipMode;
    this.manager = manager;
    this.node = node;
    this.activity = activity;
    this.url = url;
    this.allowChooser = allowChooser;
  }

  @Override
  public final void run() {
    boolean success;
    String playerMode;
    boolean shouldUseLauncher;
    try {
      // success starts as true, and the internal path never changes it, so that path always
      // bookmarks once startActivity returns.
      success = true;
      playerMode = Settings2.INSTANCE.getPlayerMode(true);
      shouldUseLauncher = this.skipMode;
    } catch (Exception ex) {
      NetworkUtils.reportException(ex, null);
      return;
    }

    CategoryManager manager = this.manager;
    String url = this.url;
    Activity activity = this.activity;
    VodNode node = this.node;

    try {
      // skipMode sends playback to the launcher even when the mode is "internal".
      if (shouldUseLauncher || !ObjectUtils.areEqual(playerMode, "internal")) {
        // In chooser mode, success is still true here, so the request is built with true.
        if (ObjectUtils.areEqual(playerMode, "chooser")) {
          IntentLauncher.LaunchRequest request =
              new IntentLauncher.LaunchRequest(activity, success);
          request.setUri(url);
          request.extra = node.info.getDisplayTitle();
          success = IntentLauncher.launch(request, 2);
        } else {
          // This branch runs only when the mode is not "external" and allowChooser is true, so it
          // passes true. The else branch passes allowChooser as is; for example, mode "external"
          // with allowChooser false passes false.
          if (!(ObjectUtils.areEqual(playerMode, "external") || !this.allowChooser)) {
            IntentLauncher.LaunchRequest request =
                new IntentLauncher.LaunchRequest(activity, true);
            request.setUri(url);
            request.extra = node.info.getDisplayTitle();
            success = IntentLauncher.launch(request, 2);
          } else {
            IntentLauncher.LaunchRequest request =
                new IntentLauncher.LaunchRequest(activity, this.allowChooser);
            request.setUri(url);
            request.extra = node.info.getDisplayTitle();
            success = IntentLauncher.launch(request, 2);
          }
        }
      } else {
        // Held through a WeakReference, so the manager does not keep the node alive on its own.
        manager.cachedRoot = new WeakReference<>(node);
        Intent i = new Intent(activity, VodPlayActivity.class);
        i.putExtra("vod_title", node.info.getDisplayTitle());
        i.putExtra("vod_url", url);
        // Without a session, the user agent and referer extras are null.
        BaseProvider session = PlaylistStore.getSession(node);
        i.putExtra("vod_ua", session != null ? session.getUserAgent(null) : null);
        session = PlaylistStore.getSession(node);
        i.putExtra("vod_ref", session != null ? session.getReferer(null) : null);
        i.putExtra("vod_name", node.info.title);
        i.putExtra("vod_season", node.info.season);
        i.putExtra("vod_ep", node.info.episode);
        i.putExtra("vod_part", node.info.part);
        i.putExtra("vod_ep_name", node.info.subtitle);
        activity.startActivity(i);
      }
    } catch (Exception ex) {
      NetworkUtils.reportException(ex, null);
      return;
    }

    try {
      // The bookmark is added only after a launch that reported success.
      if (success) {
        manager.addBookmark(node);
      }
    } catch (Exception ex) {
      NetworkUtils.reportException(ex, null);
    }
  }
}
