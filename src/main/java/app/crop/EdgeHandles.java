/*
 * Holds up to four optional edge handles in named slots. collectInto appends the non-null slots to
 * a list in slot order and then empties every slot, so isEmpty is true afterward and another call
 * adds nothing.
 */
package app.crop;

import java.util.List;

public class EdgeHandles {
    public EdgeHandle first;
    public EdgeHandle second;
    public EdgeHandle third;
    public EdgeHandle fourth;

    public void clear() {
        first = null;
        second = null;
        third = null;
        fourth = null;
    }

    public void collectInto(List<EdgeHandle> list) {
        if (first != null) {
            list.add(first);
        }
        if (second != null) {
            list.add(second);
        }
        if (third != null) {
            list.add(third);
        }
        if (fourth != null) {
            list.add(fourth);
        }
        clear();
    }

    public boolean isEmpty() {
        return first == null && second == null && third == null && fourth == null;
    }

}
