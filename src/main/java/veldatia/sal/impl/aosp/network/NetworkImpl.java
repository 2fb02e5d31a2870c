/*
 * Reports network state from the context given at construction. IP settings are read by reflection
 * from the ethernet service. Connectivity and a numeric type code come from ConnectivityManager's
 * active network. Adding the first listener registers a connectivity broadcast receiver, and
 * removing the last one unregisters it. Each broadcast calls every listener with freshly queried
 * isNetConnect and getNetType values.
 */
package veldatia.sal.impl.aosp.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldatia.sal.network.BaseNetwork;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.IpInfo;

public class NetworkImpl extends BaseNetwork {
	/**
	 * Every access here also locks on this list itself, because the synchronized wrapper alone
	 * does not protect iteration in onReceive.
	 */
	private final List<INetwork.INetworkListener> listenerList =
			Collections.synchronizedList(new ArrayList<>());
	private Context context;

	public NetworkImpl(Context ctx) {
		this.context = ctx;
	}

	private ConnectivityManager getConnectivityManager(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager;
	}

	@Override
	public IpInfo getIpInfo() {
		IpInfo info = new IpInfo();
		try {
			// ETHERNET_SERVICE and EthernetManager are both found by reflection. If any lookup or
			// call throws, the catch below returns the IpInfo with only the fields set before the
			// failure.
			Field f = Context.class.getField("ETHERNET_SERVICE");
			String ethernetService = (String) f.get(null);
			Class<?> c = Class
					.forName("android.net.EthernetManager");

			Object object = context.getSystemService(ethernetService);
			// getting the private field that holds the ETH implementation.
			f = c.getDeclaredField("mService");
			f.setAccessible(true);
			object = f.get(object); // now we have the EthernetService

			// Each method declared on the interface is matched by name and invoked on the service
			// object with no arguments.
			Class<?> ct = Class.forName("android.net.IEthernetManager");
			Method[] methods = ct.getDeclaredMethods();
			for (Method m : methods) {
				String method = m.getName();
				if ("getGateway".equals(method)) {
					info.setGateway((String) m.invoke(object));
				} else if ("getNetmask".equals(method)) {
					info.setNetmask((String) m.invoke(object));
				} else if ("getIpAddress".equals(method)) {
					info.setIp((String) m.invoke(object));
				} else if ("getDns".equals(method)) {
					String dns = (String) m.invoke(object);
					String[] ar = dns.split("\\,");
					if (ar != null) {
						info.setDns0(ar[0]);
						info.setDns1(ar[1]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public String getIp() {
		// Runs the whole reflective lookup on every call and keeps only the IP.
		IpInfo info = getIpInfo();
		return info.getIp();
	}

	@Override
	public boolean isNetConnect() {
		ConnectivityManager connectivityManager = getConnectivityManager(context);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// All three checks must hold; a null active network means there is no default network.
		if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public int getNetType() {
		ConnectivityManager connectivityManager = getConnectivityManager(context);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// no active network: report the same type as an unrecognized connection
		if (activeNetInfo == null) {
			return 1;
		}
		// Wi-Fi maps to 6 and Ethernet to 7. Mobile maps by radio subtype to 2, 3, 4 or 8, and any
		// other type falls through to 1.
		int type = activeNetInfo.getType();
		if (type == ConnectivityManager.TYPE_WIFI) {
			return 6;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
			return 7;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Subtypes are grouped into codes 2, 3 and 4 as listed; for example, HSPA returns 3
			// and LTE returns 4. Any subtype not listed returns 8.
			switch (activeNetInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_GSM:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return 2;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
					return 3;
				case TelephonyManager.NETWORK_TYPE_LTE:
				case TelephonyManager.NETWORK_TYPE_IWLAN:
					return 4;
				default:
					return 8;
			}
		} else {
			return 1;
		}
	}

	@Override
	public int addNetListener(INetwork.INetworkListener listener) {
		synchronized (listenerList) {
			// The receiver is registered only when the list goes from zero listeners to one. A
			// listener added twice is stored twice and notified twice.
			if(listenerList.size() == 0) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				context.registerReceiver(broadcastReceiver, filter);
			}
			listenerList.add(listener);
		}
		return 0;
	}

	@Override
	public int removeNetListener(INetwork.INetworkListener listener) {
		synchronized (listenerList) {
			// remove drops one occurrence. Once the list is empty, destroy unregisters the
			// receiver, and a later add registers it again.
			listenerList.remove(listener);
			if(listenerList.size() == 0)
				destroy();
		}
		return 0;
	}
	/**
	 * Uses the field context for its queries; the context passed to onReceive is ignored.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Holding the list lock while notifying stops adds and removes from changing the
				// list mid-iteration. A listener that throws is logged, and the remaining
				// listeners still run.
				synchronized (listenerList) {
					for (INetwork.INetworkListener listener : listenerList) {
						try {
							listener.onNetChanged(isNetConnect(), getNetType());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	/**
	 * removeNetListener also calls this when the last listener leaves. Unregistering a receiver
	 * that is not registered throws, and that exception is caught and logged here.
	 */
	public void destroy() {
		try {
			context.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			Log.e("NetworkImpl", e.toString());
		}
	}
}
