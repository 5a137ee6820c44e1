/*
 * Callback that finds the main controller for its target through UiHelper.getMainController and,
 * when one exists, calls reload(false, true) on it.
 */
package app.channels;

import app.core.UiHelper;
import studio.daldefen.ottnavigator.MainActivity2;

public final class StartPlayerTask implements ua.a_2 {

	public final d1.q_2 target;

	public StartPlayerTask(d1.q_2 target) {
		this.target = target;
	}

	@Override
	public final Object b() {
		MainActivity2 mainController2 = UiHelper.getMainController(target);
		if (mainController2 != null) {
			mainController2.reload(false, true);
		}

		return kotlin.Unit.INSTANCE;
	}

}
