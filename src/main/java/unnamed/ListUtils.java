package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
* listove pomocne triedy obsahuji pomocne metody pre pracu s Listami 
*/
public class ListUtils {

    /**
     * Vráti true, ak je list alebo zoznam <code>null</code> alebo nemá ani jeden prvok
     * 
     * @return true, ak je list prazdny, v opacnom pripade false 
     */
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Spoji zoznamy do jedneho zoznamu.
     * @param lists listy na spojenie
     * @return jeden list, v ktorom su prvky ze vsetkych listov 
     */
    public static <T> List<T> concatLists(List<T>... lists) {
        // Elements keep their order, list by list. A null entry among the lists throws
        // NullPointerException.
        List<T> result = new LinkedList<T>();

        for (List<T> list : lists) {
            result.addAll(list);
        }

        return result;
    }

    /**
     * Rozdeli vstupny list na viacero menších listov daného maximálneho rozmeru.
     *
     * @param list Pôvodný list prvkov.
     * @param partitionSize Maximálna veľkosť zoznamu.
     * @return List listov maximálnej veľkosti <code>partitionSize</code>
     * Ak je vstupny list <code>[1, 2, 3, 4]</code> a <code>partitionSize=2</code>,
     * vysledok bude <code>[[1, 2], [3, 4]]</code>
     */
    public static <T> List<List<T>> partitionList(List<T> list, int partitionSize) {
        // The last partition may be shorter: [1, 2, 3, 4, 5] with size 2 gives [[1, 2], [3, 4],
        // [5]]. Empty input gives an empty result. With a partitionSize of 0 or less, i never
        // matches it, so all items land in one list.
        List<List<T>> result = new LinkedList<List<T>>();
        List<T> current = new LinkedList<T>();

        int i = 0;
        for (T item : list) {
            current.add(item);
            i++;

            if (i == partitionSize) {
                result.add(current);
                current = new LinkedList<T>();
                i = 0;
            }
        }

        // Only a non-empty remainder is added, so an input whose length divides evenly by
        // partitionSize ends without an empty list.
        if (current.size() > 0) {
            result.add(current);
        }

        return result;
    }
}
