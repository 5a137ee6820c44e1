package app.core;

/** Told when an unlock check finds a stored access token that matches. */
public interface AuthListener {
    void onMatch();
}
