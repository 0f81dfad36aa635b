/*
 * Robolectric tests drive the level picker. Each test first seeds a saved score through open, then
 * checks the grid, the result handed back for Main, or the intent the rate button starts. The
 * score is what sets how many levels are unlocked. pick and assertExtras work as a pair: pick
 * clicks a tile and checks that the activity closed with an OK result aimed at Main, and
 * assertExtras reads the start values from that result.
 */
package com.zero.BarrelBag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest {

    private Level_selection open(int score) {
        // The score is committed synchronously before the activity is built, so it is already
        // stored when the screen is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("rememberiis", Context.MODE_PRIVATE)
                .edit().putInt("score", score).commit();
        return Robolectric.buildActivity(Level_selection.class).setup().get();
    }

    private void assertTile(GridView grid, int position, String number) {
        // Asking the adapter directly, rather than the laid-out grid, lets tiles be checked
        // whether or not they are on screen.
        View tile = grid.getAdapter().getView(position, null, grid);
        assertEquals(number, ((TextView) tile.findViewById(R.id.grid_text)).getText().toString());
        ImageView barrel = tile.findViewById(R.id.grid_image);
        assertEquals(R.drawable.barrel, shadowOf(barrel.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensWithOneTilePerUnlockedLevel() {
        GridView grid = open(37).findViewById(R.id.levels);
        // A score of 37 is expected to unlock four levels, labelled 1 to 4.
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) assertTile(grid, i, String.valueOf(i + 1));

        grid = open(490).findViewById(R.id.levels);
        // At 490 the grid is expected to end at position 49, which is 50 tiles.
        assertEquals(49, grid.getLastVisiblePosition());

        grid = open(0).findViewById(R.id.levels);
        // Even a zero score leaves level 1 open.
        assertEquals(1, grid.getAdapter().getCount());
        assertTile(grid, 0, "1");
    }

    private Intent pick(int score, int position) {
        Level_selection activity = open(score);
        GridView grid = activity.findViewById(R.id.levels);
        // No view is passed, so the click handling must work from the position alone.
        grid.performItemClick(null, position, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(Main.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private void assertExtras(Intent i, int score, int level, int rotations, int time) {
        // The -1 defaults make a missing extra fail instead of matching a real zero.
        assertEquals(score, i.getIntExtra("score", -1));
        assertEquals(level, i.getIntExtra("level", -1));
        assertEquals(rotations, i.getIntExtra("num_rotation", -1));
        assertEquals(time, i.getIntExtra("time", -1));
    }

    @Test
    public void pickingALevelReturnsItsStartForMain() {
        assertExtras(pick(0, 0), 0, 0, 5, 300);
        // Position 3 at score 37 is expected to send level 4, score 30, 9 rotations and time 220,
        // while position 0 at score 0 sends level 0.
        assertExtras(pick(37, 3), 30, 4, 9, 220);
        assertExtras(pick(490, 49), 490, 50, 50, 100);
    }

    @Test
    public void rateUsOpensTheStoreOrElseItsWebPage() {
        Level_selection activity = open(0);
        activity.findViewById(R.id.rateus).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zero.BarrelBag", market.getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.zero.BarrelBag"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With activity checks on, the market intent, which nothing resolves, throws
        // ActivityNotFoundException, so this click should fall back to the web page registered
        // above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateus).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
