// Stand-in for Firebase common's ComponentContainer: c(type) gives every registered component of that type.
package b.d.c.e;

import java.util.Set;

public interface a_2 {
    <T> Set<T> c(Class<T> type);
}
