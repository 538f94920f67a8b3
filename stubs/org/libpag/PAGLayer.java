// Stand-in for libpag's org.libpag.PAGLayer: one layer of a PAG composition, with its name and
// its index among the editable texts or images.
package org.libpag;

public class PAGLayer {
    private final String layerName;
    private final int editableIndex;

    PAGLayer(String layerName, int editableIndex) {
        this.layerName = layerName;
        this.editableIndex = editableIndex;
    }

    public String layerName() {
        return layerName;
    }

    public int editableIndex() {
        return editableIndex;
    }
}
