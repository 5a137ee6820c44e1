// Stand-in for ExoPlayer's ExoMediaDrm (obfuscated i5.p_2): a_2 a key request, b_2 a provision
// request, each with its data and address.
package i5;

public interface p_2 {
    class a_2 {
        public final byte[] data;
        public final String licenseServerUrl;

        public a_2(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }
    }

    class b_2 {
        public final byte[] data;
        public final String defaultUrl;

        public b_2(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }
    }
}
