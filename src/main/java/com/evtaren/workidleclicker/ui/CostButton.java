/*
 * Gem-priced upgrade button. The label text, the affordability check and the amount spent all come
 * from getValue, compared with the player's gem balance; the index argument is not used. A gem
 * badge is added at construction, hidden.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.menu.pages.GemsButton;
import com.evtaren.workidleclicker.menu.pages.UpgradeButton;

public abstract class CostButton extends UpgradeButton<Integer> {
    private GemsButton badge = new GemsButton();

    public CostButton(){
        this(false);
    }
    public CostButton(boolean largeVersion){
        super(GameState.gameAssets.getIcon("UI_BTNGEMicon"),
                GameState.gameAssets.getIcon("UI_BTNGEMicon_inactive"), largeVersion);
        // The badge sits 150 units left of the right edge and is vertically centered, raised by 5.
        badge.setPosition(getWidth()-150, getHeight()/2+5,Align.center);
        addActor(badge);
        badge.setVisible(false);
    }

    @Override
    protected void onDisabled() {
        super.onDisabled();
    }

    @Override
    protected void onEnabled() {
        super.onEnabled();
    }

    @Override
    public void onPurchaseSuccess(){
        GameState.goalHolder.getGems().spend(getValue(), true, getSubtitle(), getTitle());
    }

    @Override
    public String textFor(int index) {
        Integer v = getValue();
        // A zero cost shows "FREE!", and any other cost shows its plain digits, so 25 shows as
        // "25".
        if (v == 0){
            return "FREE!";
        } else{
            return ""+v;
        }
    }

    @Override
    public boolean canBuy(int index) {
        // An equal balance is enough: 10 gems can buy a 10-gem item.
        return GameState.goalHolder.getGems().getAmount() >= getValue();
    }
}
