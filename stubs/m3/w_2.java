// Stand-in for the check of each product parameter of a billing flow (obfuscated m3.w_2).
package m3;

import java.util.function.Consumer;

public class w_2 implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
