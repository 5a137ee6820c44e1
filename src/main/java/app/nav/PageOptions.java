package app.nav;

/** How a page is put over the screen; the default options ask for nothing special. */
public final class PageOptions {
}
