package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.Analytics;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

/**
 * Base class to define common functionality for the pages featured in the notepad.
 * Each menu page represents an available option to do some action. They are grouped by bookmark tabs.
 *
 */
public abstract class MenuPage extends Table{

    private String title;
    public boolean locked = false;
    private float minHeight = 0f ;

    private boolean opened = false;
    private String pageId;

    public MenuPage(String id, float topPadding, float bottomPadding) {
        pageId = id;
        setBackground(new TiledDrawable(new com.badlogic.gdx.graphics.g2d.TextureRegion(GameState.Assets.getSprite("BG_middleNotepad"))));
        padTop(topPadding);
        padBottom(bottomPadding);
        //Default alignment to vertical top.
        top();
        // Pulls the background sprite edges in by 2 units on one axis.
        com.badlogic.gdx.graphics.g2d.TextureRegion middleNotepadBg  = ((TiledDrawable)getBackground()).getRegion();
        middleNotepadBg.setRegionY(middleNotepadBg.getRegionY() + 2);
        middleNotepadBg.setRegionHeight(middleNotepadBg.getRegionHeight() - 2);

        // Pages with no saved flag start locked, because the default is true.
        if (SaveManager.getInstance()
        		.getSaveData()
        		.getBoolean("page_"+ pageId +"Locked", true))
            lock();
    }
    /**
     * Only grows the height, never shrinks it.
     */
    public void fitHeight() {
        if(getHeight() < getMinHeight()) {
            setHeight(getMinHeight());
        }
    }

    /**
     * Hook for extra page logic; does nothing by default.
     */
    public void onShow(){}

    public void onMultiplierChanged(MultiplierButton.Multiplier multiplier){}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public float getMinHeight() {
        // The height set here is a lower bound, and the table layout can still ask for more.
        return Math.max(minHeight, super.getMinHeight());
    }

    public String getTitle() {
        return title;
    }

    /**
     * Extra logic to determine if the notepad page is showing some notification icon.
     * @return true for showing any icon
     */
    public boolean hasNotifications(){
        return false;
    }

    /**
     * @return complete true for pages that have become irrelevant
     */
    public abstract boolean isComplete();

    /**
     * True if the page has been already hidden temporarily or permanently from the player
     * */
    public boolean isHidden(){
        return false;
    }

    public void lock() {
        locked = true;
        // The lock state is saved at once under the same key the constructor reads.
        SaveManager.getInstance()
        		.getSaveData()
        		.putBoolean("page_"+ pageId +"Locked", locked);
    }

    /**
     * Verifies dependencies to ensure the player can now use the resources offered by this page.
     * @return true if available
     */
    public boolean isAvailable() {return true;}

    /**
     * Refresh the state of the page to reflect changes in game state.
     */
    public abstract void refresh();

    /**
     * Logs the page-open analytics events the first time the page is opened.
     */
    public void onOpen(){
        // Counts once per page instance per session, so reopening sends no extra events.
        if(opened) return;
        opened = true;
        Map<String, String> eventVariables = new HashMap<String, String>();
        GdxFIRAnalytics.instance().logEvent("menu_page_open_"+pageId, eventVariables);
        Analytics.trackEvent("Menu:Page:Open:" + pageId);
    }


    public void unlock() {
        locked = false;
        SaveManager.getInstance()
				.getSaveData()
				.putBoolean("page_"+ pageId +"Locked", locked);
    }

}
