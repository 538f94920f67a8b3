/*
 * A mutable key-value bag of parameters with chainable put methods. A visitor walks every entry in
 * the backing map's iteration order.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public final class Params {

    public Map<String, Object> values;

    public Params() {
        this(new HashMap<String, Object>());
    }

    /**
     * Stores the given map itself rather than a copy, so changes made through either reference are
     * visible through both.
     */
    public Params(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * With the default HashMap, the order of visits is unspecified.
     */
    public void accept(ParamVisitor visitor) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            visitor.visit(e.getKey(), e.getValue());
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Params put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * Only String values are accepted here, and they fit into the Object-valued map.
     */
    public Params putAll(Map<String, String> values) {
        this.values.putAll(values);
        return this;
    }

    public static interface ParamVisitor {
        void visit(String key, Object value);
    }
}
