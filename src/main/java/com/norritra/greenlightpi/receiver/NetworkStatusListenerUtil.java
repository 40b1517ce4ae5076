/*
 * Tracks device connectivity as one of three status codes and pushes changes to registered
 * listeners. init must run first: it stores the ConnectivityManager and hooks a NetworkCallback on
 * API 21 and above, or a CONNECTIVITY_ACTION receiver below that, and every event from either
 * calls publish. publish re-reads the status and notifies only when it differs from the last
 * published value, which is kept in a shared volatile field. A listener registered later is told
 * the current status at once.
 */
package com.norritra.greenlightpi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStatusListenerUtil {

    public static final int STATUS_NO_NETWORK = 1;
    public static final int STATUS_WIFI = 2;
    public static final int STATUS_MOBILE = 3;

    /**
     * Set only by init, and getNetworkStatus dereferences it, so publish and getNetworkStatus need
     * init to have run.
     */
    private static ConnectivityManager cm;

    /**
     * The copy-on-write list lets publish iterate while other threads register or unregister,
     * without a concurrent modification error.
     */
    private static List<NetworkStatusChangedListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * -1 matches none of the three statuses, so the first publish always notifies. A listener
     * registered before that is told the status read directly, once init has run.
     */
    private static volatile int mCurrentNetworkStatus = -1;

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            NetworkRequest request = requestBuilder.build();
            // Each callback ignores its arguments and calls publish, which reads the active
            // network itself.
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    publish();
                }

                @Override
                public void onLost(Network network) {
                    publish();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    publish();
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    publish();
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    publish();
                }

                @Override
                public void onUnavailable() {
                    publish();
                }
            };
            cm.requestNetwork(request, networkCallback);
        } else {
            // Below API 21, the connectivity-change broadcast is the trigger for publish.
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    publish();
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static int getNetworkStatus() {
        // getActiveNetworkInfo returns null when there is no default network, which maps to
        // STATUS_NO_NETWORK.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return STATUS_NO_NETWORK;
        }

        // Wi-Fi maps to 2; mobile and every other type, e.g. ethernet, map to 3.
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return STATUS_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return STATUS_MOBILE;
            default:
                return STATUS_MOBILE;
        }
    }

    public static void registerListener(NetworkStatusChangedListener listener) {
        // A listener that is already registered is neither added again nor notified again.
        if (mListeners.contains(listener)) return;

        mListeners.add(listener);
        // The volatile field is read once so the checks below use one value.
        int status = mCurrentNetworkStatus;
        // Before any publish the status is read directly, provided init has set cm; without init
        // and without a publish, status stays -1 and the listener is added without a call.
        if (status == -1 && cm != null) status = getNetworkStatus();
        if (status == -1) return;
        // isAvailable is true for statuses 2 and 3, and false only for STATUS_NO_NETWORK.
        listener.onNetworkStatusChange(status != STATUS_NO_NETWORK, status);
    }

    public static void unregister(NetworkStatusChangedListener listener) {
        if (!mListeners.contains(listener)) {
            return;
        }

        mListeners.remove(listener);
    }

    public static void publish() {
        int newStatus = getNetworkStatus();

        // For example, repeated capability callbacks on the same Wi-Fi all compute 2, and only the
        // first publish that moves away from the stored value notifies.
        if (mCurrentNetworkStatus == newStatus) return;

        // The stored value is updated before the loop, so a listener that registers during
        // notification sees the new status.
        mCurrentNetworkStatus = newStatus;

        for (NetworkStatusChangedListener listener : mListeners) {
            listener.onNetworkStatusChange(newStatus != STATUS_NO_NETWORK, newStatus);
        }
    }

    /**
     * networkType is one of the three STATUS_ constants, and isAvailable is false only for
     * STATUS_NO_NETWORK.
     */
    public interface NetworkStatusChangedListener {
        void onNetworkStatusChange(boolean isAvailable, int networkType);
    }

}
