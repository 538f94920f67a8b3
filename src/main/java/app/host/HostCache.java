package app.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The candidate API hosts in order of preference, each with the epoch second until which it is
 * avoided (0: usable).
 */
public class HostCache {

    /**
     * How long a host that failed is avoided.
     */
    private static final long AVOID_SECONDS = 300;

    public final List<String> hosts = new ArrayList<>();
    public final Map<String, Long> expiries = new HashMap<>();

    public HostCache(List<String> hosts) {
        for (String host : hosts) {
            if (!this.hosts.contains(host)) {
                this.hosts.add(host);
                expiries.put(host, 0L);
            }
        }
    }

    /**
     * Marks a host that failed, so pickHost passes over it for a while. Unknown hosts are ignored.
     */
    public synchronized void recordHost(String host) {
        if (host != null && hosts.contains(host)) {
            expiries.put(host, System.currentTimeMillis() / 1000 + AVOID_SECONDS);
        }
    }
}
