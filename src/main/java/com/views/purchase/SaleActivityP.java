package com.views.purchase;

/**
 * Sale screen that the game opens in portrait; the manifest fixes its orientation, and the
 * rest is SaleActivityL's.
 */
public class SaleActivityP extends SaleActivityL {
}
