/*
 * Coin-priced upgrade button. While the hub's sale is boosted it shows a discount sticker, a
 * rotated percent label and a shiny particle effect. updateSale runs in the constructor and on
 * every act, so the decorations follow the sale state frame by frame. Price text, affordability
 * and spending use Amount values from valueAt or getValue, compared with the coin balance.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.menu.pages.UpgradeButton;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.ParticleActor;

/**
 * Button with sale label
 */
public abstract class SaleButton extends UpgradeButton<Amount> {
    private Image stickerImage;
    private Label discountLabel;
    private Container <Label> discountContainer;
    private Color normalColor = Color.WHITE;
    private Color saleColor = Color.valueOf("19A860");
    private ParticleActor shinyParticles;

    public SaleButton(){
        super(GameState.gameAssets.getIcon("UI_BTNCOINicon"),
                GameState.gameAssets.getIcon("UI_BTNCOINicon_inactive"));
        stickerImage= new Image(GameState.gameAssets.getDrawable("UI_saleStickerSmall"));
        // The sticker's bottom center is placed at (110, -30), so it hangs below the button.
        stickerImage.setPosition(110, -30, Align.bottom);
        stickerImage.setVisible(false);
        addActor(stickerImage);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        discountLabel = new Label("-x%", style);
        discountLabel.setAlignment(Align.center);
        discountContainer = new Container<Label>(discountLabel);
        discountContainer.pack();
        // The container is centered on the sticker; transform is enabled so its 15-degree rotation
        // about its center is applied when drawn.
        discountContainer.setPosition(stickerImage.getX(Align.center), stickerImage.getY(Align.center), Align.center);
        discountContainer.setOrigin(Align.center);
        discountContainer.setTransform(true);
        discountContainer.rotateBy(15);
        discountContainer.setVisible(false);
        addActor(discountContainer);
        shinyParticles = new ParticleActor(GameState.gameAssets.getParticleEffect("particles/shiny.p"));
        // allowCompletion lets the effect run out instead of looping, so it can reach isComplete
        // and be restarted by updateSale.
        shinyParticles.getEffect().allowCompletion();
        addActor(shinyParticles);

        updateSale(true);
    }
    private void updateSale(boolean force) {
        if (GameState.hub.getSale().isBoosted()){
            discountLabel.setText("-"+GameState.hub.getSale().getPercent()+"%");
            discountContainer.setVisible(true);
            stickerImage.setVisible(true);
            // The effect restarts only once it is complete, so the per-frame calls do not reset a
            // running effect.
            if (shinyParticles.getEffect().isComplete()) {
                shinyParticles.start();
            }
        } else{
            discountContainer.setVisible(false);
            stickerImage.setVisible(false);
            // Live particles finish on their own instead of being cut off when the sale ends.
            shinyParticles.getEffect().allowCompletion();
        }
    }

    @Override
    public void onPurchaseSuccess(){
        GameState.goalHolder.getCoins().spend(getValue(), true, getSubtitle(), getTitle());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateSale(false);
    }

    @Override
    public String textFor(int index) {
        Amount a = valueAt(index);
        // A price equal to Amount.ZERO reads "FREE!", and any other price goes through
        // NumberFormatter.
        if (a.equals(Amount.ZERO)){
            return "FREE!";
        } else {
            return NumberFormatter.format(a);
        }
    }
    @Override
    public boolean canBuy(int index){
        // compareTo of 0 or more means a balance equal to the price can buy.
        return GameState.goalHolder.getCoins().getAmount().compareTo(valueAt(index)) >= 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The effect is set to the button's x and y plus half its size, shifted 10 right, before
        // super.draw draws the children.
        shinyParticles.setPosition(getX() + getWidth() / 2f + 10, getY() + getHeight() / 2f);
        super.draw(batch, parentAlpha);
    }
}
