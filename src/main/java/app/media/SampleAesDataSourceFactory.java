/*
 * Factory that wraps each data source from the upstream factory in a SampleAesDataSource, all
 * sharing this factory's key id.
 */
package app.media;

public final class SampleAesDataSourceFactory implements f7.i.a_2 {
    public final f7.i.a_2 upstreamFactory;
    public final String keyId;

    public SampleAesDataSourceFactory(f7.q_2 upstreamFactory, String keyId) {
        this.upstreamFactory = upstreamFactory;
        this.keyId = keyId;
    }

    @Override
    public final f7.i a() {
        f7.i upstreamDataSource = this.upstreamFactory.a();
        return new SampleAesDataSource(upstreamDataSource, this.keyId);
    }
}
