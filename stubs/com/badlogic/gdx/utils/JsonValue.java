// Stand-in for libGDX's JsonValue: a parsed JSON node. size = the child count;
// get(name) child or null, getString(name) (numbers as their text), getInt(name), getString(index), get(index).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Children sit in a list, and addChild keeps size in step with it. get(name) here matches names
 * with exact case, whereas libGDX's JsonValue.get(name) ignores case, so a key that differs only
 * in case finds nothing here but is found there.
 */
public class JsonValue {
    public enum ValueType {
        object, array, stringValue, numberValue, booleanValue, nullValue
    }

    public int size;
    private final ValueType type;
    /** The string, or the number's text as written, or "true"/"false". */
    private final String text;
    private String name;
    private final List<JsonValue> children = new ArrayList<>();

    protected JsonValue(ValueType type, String text) {
        this.type = type;
        this.text = text;
    }

    void addChild(String name, JsonValue child) {
        child.name = name;
        children.add(child);
        size = children.size();
    }

    /** get(name): the first child with that name, or null. */
    public JsonValue get(String name) {
        for (JsonValue child : children) {
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    /** get(index): the child at that index, or null. */
    public JsonValue get(int index) {
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    public String getString(String name) {
        return require(get(name), name).asString();
    }

    public int getInt(String name) {
        return require(get(name), name).asInt();
    }

    public String getString(int index) {
        JsonValue child = get(index);
        if (child == null) {
            throw new IllegalArgumentException("Indexed value not found: " + name + "[" + index + "]");
        }
        return child.asString();
    }

    private static JsonValue require(JsonValue child, String name) {
        if (child == null) {
            throw new IllegalArgumentException("Named value not found: " + name);
        }
        return child;
    }

    public String asString() {
        switch (type) {
            case stringValue:
            case numberValue:
            case booleanValue:
                return text;
            case nullValue:
                return null;
            default:
                throw new IllegalStateException("Value cannot be converted to string: " + type);
        }
    }

    public int asInt() {
        switch (type) {
            case numberValue:
                if (text.indexOf('.') == -1 && text.indexOf('e') == -1 && text.indexOf('E') == -1) {
                    return (int) Long.parseLong(text);
                }
                return (int) Double.parseDouble(text);
            case stringValue:
                return Integer.parseInt(text);
            case booleanValue:
                return "true".equals(text) ? 1 : 0;
            default:
                throw new IllegalStateException("Value cannot be converted to int: " + type);
        }
    }
}
