package studio.daldefen.ottnavigator;

/**
 * What the VOD player's menu actions reach through: the player activity and its controller.
 * PlayerMenu is the one menu that hands itself to them.
 */
public abstract class PlayerMenuHost {
    public final VodPlayActivity activity;
    public final VodPlayController controller;

    public PlayerMenuHost(VodPlayActivity activity, VodPlayController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
