/*
 * Callback that reports a clicked position together with a list of FavoritesModel items.
 */
package wa.com.levelupstreaming.Interfaceclass;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;

public interface ItemClickInterface {

    public void onItemClick(int position, ArrayList<FavoritesModel> list);
}
