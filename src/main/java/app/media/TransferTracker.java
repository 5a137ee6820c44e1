package app.media;

import f7.c0_2;
import f7.e_2;
import f7.l_2;

/**
 * Hands an HTTP source's transfer events on to the bandwidth estimator.
 */
public final class TransferTracker implements c0_2 {
    public final BandwidthEstimator estimator;

    public TransferTracker(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }

    @Override
    public final void a(l_2 dataSpec, boolean isNetwork) {
        this.estimator.a(dataSpec, isNetwork);
    }

    @Override
    public final void b(l_2 dataSpec, boolean isNetwork, int bytesTransferred) {
        this.estimator.b(dataSpec, isNetwork, bytesTransferred);
    }

    @Override
    public final void f(e_2 dataSource, l_2 dataSpec, boolean isNetwork) {
        this.estimator.f(dataSource, dataSpec, isNetwork);
    }
}
