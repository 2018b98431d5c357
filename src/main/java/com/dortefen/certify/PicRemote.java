/*
 * Declares a cross-process compression request in which a caller passes an image path and a
 * CompressCallback, and the implementation answers through that callback. PicRemoteStub is the
 * receiving side that a service implements. PicRemoteProxy is what asInterface hands out when the
 * binder belongs to another process. The callback crosses the boundary as a strong binder
 * reference, so the receiver gets a CompressCallback it can call back into the caller's process.
 * Argument order, the DESCRIPTOR token and the transaction code must match between proxy and stub.
 */
package com.dortefen.certify;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PicRemote extends IInterface {
    void compress(String inPath, CompressCallback compressCallback) throws RemoteException;

    abstract class PicRemoteStub extends Binder implements PicRemote {
        /**
         * Token checked by enforceInterface on each compress call; it differs from the callback's
         * token, so each binder type validates only its own calls.
         */
        private static final String DESCRIPTOR = "com.dortefen.certify.IRemote";

        public PicRemoteStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dortefen.certify.PicRemote interface,
         * generating a proxy if needed.
         */
        public static PicRemote asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PicRemote))) {
                return ((PicRemote) iin);
            }
            return new PicRemoteProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_compress: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String inPath;
                    inPath = data.readString();
                    com.dortefen.certify.CompressCallback compressCallback;
                    // Rebuilds the callback from the received binder: a null binder gives a null
                    // callback, and a binder from another process becomes a CompressCallback
                    // proxy.
                    compressCallback = CompressCallback.CompressStub.asInterface(data.readStrongBinder());
                    // The proxy waits for this transaction to return, so a long-running compress
                    // here blocks the caller.
                    this.compress(inPath, compressCallback);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        static final int TRANSACTION_compress = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class PicRemoteProxy implements PicRemote {
            private IBinder remote;

            PicRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void compress(String inPath, CompressCallback compressCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(inPath);
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    _data.writeStrongBinder((((compressCallback != null)) ? (compressCallback.asBinder()) : (null)));
                    // Blocks until the remote compress method returns; the compression result
                    // itself comes only through the callback.
                    remote.transact(TRANSACTION_compress, _data, _reply, 0);
                    _reply.readException();
                } finally {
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
