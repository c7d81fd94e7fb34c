/*
 * Lists the unlock manager's skills as cards, with one Container slot per skill in the same order,
 * so slot i belongs to skill i. addCards fills the empty slots of skills that are available and
 * not yet bought. The buy-all button sets a flag that act turns into one purchase every 0.15
 * seconds, until a step buys nothing. Between runs, act enables the button only while some card
 * can be bought.
 */
package com.evtaren.workidleclicker.ui.menu.pages.unlocks;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.menu.pages.MenuPage;
import com.evtaren.workidleclicker.menu.pages.ShortButton;

public class UnlocksPage extends MenuPage {
    private Table cardTable;
    private Table containerTable;
    private Array<EvolutionCard> cards = new Array<EvolutionCard>();
    private Array<Container<Table>> containers = new Array<Container<Table>>();
    boolean buyAllPending = false;
    /**
     * Seconds until the next buy-all step; it is zero or below whenever a run starts, so the first
     * purchase happens on the next frame.
     */
    private float pendingTimer = 0;
    private ShortButton buyAllButton;

    public UnlocksPage(float width, float height) {
        super("unlocksPage", width, height);
        setTitle("Upgrades");
        cardTable = new Table();
        add(cardTable).row();
        containerTable = new Table();
        add(containerTable).padTop(10);
        rebuildSlots();
        addBuyAllButton();
    }

    public void addBuyAllButton() {
        if (buyAllButton != null)
            return;

        // The button is added at most once, given at least 2 unlock tokens or an earlier buy-all
        // purchase. With 1 token and none bought it stays hidden until a later refresh.
        if (GameState.hub.getProfile().getUnlockTokens() >= 2
                || GameState.gameStats.getBuyAllPurchases().getValue().intValue() > 0) {
            buyAllButton = createBuyAllButton();
            cardTable.add(buyAllButton);
        }
    }

    public ShortButton createBuyAllButton() {
        ShortButton buyAllButton = new ShortButton("Buy all");
        buyAllButton.addListener(new BuyAllListener(this, buyAllButton));
        return buyAllButton;
    }

    public void rebuildSlots() {
        // Clearing first keeps slots and cards matched to the current skill list, and the first
        // card built afterwards gets no separator.
        containerTable.clearChildren();
        containers.clear();
        cards.clear();
        Array<Upgrade> unlocks = GameState.hub.getUnlocks().getSkills();

        for (int i = 0; i < unlocks.size; i++) {
            Container<Table> container = new Container<>();
            containers.add(container);
            containerTable.add(container);
            containerTable.row();
        }
        addCards(true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (buyAllPending) {
            pendingTimer -= delta;
            if (pendingTimer <= 0) {
                boolean result = false;
                // Buys only the first card whose getBoughtTimes is above zero, whose isBought is
                // false and whose buyCurrent returns true, so each step buys at most one. Bought
                // cards stay in cards after their removal animation, so the isBought check skips
                // them.
                for (EvolutionCard card : cards) {
                    cards.indexOf(card, true);
                    if (card.getEvolution().getBoughtTimes() > 0)
                        if (!card.getEvolution().isBought())
                            if (card.getButton().buyCurrent()) {
                                result = true;
                                break;
                            }
                }
                // With three eligible cards, purchases happen at about 0, 0.15 and 0.30 seconds,
                // and the step near 0.45 buys nothing and ends the run.
                if (result)  {
                    buyAllPending = true;
                    pendingTimer = 0.15f;
                }
                else {
                    buyAllPending = false;
                    buyAllButton.setDisabled(false);
                }
            }
        }
        // With no run pending, the button is enabled only if some card can buy one and is not
        // bought. With no cards it stays disabled.
        if (!buyAllPending && buyAllButton != null) {
            boolean canBuy = false;
            for (EvolutionCard card : cards) {
                canBuy = card.getButton().canBuy(1) && !card.getEvolution().isBought();
                if (canBuy)
                    break;
            }
            buyAllButton.setDisabled(!canBuy);
        }
    }

    public void addCards(boolean instant) {
        Array<Upgrade> unlocks = GameState.hub.getUnlocks().getSkills();

        for (int i = 0; i < unlocks.size; i++) {
            Upgrade unlock = unlocks.get(i);
            if (unlock.isAvailable()) {
                if (!unlock.isBought()) {
                    Container<Table> cont = containers.get(i);

                    // Only empty slots get a card, so calling addCards again adds newly available
                    // skills without duplicating cards.
                    if (cont.getActor() == null) {
                        Table table = new Table();

                        EvolutionCard card = new EvolutionCard(unlock);

                        card.setContainer(cont);

                        if (!cards.isEmpty()) {
                            Image sep = new Image(GameState.gameAssets.getDrawable("UI_separator"));
                            table.add(sep).padTop(5).padBottom(5).row();
                            // The separator is stored on the card so it fades out and is removed
                            // along with it.
                            card.setListener(sep);
                        }

                        cards.add(card);
                        table.add(card);

                        cont.setActor(table);
                        // A non-instant add fades the slot in from transparent over half a second.
                        if (!instant) {
                            cont.getColor().a = 0f;
                            cont.addAction(Actions.fadeIn(0.5f, Interpolation.sine));
                        }
                    }

                }
            }
        }
        pack();
        invalidateHierarchy();
    }

    @Override
    public boolean isComplete() {
        return GameState.hub.getProgress().isUnlockComplete();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onShow() {
        // Cancels any unfinished run, after which act recomputes whether the button is enabled.
        buyAllPending = false;
    }

    @Override
    public void refresh() {
        rebuildSlots();
        addBuyAllButton();
    }
}
