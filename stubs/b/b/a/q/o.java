// Stand-in for libGDX's JsonValue under its obfuscated name (b.b.a.q.o): a parsed JSON node. k = the child count;
// a(name) child or null, c(name) getString (numbers as their text), b(name) getInt, e(index) getString, get(index).
package b.b.a.q;

import java.util.ArrayList;
import java.util.List;

public class o {
    public enum ValueType {
        object, array, stringValue, numberValue, booleanValue, nullValue
    }

    public int k;
    private final ValueType type;
    /** The string, or the number's text as written, or "true"/"false". */
    private final String text;
    private String name;
    private final List<o> children = new ArrayList<>();

    protected o(ValueType type, String text) {
        this.type = type;
        this.text = text;
    }

    void addChild(String name, o child) {
        child.name = name;
        children.add(child);
        k = children.size();
    }

    /** get(name): the first child with that name, or null. */
    public o a(String name) {
        for (o child : children) {
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    /** get(index): the child at that index, or null. */
    public o get(int index) {
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    /** getString(name) */
    public String c(String name) {
        return require(a(name), name).asString();
    }

    /** getInt(name) */
    public int b(String name) {
        return require(a(name), name).asInt();
    }

    /** getString(index) */
    public String e(int index) {
        o child = get(index);
        if (child == null) {
            throw new IllegalArgumentException("Indexed value not found: " + name + "[" + index + "]");
        }
        return child.asString();
    }

    private static o require(o child, String name) {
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
