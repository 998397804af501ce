/*
 * Feeds a ViewPager on the home screen with one card per FavoritesModel, each showing the item's
 * feature image. instantiateItem inflates and adds each page, then returns the page view itself as
 * its key; isViewFromObject compares against that key and destroyItem removes it. Tapping a page
 * opens PlayerActivity from the fragment's activity with the tapped position and the whole list,
 * while a long press only raises a flag on the application object. No pager state is saved or
 * restored.
 */
package wa.com.levelupstreaming.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Fragments.HomeFragment;
import wa.com.levelupstreaming.MyApplication;
import wa.com.levelupstreaming.Pojos.FavoriteModel.FavoritesModel;
import wa.com.levelupstreaming.R;

public class SlidingImage_Adapter extends PagerAdapter {
    private HomeFragment homeFragment;
    private ArrayList<FavoritesModel> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    private MyApplication myApplication;


    public SlidingImage_Adapter(HomeFragment homeFragment, ArrayList<FavoritesModel> IMAGES) {
        this.homeFragment = homeFragment;
        // The context comes from the fragment, so the adapter has to be built while the fragment
        // is attached.
        this.context = homeFragment.getContext();
        try{
            // If the application context isn't a MyApplication, the cast failure is swallowed and
            // myApplication stays null.
            myApplication= (MyApplication)context.getApplicationContext();
        } catch(Exception e){}
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimageslayout, view, false);

        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {  //defining the card corners as per the requirement according to sdk version
                CardView cardViewImage = (CardView) imageLayout.findViewById(R.id.slidingImageCard);
                cardViewImage.setRadius(0);
            }
        } catch(Exception e){}
        // whitemiscu shows until the feature image finishes loading.
        Picasso.with(context).load(IMAGES.get(position).getFeature_url()).placeholder(R.drawable.whitemiscu).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("from", "viewpagerclickadapter");
                intent.putExtra("position", position);
                // The list goes in as a Serializable ArrayList extra, so FavoritesModel must be
                // serializable. Starting through the fragment's activity with request code 103
                // sends the result to that activity's onActivityResult.
                intent.putExtra("viewpagerclick", IMAGES);
                homeFragment.getActivity().startActivityForResult(intent, 103);
                homeFragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //To detect long touch event for Home viewPager
                Log.e("Sliding panel","Slider Long click detected");
                myApplication.isViewPagerLongTouchDetected=true;
                // Returning false leaves the long press unconsumed, so the tap listener may still
                // fire when the finger lifts.
                return false;
            }
        });
        // The page is added to the container here, and the same view is returned below as its key.
        view.addView(imageLayout, 0);




        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null here and ignoring restoreState means pages are always rebuilt from
        // IMAGES.
        return null;
    }
}
