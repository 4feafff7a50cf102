package requests;

import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A JSON object: the body of every request to the app's server and the parsed body of its answers.
 * Gson writes it as a plain JSON object and reads any JSON object into it; toString gives the JSON
 * text. Callers use several names for put; each hands on to one of the three put forms.
 */
@JsonAdapter(RequestParams.Adapter.class)
public final class RequestParams {
    public final JsonObject members;

    public RequestParams() {
        this(new JsonObject());
    }

    public RequestParams(JsonObject members) {
        this.members = members;
    }

    public void put(String key, String value) {
        members.addProperty(key, value);
    }

    public void put(String key, Number value) {
        members.addProperty(key, value);
    }

    /** A null value is written as JSON null. */
    public void put(String key, Boolean value) {
        members.addProperty(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void addString(String key, String value) {
        put(key, value);
    }

    public void putNumber(String key, Number value) {
        put(key, value);
    }

    public void addNumber(String key, Number value) {
        put(key, value);
    }

    @Override
    public String toString() {
        return members.toString();
    }

    public static final class Adapter extends TypeAdapter<RequestParams> {
        @Override
        public void write(JsonWriter out, RequestParams value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value.members);
        }

        @Override
        public RequestParams read(JsonReader in) throws IOException {
            return new RequestParams(TypeAdapters.JSON_ELEMENT.read(in).getAsJsonObject());
        }
    }
}
