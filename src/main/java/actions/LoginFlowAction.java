package actions;

/**
 * A login flow's return point under the name that its start uses (SimpleTask kind 0).
 */
public final class LoginFlowAction extends SimpleTask {
    public LoginFlowAction(int kind, LoginFlow flow) {
        super(kind, flow);
    }
}
