package random;

import java.util.concurrent.ThreadLocalRandom;

/** A source of random numbers; DEFAULT draws from the current thread's generator. */
public abstract class AppSettings {
    public static final Default DEFAULT = new Default();

    public abstract int nextInt();

    /** A value in [from, until). */
    public abstract int nextInt(int from, int until);

    public abstract long nextLong();

    /** A value in [from, until). */
    public abstract long nextLong(long from, long until);

    /** The shared generator. */
    public static final class Default extends AppSettings {
        @Override
        public int nextInt() {
            return ThreadLocalRandom.current().nextInt();
        }

        @Override
        public int nextInt(int from, int until) {
            return ThreadLocalRandom.current().nextInt(from, until);
        }

        @Override
        public long nextLong() {
            return ThreadLocalRandom.current().nextLong();
        }

        @Override
        public long nextLong(long from, long until) {
            return ThreadLocalRandom.current().nextLong(from, until);
        }
    }
}
