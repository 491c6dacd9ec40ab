/*
 * Exercises List and its Iterator with Num, a mutable value, so that any value shared between
 * copies would show. values strips the header from List.toString to leave the values in order,
 * which every content check compares. The tests cover insertion at both ends, iterator moves
 * around the flag, edits through an iterator, detection of changes made by another iterator or by
 * clear, copying, and the operation counter.
 */
package fr.brirevik.l3miage.prg.list_util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ConcurrentModificationException;

import org.junit.jupiter.api.Test;

class ListTest {

    /** A mutable value, so that a copy that shares it would show. */
    static class Num implements SuperT<Num> {
        /**
         * Mutable so that copyOfCopiesTheValues can change a value in the copy and check that the
         * original keeps its own.
         */
        int n;

        Num(int n) {
            this.n = n;
        }

        public Num copyOf() {
            return new Num(n);
        }

        public boolean equals(Object v) {
            return v instanceof Num && ((Num) v).n == n;
        }

        public String toString() {
            return Integer.toString(n);
        }
    }

    /** The values from the first element to the last, as List.toString walks them. */
    private static String values(List<Num> list) {
        // Depends on the exact header text; trim removes surrounding whitespace, so an empty list
        // gives "".
        return list.toString().replace("contenu de la liste : \n", "").trim();
    }

    private static List<Num> listOf(int... values) {
        List<Num> list = new List<Num>();
        for (int v : values) list.addTail(new Num(v));
        return list;
    }

    @Test
    void addHeadAddTailIsEmptyAndClear() {
        List<Num> list = new List<Num>();
        assertTrue(list.isEmpty());
        list.addTail(new Num(2));
        list.addHead(new Num(1));
        list.addTail(new Num(3));
        // Trace: [2], then [1, 2], then [1, 2, 3], then [0, 1, 2, 3].
        list.addHead(new Num(0));
        assertFalse(list.isEmpty());
        assertEquals("0 1 2 3", values(list));
        list.clear();
        assertTrue(list.isEmpty());
        assertEquals("", values(list));
    }

    @Test
    void iteratorMovesAndEdits() {
        List<Num> list = listOf(1, 2, 3);
        Num flagValue = new Num(-1);
        list.setFlag(flagValue);
        Iterator<Num> it = list.iterator();
        assertEquals(1, it.getValue().n);
        it.goBackward();
        assertTrue(it.isOnFlag());
        // On the flag, getValue hands back the very object given to setFlag.
        assertSame(flagValue, it.getValue());
        assertEquals(1, it.nextValue().n);

        it.addLeft(new Num(0));
        // Each insertion leaves the iterator on the new element, so after addLeft and addRight the
        // list reads 0 1 10 2 3.
        assertEquals(0, it.getValue().n);
        it.goForward();
        it.addRight(new Num(10));
        assertEquals(10, it.getValue().n);
        assertEquals("0 1 10 2 3", values(list));

        // Removing 10 moves the iterator to the next element, 2; removing 3, the last one, leaves
        // it on the flag, and going back from there reaches 20.
        it.remove();
        assertEquals(2, it.getValue().n);
        it.setValue(new Num(20));
        it.goForward();
        it.remove();
        assertTrue(it.isOnFlag());
        assertEquals("0 1 20", values(list));
        it.goBackward();
        assertEquals(20, it.getValue().n);
    }

    @Test
    void iteratorsDetectEachOthersChanges() {
        List<Num> list = listOf(1, 2, 3);
        Iterator<Num> changing = list.iterator();
        Iterator<Num> stale = list.iterator();
        changing.addRight(new Num(4));
        changing.remove();
        assertEquals(2, changing.getValue().n);
        // changing ran addRight and remove, so stale fails on reads, moves and edits until restart
        // puts it back on the first element.
        assertThrows(ConcurrentModificationException.class, stale::getValue);
        assertThrows(ConcurrentModificationException.class, stale::goForward);
        assertThrows(ConcurrentModificationException.class, () -> stale.addLeft(new Num(0)));
        stale.restart();
        assertEquals(1, stale.getValue().n);
        stale.setValue(new Num(5));
        changing.goBackward();
        // setValue through stale does not invalidate changing, which reads the new 5.
        assertEquals(5, changing.getValue().n);

        list.clear();
        // After clear even isOnFlag throws; once restarted on the empty list, the iterator sits on
        // the flag.
        assertThrows(ConcurrentModificationException.class, stale::isOnFlag);
        assertThrows(ConcurrentModificationException.class, changing::getValue);
        stale.restart();
        assertTrue(stale.isOnFlag());
    }

    @Test
    void copyOfCopiesTheValues() {
        List<Num> original = listOf(1, 2, 3);
        List<Num> copy = original.copyOf();
        assertEquals("1 2 3", values(copy));
        Iterator<Num> it = copy.iterator();
        assertNotSame(original.iterator().getValue(), it.getValue());
        it.getValue().n = 10;
        it.goForward();
        it.remove();
        copy.addTail(new Num(4));
        // Trace: 1 2 3, first value set to 10, the 2 removed, then 4 appended; the original still
        // reads 1 2 3.
        assertEquals("10 3 4", values(copy));
        assertEquals("1 2 3", values(original));
    }

    @Test
    void operationCounter() {
        List<Num> list = listOf(1, 2);
        list.startCount();
        assertEquals(0, list.getCount());
        list.addHead(new Num(0));
        assertEquals(1, list.getCount());
        list.addTail(new Num(3));
        assertEquals(2, list.getCount());
        values(list);
        // Each addHead or addTail counted one operation; the toString walk over four elements adds
        // four, from 2 to 6.
        assertEquals(6, list.getCount());
    }
}
