/*
 * Holds two strings; toString passes second, a comma and then first to Format.join.
 */
package app.settings;

import player.Format;

public final class StringPair {
	public String first;
	public String second;

	@Override
	public final String toString() {
		return Format.join(this.second, ",", this.first);
	}
}
