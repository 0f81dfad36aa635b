/*
 * Builds one grid tile per string in the supplied list for the level-selection grid, showing the
 * string as a label in the bundled font over a barrel image. The grid asks for the tile count
 * through getCount and then calls getView for each position, which reads the matching entry of the
 * shared list. If the layout inflater is unavailable, getView returns null instead of a tile.
 */
package com.zero.BarrelBag;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

//this class is used to display the grids in the level selection activity
public class CustomGrid extends BaseAdapter{
    private Context mContext;
    private final ArrayList<String> level;

    public CustomGrid(Context c,ArrayList<String> level ) {
        mContext = c;
        this.level = level;
    }

    @Override
    public int getCount() {
        // The tile count follows the list exactly, so an empty list shows no tiles.
        return level.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;
        // When the service lookup yields null, no view is built and the null checks below skip
        // both child lookups.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // a fresh tile is inflated every time, convertView is not reused
        if (inflater != null) {
            grid = inflater.inflate(R.layout.grid_single, null);
        } else {
            grid = null;
        }
        TextView textView = grid != null ? grid.findViewById(R.id.grid_text) : null;
        ImageView imageView = grid != null ? grid.findViewById(R.id.grid_image) : null;
        if(textView!=null){
        textView.setText(level.get(position));
            // The typeface is loaded from assets again for every tile that is built.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(),"CevicheOne-Regular.otf");
            textView.setTypeface(font);
        }

        if(imageView!=null){
        imageView.setImageResource(R.drawable.barrel);}


        return grid;
    }

}
