// Stand-in for the part of MultiTypeView (com.shizhefei.view.multitype) that the sources do not
// carry (the registry does not serve the library): a wrapper that lets row data travel in a saved
// state; getData unwraps it (other data is passed through).
package com.shizhefei.view.multitype.data;

import java.io.Serializable;

public class SerializableData<DATA> implements Serializable {
    private final DATA data;

    public SerializableData(DATA data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public static <DATA> DATA getData(Object data) {
        if (data instanceof SerializableData) {
            return ((SerializableData<DATA>) data).data;
        }
        return (DATA) data;
    }
}
