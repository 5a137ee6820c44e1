/*
 * Runnable that restarts the loader's speech recognition, reporting any exception through
 * NetworkUtils.
 */
package app.tasks2;

import app.core2.NetworkUtils;

public final class RetryRecognitionTask implements Runnable {

    public final DataLoader loader;

    public RetryRecognitionTask(DataLoader dataLoader) {
        this.loader = dataLoader;
    }

    public final void run() {
        try {
            DataLoader.restartRecognition(this.loader);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
