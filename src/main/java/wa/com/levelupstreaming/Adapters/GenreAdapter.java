/*
 * Shows each GenreModel as a tile with its name and a background image that Picasso loads behind a
 * placeholder, and opens a HomeviewallFragment for the tapped genre. The tap handler puts the
 * genre's name, tag type and tag name into a Bundle under songname, tagtype and tagaction. It then
 * adds the fragment over R.id.frame_container through the static HomeFragment.fragmentManager,
 * which must already be set when a tile is tapped.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import wa.com.levelupstreaming.Fragments.HomeFragment;
import wa.com.levelupstreaming.Fragments.HomeviewallFragment;
import wa.com.levelupstreaming.Pojos.GenreModel;
import wa.com.levelupstreaming.R;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreAdapterHolder> {

    Context context;
    ArrayList<GenreModel> allGenres;

    public GenreAdapter(Context context, ArrayList<GenreModel> allGenres) {

        this.context = context;
        this.allGenres = allGenres;
        // The stable ids are the positions themselves; see getItemId.
        setHasStableIds(true);

    }

    @NonNull
    @Override
    public GenreAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the XML root are not applied when the
        // view is created.
        View view = LayoutInflater.from(context).inflate(R.layout.genre_layout, null, false);
        return new GenreAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenreAdapterHolder holder, final int i) {

            GenreModel genreModel = allGenres.get(i);

            holder.genreName.setText(genreModel.getGenrename());
            Picasso.with(context).load(genreModel.getBgImage())
                    .placeholder(R.drawable.genre_placeholder).into(holder.genreImage);
            holder.genreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the genre again at tap time, using the index i captured at bind time.
                    GenreModel tappedGenre = allGenres.get(i);
                    HomeviewallFragment homeviewallFragment = new HomeviewallFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("songname", tappedGenre.getGenrename());
                    bundle.putString("tagtype", tappedGenre.getTagType());
                    bundle.putString("tagaction", tappedGenre.getTagName());
                    homeviewallFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = HomeFragment.fragmentManager.beginTransaction();

                    // add rather than replace keeps the current fragment underneath the new one;
                    // addToBackStack lets Back remove the new fragment again.
                    fragmentTransaction.add(R.id.frame_container, homeviewallFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.commit();
                }
            });

    }

    @Override
    public int getItemCount() {
        return allGenres.size();
    }

    /**
     * The id equals the position, so the same genre gets a different id if the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so holders are never reused across positions and each
     * row gets its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GenreAdapterHolder extends RecyclerView.ViewHolder {
        ImageView genreImage;
        TextView genreName;
        RelativeLayout genreLayout;
        public GenreAdapterHolder(View itemView) {
            super(itemView);
            genreImage = itemView.findViewById(R.id.genreImage);
            genreName = itemView.findViewById(R.id.genreName);
            genreLayout = itemView.findViewById(R.id.genreLayout);
        }
    }
}
