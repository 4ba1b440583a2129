/*
 * Column projection for contact phone queries: the number at index 0 and its primary-entry flag at
 * index 1.
 */
package com.quadetix.app.ui;

import android.provider.ContactsContract;

interface PhoneContactQuery {
    public static final String[] PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
    };
}
