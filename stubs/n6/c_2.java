// Stand-in for ExoPlayer's HlsDataSourceFactory (obfuscated n6.c_2): the data source factory.
package n6;

public class c_2 {
    public final f7.i.a_2 dataSourceFactory;

    public c_2(f7.i.a_2 dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
