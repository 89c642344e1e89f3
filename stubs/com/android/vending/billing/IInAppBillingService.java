/*
 * Stand-in for the Play Store's in-app billing AIDL interface (apps copy it into their source; it
 * is no library). Only the calls the app makes are declared. Stub.asInterface gives the local
 * service behind a binder; no Play Store runs here, so any other binder yields no service. The
 * service that answers is InAppBillingService (unpaid until a test's own call adds a purchase).
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /** Starts buying sku: RESPONSE_CODE, and BUY_INTENT (a PendingIntent) when the code is 0. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** The owned, unconsumed items of type: RESPONSE_CODE and the INAPP_* lists. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** Consumes the purchase with that token; 0 when done. */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /** Base of a service that implements the interface in this process. */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind obj, or null when obj is null or not a billing service of this process. */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
