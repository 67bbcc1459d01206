package json;

import java.io.IOException;

import stream.JsonWriter;
import support.AppendableWriter;

public abstract class JsonElement {
    /**
     * Returns this element written as a string in JSON format.
     *
     * @return string representation of {@linkplain JsonElement}
     */
    @Override
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            JsonWriter jsonWriter = new JsonWriter(new AppendableWriter(sb));
            jsonWriter.mode = 1;
            com.google.gson.internal.bind.b_2.z.c(jsonWriter, this);
            return sb.toString();
        } catch (IOException e) {
            // Output goes into an in-memory StringBuilder, so an IOException is treated as a
            // broken invariant rather than declared.
            throw new AssertionError(e);
        }
    }
}
