package wa.com.levelupstreaming.utils;

import java.util.Comparator;

import wa.com.levelupstreaming.Pojos.GenreModel;

/**
 * Orders the genre picker alphabetically by genre name, ignoring case.
 */
public class GenreComparator implements Comparator<GenreModel> {
    @Override
    public int compare(GenreModel o1, GenreModel o2) {
        return o1.getGenrename().compareToIgnoreCase(o2.getGenrename());
    }
}
