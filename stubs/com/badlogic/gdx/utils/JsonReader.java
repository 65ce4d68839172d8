// Stand-in for libGDX's JsonReader: parse(text) parses JSON with quoted names and strings and no
// comments (commas between elements may be left out, a trailing comma is allowed).
package com.badlogic.gdx.utils;

import java.util.regex.Pattern;

public class JsonReader {
    private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");

    private String json;
    private int pos;

    public JsonValue parse(String text) {
        json = text;
        pos = 0;
        skipSpace();
        JsonValue root = readValue();
        skipSpace();
        if (pos < json.length()) {
            throw error("Unexpected text after the value");
        }
        return root;
    }

    private RuntimeException error(String message) {
        int start = Math.max(0, pos - 20), end = Math.min(json.length(), pos + 20);
        // Errors are IllegalArgumentException here; libGDX's reader throws SerializationException.
        return new IllegalArgumentException("Error parsing JSON at " + pos + ": " + message + " near: " + json.substring(start, end));
    }

    /**
     * Comments are not skipped here; libGDX's reader skips both line and block comments.
     */
    private void skipSpace() {
        while (pos < json.length() && Character.isWhitespace(json.charAt(pos))) {
            pos++;
        }
    }

    private JsonValue readValue() {
        if (pos >= json.length()) {
            throw error("Missing value");
        }
        char ch = json.charAt(pos);
        if (ch == '{') {
            return readObject();
        }
        if (ch == '[') {
            return readArray();
        }
        if (ch == '"') {
            return new JsonValue(JsonValue.ValueType.stringValue, readQuoted());
        }
        String token = readUnquoted(",}]\r\n");
        if (token.equals("true") || token.equals("false")) {
            return new JsonValue(JsonValue.ValueType.booleanValue, token);
        }
        if (token.equals("null")) {
            return new JsonValue(JsonValue.ValueType.nullValue, null);
        }
        if (NUMBER.matcher(token).matches()) {
            // All numbers share one numberValue type here; libGDX's ValueType has no such entry
            // and splits numbers into longValue and doubleValue.
            return new JsonValue(JsonValue.ValueType.numberValue, token);
        }
        // An unquoted word other than true, false, null or a number is an error here, where libGDX
        // reads it as a string.
        throw error("Unexpected value " + token);
    }

    private JsonValue readObject() {
        JsonValue object = new JsonValue(JsonValue.ValueType.object, null);
        pos++;
        while (true) {
            skipSpace();
            if (pos >= json.length()) {
                throw error("Unclosed object");
            }
            if (json.charAt(pos) == '}') {
                pos++;
                return object;
            }
            if (json.charAt(pos) != '"') {
                // A name must be quoted here; libGDX's reader also accepts unquoted names.
                throw error("Expected a quoted name");
            }
            String name = readQuoted();
            skipSpace();
            if (pos >= json.length() || json.charAt(pos) != ':') {
                throw error("Expected ':' after " + name);
            }
            pos++;
            skipSpace();
            object.addChild(name, readValue());
            skipSpace();
            if (pos < json.length() && json.charAt(pos) == ',') {
                pos++;
            }
        }
    }

    private JsonValue readArray() {
        JsonValue array = new JsonValue(JsonValue.ValueType.array, null);
        pos++;
        while (true) {
            skipSpace();
            if (pos >= json.length()) {
                throw error("Unclosed array");
            }
            if (json.charAt(pos) == ']') {
                pos++;
                return array;
            }
            array.addChild(null, readValue());
            skipSpace();
            if (pos < json.length() && json.charAt(pos) == ',') {
                pos++;
            }
        }
    }

    /** An unquoted value (true, false, null or a number): up to one of the stop characters, without trailing spaces. */
    private String readUnquoted(String stops) {
        int start = pos;
        while (pos < json.length() && stops.indexOf(json.charAt(pos)) == -1) {
            pos++;
        }
        String token = json.substring(start, pos).trim();
        if (token.isEmpty()) {
            throw error("Expected a value");
        }
        return token;
    }

    private String readQuoted() {
        StringBuilder out = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= json.length()) {
                throw error("Unclosed string");
            }
            char ch = json.charAt(pos++);
            if (ch == '"') {
                return out.toString();
            }
            if (ch != '\\') {
                out.append(ch);
                continue;
            }
            if (pos >= json.length()) {
                throw error("Unclosed string");
            }
            char esc = json.charAt(pos++);
            switch (esc) {
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'u':
                    if (pos + 4 > json.length()) {
                        throw error("Bad unicode escape");
                    }
                    out.append((char) Integer.parseInt(json.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default: out.append(esc);
            }
        }
    }
}
