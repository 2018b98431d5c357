/*
 * Defines a one-method Binder callback that reports whether an image compression succeeded, the
 * output path and a message, together with the Binder code that carries it between processes. A
 * receiver subclasses CompressStub and implements onResult. A sender turns the IBinder it received
 * into a CompressCallback through asInterface, which returns the local object when the binder
 * lives in the same process and a CompressProxy otherwise. The proxy writes the three arguments in
 * a fixed order under the DESCRIPTOR token, and onTransact reads them back in that same order, so
 * both sides must keep the order and the transaction code in step.
 */
package com.dortefen.certify;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CompressCallback extends IInterface {
    void onResult(boolean success, String compressPath, String msg) throws RemoteException;

    abstract class CompressStub extends Binder implements CompressCallback {
        /**
         * Interface token written by the proxy and checked by onTransact; both ends must use the
         * same string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.dortefen.certify.ICompressInterface";

        public CompressStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dortefen.certify.CompressCallback interface,
         * generating a proxy if needed.
         */
        public static CompressCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A non-null local interface means the binder is in this process, so calls go straight
            // to the object with no parceling.
            if (((iin != null) && (iin instanceof CompressCallback))) {
                return ((CompressCallback) iin);
            }
            return new CompressProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface query with the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean success;
                    // The boolean travels as an int, and any non-zero value reads as true,
                    // matching the 1 or 0 the proxy writes.
                    success = (0 != data.readInt());
                    java.lang.String compressPath;
                    compressPath = data.readString();
                    java.lang.String msg;
                    msg = data.readString();
                    this.onResult(success, compressPath, msg);
                    // Marks the call as finished without an exception; the proxy's readException
                    // consumes this.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The only call code, the first user transaction number, shared by stub and proxy.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class CompressProxy implements CompressCallback {
            private IBinder remote;

            CompressProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onResult(boolean success, String compressPath, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((success) ? (1) : (0)));
                    _data.writeString(compressPath);
                    _data.writeString(msg);
                    // Flag 0 makes this a blocking call that waits for the remote onTransact to
                    // return; readException then rethrows any exception the other side wrote.
                    remote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
