// Stand-in for Firebase common's ComponentFactory: builds a component from a container.
package b.d.c.e;

public interface h {
    Object a(a_2 container);
}
