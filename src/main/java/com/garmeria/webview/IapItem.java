/*
 * Immutable pair of a SKU and a product type string, stored as given; nothing checks that the type
 * is one of the two allowed values.
 */
package com.garmeria.webview;

/**
 * A product the page offers: its SKU and its product type ("inapp" or "subs").
 */
public final class IapItem {
    private final String sku;
    private final String platformType;

    public IapItem(String sku, String platformType) {
        this.sku = sku;
        this.platformType = platformType;
    }

    public String getSku() {
        return sku;
    }

    public String getPlatformType() {
        return platformType;
    }
}
