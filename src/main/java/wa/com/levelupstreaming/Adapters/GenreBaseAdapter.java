/*
 * Feeds genre names into a ListView, one text row per GenreModel; FavoritesAdapter uses it to fill
 * its genre popup.
 */
package wa.com.levelupstreaming.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import wa.com.levelupstreaming.Pojos.GenreModel;
import wa.com.levelupstreaming.R;

public class GenreBaseAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Holds the caller's list reference, so the rows follow later changes made to that list.
     */
    ArrayList<GenreModel> listgenre = new ArrayList<>();
    Context context;
    public GenreBaseAdapter(Context context, ArrayList<GenreModel> listgenre){
        this.context=context;
        this.listgenre=listgenre;
    }


    @Override
    public int getCount() {
        return listgenre.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }




    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup parent) {
      View  v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popupwindow_item, parent, false);


        TextView txt= v.findViewById(R.id.txt);
        txt.setText(listgenre.get(i).getGenrename());

        return v;
    }
}
