package config;

/**
 * The wallpaper set that preview mode draws channel pictures from: how many images it holds.
 */
public final class AppConfig {
    public final int imageCount;

    public AppConfig(int imageCount) {
        this.imageCount = imageCount;
    }
}
