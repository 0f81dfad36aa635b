// Placeholder for the game screen, which is not part of this project: the level a player picks is handed to it.
package com.zero.BarrelBag;

import android.app.Activity;

public class Main extends Activity {
}
