package wa.com.levelupstreaming.utils;

import java.util.Comparator;

import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;

/**
 * Orders the View all list alphabetically by mix name (albumname, the title each row shows),
 * ignoring case.
 */
public class ViewAllComparator implements Comparator<FavoritesModel> {
    @Override
    public int compare(FavoritesModel o1, FavoritesModel o2) {
        return o1.getAlbumname().compareToIgnoreCase(o2.getAlbumname());
    }
}
