package errors;

/** A variable-length integer that is too long or padded with a zero byte: corrupt xz input. */
public class InvalidVarintException extends CorruptedInputException {

    public InvalidVarintException() {
        super();
    }
}
