/*
 * Picks a base URL from a HostCache, whose host list and per-host expiry map it reads and
 * rewrites; subclasses supply host checks, failure reports and resolution. The pick is
 * synchronized, so concurrent callers don't interleave their reads and resets of the shared
 * expiries.
 */
package app.host;

import java.net.URI;

public abstract class HostSelector {
    public synchronized String pickHost(HostCache hosts, boolean forceHttps, String oldHost) {
        if (oldHost != null) {
            hosts.recordHost(URI.create(oldHost).getHost());
        }

        // First host that has no expiry or whose expiry has already passed
        String pickedHost = null;
        for (String host : hosts.hosts) {
            long expires = hosts.expiries.get(host);
            // Expiries are compared with the current time in seconds, where 0 means none; e.g. at
            // 500, a host expiring at 600 is skipped and one at 0 is picked.
            if (expires == 0 || expires <= (System.currentTimeMillis() / 1000)) {
                pickedHost = host;
                break;
            }
        }

        if (pickedHost != null) {
            hosts.expiries.put(pickedHost, 0L);
        } else {
            // Every host is still expiring, so all expiries are cleared and the first host is
            // used; an empty list yields null.
            for (String host : hosts.hosts) {
                hosts.expiries.put(host, 0L);
            }
            if (hosts.hosts.size() > 0)
                pickedHost = hosts.hosts.get(0);
        }

        return pickedHost != null ? forceHttps ? String.format("https://%s", pickedHost) : String.format("http://%s", pickedHost) : null;
    }

    public abstract void checkHost(String host, Callback callback);

    public abstract void reportFailure(String host);

    public abstract String resolveHost(String host, boolean forceHttps, String scheme);

    public interface Callback {
        void onSuccess();

        void onFailure(int status);
    }
}
