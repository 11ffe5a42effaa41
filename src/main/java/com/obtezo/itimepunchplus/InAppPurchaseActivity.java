package com.obtezo.itimepunchplus;

/**
 * Settings' "Purchase": the company's plans for sale and its current plan, bought through the
 * store's billing, as on the subscription screen.
 */
public class InAppPurchaseActivity extends SubscriptionActivity {
}
