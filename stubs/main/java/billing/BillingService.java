package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app store's in-app billing service, which cannot be reached here: it records
 * each item asked for and answers every purchase unpaid, and it owns no items.
 */
public class BillingService {

	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	public final List<String> Requested = new ArrayList<String>();

	public void purchase(String sku, PurchaseListener listener) {
		Requested.add(sku);
		listener.onPurchaseFinished(sku, false);
	}

	public List<String> queryOwnedItems() {
		return new ArrayList<String>();
	}
}
