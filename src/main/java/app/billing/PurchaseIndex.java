/*
 * Indexes a list of Play purchases by product id and by paid or pending status, built once in the
 * constructor and then only read.
 */
package app.billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public class PurchaseIndex implements PurchaseHistory {

    private final HashMap<String, Purchase> purchasesBySku = new HashMap<>();
    private final Set<String> purchasedSkus = new HashSet<>();
    private final Set<String> pendingSkus = new HashSet<>();

    private final List<Purchase> purchaseList;

    public PurchaseIndex(List<PlayPurchase> purchases) {
        for (var purchase : purchases) {
            // Index SKUs (SKUs can be in multiple purchases, the last one will win)
            for (var sku : purchase.getProducts())
                purchasesBySku.put(sku, purchase);

            // Index status
            if (purchase.isPaid())
                purchasedSkus.addAll(purchase.getProducts());
            else
                pendingSkus.addAll(purchase.getProducts());
        }
        // Built from the map values, so a purchase whose SKUs were all taken by later purchases
        // drops out, one covering several SKUs appears once per SKU, and the order follows the
        // HashMap.
        purchaseList = Collections.unmodifiableList(new ArrayList<>(purchasesBySku.values()));
    }

    @Override
    public List<Purchase> getPurchases() {
        return purchaseList;
    }

    @Override
    public PlayPurchase getPurchase(String SKU) {
        // Returns null for an unknown SKU; the cast holds because the constructor stores only
        // PlayPurchase objects.
        return (PlayPurchase) purchasesBySku.get(SKU);
    }

}
