// Stand-in for ExoPlayer's DefaultHttpDataSource.Factory (obfuscated f7.q_2): the user agent (c).
package f7;

public class q_2 implements i.a_2 {
    public String c;

    @Override
    public i a() {
        return new u_2(this.c, 8000, 8000);
    }
}
