/*
 * Stand-in for the Alipay SDK's pay call, which no registry serves. Billing, so a plain stand-in:
 * pay answers cancelled (resultStatus 6001) unless a test's own call to answerPaid(true) makes it
 * answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payments answer paid from now on. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Answers at once; Alipay shows its cashier.
        return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={" + orderInfo + "}";
    }
}
