// Stand-in for libGDX's Json writer: setWriter, writeObjectStart, writeArrayStart, writeValue, writeObjectEnd,
// writeArrayEnd. Writes standard JSON (read back by JsonReader);
// objects are written from the public fields their class declares, arrays as JSON arrays.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Names and strings are always quoted here, whereas libGDX's Json defaults to its minimal output
 * type, which leaves many of them unquoted.
 */
public class Json {
    private Writer writer;
    /** One entry per open object or array: whether it already holds an element. */
    private final List<Boolean> open = new ArrayList<>();

    public void setWriter(Writer writer) {
        this.writer = writer;
        open.clear();
    }

    public void writeObjectStart() {
        start(null, '{');
    }

    public void writeArrayStart(String name) {
        start(name, '[');
    }

    public void writeValue(String name, Object value) {
        try {
            separator(name);
            writeValue(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeObjectEnd() {
        end('}');
    }

    public void writeArrayEnd() {
        end(']');
    }

    private void start(String name, char bracket) {
        try {
            separator(name);
            writer.write(bracket);
            open.add(false);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void end(char bracket) {
        if (open.isEmpty()) {
            throw new IllegalStateException("No object or array to end");
        }
        try {
            open.remove(open.size() - 1);
            writer.write(bracket);
            if (open.isEmpty()) {
                writer.flush();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The comma before an element and the element's name, if it has one. */
    private void separator(String name) throws IOException {
        if (!open.isEmpty()) {
            int last = open.size() - 1;
            if (open.get(last)) {
                writer.write(',');
            }
            open.set(last, true);
        }
        if (name != null) {
            writeString(name);
            writer.write(':');
        }
    }

    private void writeValue(Object value) throws IOException {
        if (value == null) {
            writer.write("null");
        } else if (value instanceof String) {
            writeString((String) value);
        } else if (value instanceof Number || value instanceof Boolean) {
            writer.write(value.toString());
        } else if (value.getClass().isArray()) {
            writer.write('[');
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                if (i > 0) {
                    writer.write(',');
                }
                writeValue(Array.get(value, i));
            }
            writer.write(']');
        } else {
            writer.write('{');
            boolean first = true;
            // Only public fields the class itself declares are written; libGDX also writes
            // non-public and inherited fields, and by default omits fields still equal to a new
            // instance's values.
            for (Field field : fields(value.getClass())) {
                if (!first) {
                    writer.write(',');
                }
                first = false;
                writeString(field.getName());
                writer.write(':');
                try {
                    writeValue(field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            writer.write('}');
        }
    }

    /** Public instance fields the class itself declares, in declaration order. */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                result.add(field);
            }
        }
        return result;
    }

    private void writeString(String text) throws IOException {
        StringBuilder out = new StringBuilder(text.length() + 2);
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (ch < 0x20) {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
            }
        }
        out.append('"');
        writer.write(out.toString());
    }
}
