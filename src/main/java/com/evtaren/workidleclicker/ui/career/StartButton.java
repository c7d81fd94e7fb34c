/*
 * A button labelled "Start" that, on click, opens a confirmation dialog for its path stage through
 * StartDialogRunnable.
 */
package com.evtaren.workidleclicker.ui.career;

import com.evtaren.workidleclicker.gameplay2.PrestigePath;
import com.evtaren.workidleclicker.menu.pages.ShortButton;

public class StartButton extends ShortButton {

    private PrestigePath.PathStage entry;

    public StartButton(PrestigePath.PathStage entry) {
        super("Start");

        this.entry = entry;

        setOnClick(new StartDialogRunnable(this, entry));
    }

}
