package records;

/** A record taken at a time (ms); lists of them are ordered by that time. */
public class Record {
    public final Long time;

    public Record(Long time) {
        this.time = time;
    }
}
