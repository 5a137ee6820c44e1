/*
 * Runs one deferred call chosen by opcode with three untyped operands: opcode 0 hands preferences
 * and a key to a preference-change listener, and any other opcode hands a dispatcher's window
 * index and period id with load data to a media event listener.
 */
package app.serial;

import android.content.SharedPreferences;

import app.source.LoadData;
import app.source.MediaEventListener;

public final class DispatchTask implements Runnable {

    public final int opcode;

    public final Object first, second, third;

    public DispatchTask(Object _1, Object _2, Object _3, int opcode) {
        this.opcode = opcode;
        first = _1;
        second = _2;
        third = _3;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                SharedPreferences prefs = (SharedPreferences) this.first;
                SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) this.second;
                String key = (String) this.third;
                // getClass() throws NullPointerException when the preferences are null, so a null
                // never reaches the listener.
                prefs.getClass();
                listener.onSharedPreferenceChanged(prefs, key);
                break;
            }
            default: {
                MediaEventListener.Dispatcher dispatcher = (MediaEventListener.Dispatcher) this.first;
                MediaEventListener listener = (MediaEventListener) this.second;
                LoadData loadData = (LoadData) this.third;
                listener.onLoadData(dispatcher.windowIndex, dispatcher.periodId, loadData);
            }
        }
    }
}
