// Stand-in for libGDX's JsonValue (b.b.a.q.JsonValue); the same node as b.b.a.q.o, with the child getters typed to this name.
package b.b.a.q;

public class JsonValue extends o {
    protected JsonValue(ValueType type, String text) {
        super(type, text);
    }

    @Override
    public JsonValue a(String name) {
        return (JsonValue) super.a(name);
    }

    @Override
    public JsonValue get(int index) {
        return (JsonValue) super.get(index);
    }
}
