/*
 * Stand-in for the missing signing library (softnet.signnet): the proxy that every download
 * of the library goes through.
 */
package softnet.signnet.business;

import java.net.Proxy;

public class ProxySetting {

	private static Proxy proxy = Proxy.NO_PROXY;

	public static void setProxy(Proxy proxy) {
		ProxySetting.proxy = proxy;
	}

	static Proxy getProxy() {
		return proxy;
	}
}
