/*
 * Builds the show list for one channel's guide row from a start time. When AppAccess reports no
 * active trial, a start more than 10 hours ahead or more than 4 hours back returns a single
 * notice. Otherwise real programmes are filled from the EPG store, and a notice replaces an empty
 * result.
 */
package app.epg.guide;

import appnovatica.tv.R;

import app.serial.StringUtils;

import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import app.model2.Channel2;
import app.model2.Show;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TeleguideFactory {
	/** buildEntries under the name that the guide's row loader calls. */
	public static List forChannel(Channel2 channel, long after, long before) {
		return buildEntries(channel, after, before);
	}

	public static List buildEntries(Channel2 channel, long after, long before)
	{
		ArrayList<Show> entries;
		// With the corrected clock at 12:00 and no trial, any start before 08:00 or after 22:00
		// gets the notice.
		if (!BaseApplication.AppAccess.get().isTrialActive() && (after > StringUtils.hoursToMillis(10) + System.currentTimeMillis() + NetworkUtils.timeOffset || System.currentTimeMillis() + NetworkUtils.timeOffset - StringUtils.hoursToMillis(4) > after))
		{
			// add premium must have message
			Show premiumNotice = new Show(
				BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium),
				(int) (after / 1000L),
				(int) ((StringUtils.hoursToMillis(2) + after) / 1000L),
				channel.id
			);
			premiumNotice.type = 6;
			return Collections.singletonList(premiumNotice);
		} else
		{
			entries = new ArrayList<>();

			// add programs
			TaskScheduler.epg.fillProgrammes(entries, channel, after, before, false);

			if(entries.isEmpty())
			{
				// This notice also spans two hours from the start and, like the premium notice,
				// uses type 6.
				Show emptyNotice = new Show(BaseApplication.AppAccess.get().getString(R.string.no_teleguide), (int) (after / 1000L), (int) ((StringUtils.hoursToMillis(2) + after) / 1000L), channel.id);
				emptyNotice.type = 6;
				entries.add(emptyNotice);
			}
		}

		return entries;
	}
}
