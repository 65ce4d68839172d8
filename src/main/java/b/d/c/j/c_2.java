package b.d.c.j;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements f {
    public final String a;
    public final d b;

    // Joins the entries as "name/version" separated by spaces
    public static String a(Set<e> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<e> iterator = set.iterator();
        while (iterator.hasNext()) {
            e library = iterator.next();
            builder.append(((a_2) library).a);
            builder.append('/');
            builder.append(((a_2) library).b_4);
            // Adds a space only between entries, so {x/1.0, y/2} gives "x/1.0 y/2" and an empty
            // set gives "".
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * The string is built once here; later changes to the set are not reflected in it.
     */
    public c_2(Set<e> set, d registry) {
        a = a(set);
        b = registry;
    }
}
