/*
 * Shows a grid of unlocked levels and returns the chosen level's starting settings to the calling
 * activity. onCreate reads the stored score, unlocks one level for every 10 points plus level 1,
 * and hands the labels to CustomGrid. A rate-us image opens the app's store page, falling back to
 * the web listing. Tapping a tile parses its label back into a level number and computes score,
 * level, rotation count and time as result extras before finishing.
 */
package com.zero.BarrelBag;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Level_selection extends Activity {
    GridView grid;
    ArrayList<String> levels;
    SharedPreferences pref;
    int level;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_selection);
        Typeface font = Typeface.createFromAsset(this.getAssets(),"CevicheOne-Regular.otf");
        TextView selectorLabel = findViewById(R.id.lvlselector);
        selectorLabel.setTypeface(font);

        ImageView rateUs = findViewById(R.id.rateus);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme targets an installed store app, and the catch below falls back
                // to the browser page when no app handles it.
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
            }
        });


        pref = getApplicationContext().getSharedPreferences("rememberiis", MODE_PRIVATE);
         // A missing key yields 0, which takes the single-level branch.
         level = pref.getInt("score",0);


    levels= new ArrayList<>();

        if(level!=0) {
            // every 10 points of score unlocks one more level
            level =level/10;
            for (int i = 0;i<=level;i++) {
                levels.add(String.valueOf(i+1));
            }
            CustomGrid adapter = new CustomGrid(Level_selection.this, levels);
            grid = findViewById(R.id.levels);
            grid.setAdapter(adapter);
        }
        else
        {
            // With no stored score, only the first level is offered.
            levels.add("1");
            CustomGrid adapter = new CustomGrid(Level_selection.this, levels);
            grid = findViewById(R.id.levels);
            grid.setAdapter(adapter);

        }
              // Posting defers the scroll until the grid has been laid out, so it moves toward the
              // highest unlocked level at the end.
              grid.post(new Runnable() {
            @Override
            public void run() {
                grid.smoothScrollToPosition(levels.size());
                grid.setSelection(levels.size());
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels are always decimal numbers produced above, so parsing recovers the level
                // number.
                int selected_level =Integer.parseInt(levels.get(position));
                Intent i = new Intent(Level_selection.this, Main.class);
                // Level 1 uses fixed starting values, with level 0 rather than 1.
                if(selected_level==1){
                i.putExtra("score", 0);
                i.putExtra("level", 0);
                i.putExtra("num_rotation", 5);
                i.putExtra("time", 300);}
                else
                {
                    // For example, level 4 gives score 30, level 4, 9 rotations and time
                    // 300-4*20=220. Rotations stop at 50 from level 45, and time bottoms out at
                    // 100 from level 10.
                    i.putExtra("score", (selected_level*10)-10);
                    i.putExtra("level", selected_level);
                    i.putExtra("num_rotation", (Math.min(selected_level + 5, 50)));
                    int time = 300;
                    for (int j = 0; j < selected_level; j++) {
                        time = Math.max(time - 20, 100);
                    }
                    i.putExtra("time", time);
                }
                // The extras are delivered as the result of this activity and the screen closes.
                setResult(RESULT_OK, i);
                finish();

            }
        });

    }

}
