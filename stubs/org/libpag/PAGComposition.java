// Stand-in for libpag's org.libpag.PAGComposition: a container of layers that a PAGView plays.
// The stand-in decodes nothing, so a composition has no layers and no duration.
package org.libpag;

public class PAGComposition extends PAGLayer {
    PAGComposition(String name) {
        super(name, -1);
    }

    public PAGLayer[] getLayersByName(String layerName) {
        return new PAGLayer[0];
    }

    public long duration() {
        return 0;
    }
}
