/*
 * A button labelled "Prestige" whose change events open the prestige confirmation dialog through
 * PrestigeClickListener.
 */
package com.evtaren.workidleclicker.ui.prestige;

import com.evtaren.workidleclicker.menu.pages.ShortButton;

public class PrestigeButton extends ShortButton {

    public PrestigeButton() {
        super("Prestige");
        addListener(new PrestigeClickListener(this));
    }

}
