/*
 * Starts the puzzle screen from the home menu, with Home as the context.
 */
package com.jg.wp.view;

import android.content.Intent;
import android.view.View;

/** The menu's play entry: opens the puzzle screen. */
public class SubcontainerClickListener implements View.OnClickListener {

    private final Home home;

    public SubcontainerClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startActivity(new Intent(home, Game.class));
    }
}
