// Stand-in for Firebase common's event Publisher (used as a parameter type only).
package b.d.c.f;

public interface c_2 {
}
