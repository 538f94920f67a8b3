package x.lib.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Gson adapter for int fields that the server may send as a decimal ("12.6"), a string or null:
 * numbers are rounded half up to an int; null, "" and text that is not a number give 0.
 */
public class RoundIntegerDefault0Adapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value == null ? 0 : value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
            String text = in.nextString();
            try {
                return new BigDecimal(text.trim()).setScale(0, RoundingMode.HALF_UP).intValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        in.skipValue();
        return 0;
    }
}
