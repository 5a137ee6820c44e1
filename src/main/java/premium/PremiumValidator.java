package premium;

/**
 * The premium policy of phones and tablets (TaskDispatcher kind 13 picks it there). It adds no
 * grant of its own: premium still comes only from the manager's purchase state, which the billing
 * stand-in leaves unpaid.
 */
public class PremiumValidator extends PremiumManager.PremiumPolicy {
}
