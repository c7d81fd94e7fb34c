/*
 * Builds and drives a fixed roster of twenty-four upgrades: one PassiveUpgrade followed by
 * twenty-three TimedUpgrades, each loaded once the list is filled. Each update pass walks the
 * roster in list order. Any upgrade that can afford itself either just records a click while a
 * dialog or transition blocks play, or taps a random keyboard point through handleTap, which buys
 * through the processor manager and shows hit feedback. The same pass remembers the first
 * level-zero upgrade so checkUnlock can highlight the minions tab. Many public methods are aliases
 * that return the same live array, the same lookup or the same income sum.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.core.Records;
import com.evtaren.workidleclicker.core.SpaceMouse;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.levels.TimedUpgrade;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

/**
 * Owns the roster. The position in the array matters: find returns the predecessor, and update
 * treats the earliest level-zero entry as the next to unlock.
 */
public class MinionManager {

    /**
     * Live list handed out unchanged by getMinions, getAll and getLevelUpgrades, so a caller that
     * edits it edits the manager's roster.
     */
    private Array<Upgrade> minions = new Array<Upgrade>();


    public MinionManager() {
        // The passive entry comes first at index 0, so find returns null for it and
        // findByType(PassiveUpgrade.class) resolves to it.
        Upgrade upgrade = new PassiveUpgrade("minion1", "Your Finger", "MINI_finger0", "minion1skillUnlock", "OBJECT_finger0", new Amount(5), new Amount(1));
        upgrade.setMinLevel(1);
        upgrade.addDescr("OBJECT_finger0_p1");
        upgrade.addDescr("OBJECT_finger0_p2");
        upgrade.addDescr("OBJECT_finger0_p3");
        upgrade.addDescr("OBJECT_finger0_p4");
        upgrade.addDescr("OBJECT_finger0_p5");
        upgrade.addDescr("OBJECT_finger0_p6");
        upgrade.addDescr("OBJECT_finger0_p7");
        upgrade.addDescr("OBJECT_finger0_p8");
        upgrade.addDescr("OBJECT_finger0_p9");
        upgrade.addDescr("OBJECT_finger0_p10");
        upgrade.addDescr("OBJECT_finger0_p11");
        upgrade.addDescr("OBJECT_finger0_p12");
        upgrade.addDescr("OBJECT_finger0_p13");
        upgrade.addDescr("OBJECT_finger0_p14");
        upgrade.addDescr("OBJECT_finger0_p15");
        upgrade.addDescr("OBJECT_finger0_p16");
        upgrade.addDescr("OBJECT_finger0_p17");
        upgrade.addDescr("OBJECT_finger0_p18");
        upgrade.addDescr("OBJECT_finger0_p19");
        upgrade.addDescr("OBJECT_finger0_p20");
        upgrade.setXOffset(-50);
        minions.add(upgrade);
        // Across the timed entries the first Amount grows tenfold per step (5, 50, 500, ...), the
        // second roughly 5.5-fold (6, 33, 182, 1001, ...), and the float about 1.1-fold (1, 1.1,
        // 1.21, 1.33, ...).
        upgrade = new TimedUpgrade("minion2", "Robotnik", "MINI_finger1", "minion2skillUnlock", "OBJECT_finger1", new Amount(5), new Amount(1), 1f);
        upgrade.setXOffset(10);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion3", "Rock Golem", "MINI_finger2", "minion3skillUnlock", "OBJECT_finger2", new Amount(50), new Amount(6), 1.1f);
        upgrade.setXOffset(10);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion4", "Mr Fish", "MINI_finger3", "minion4skillUnlock", "OBJECT_finger3", new Amount(500), new Amount(33), 1.21f);
        upgrade.setXOffset(-10);
        minions.add(upgrade);

        upgrade = new TimedUpgrade("minion5", "Living Earth", "MINI_finger4", "minion5skillUnlock", "OBJECT_finger4", new Amount(5000), new Amount(182), 1.33f);
        upgrade.setXOffset(-10);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion6", "Board Pal", "MINI_finger5", "minion6skillUnlock", "OBJECT_finger5", new Amount(50000), new Amount(1001), 1.46f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion7", "Consciousness", "MINI_finger6", "minion7skillUnlock", "OBJECT_finger6", new Amount(500000), new Amount(5506), 1.6f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion8", "Jumping Bones", "MINI_finger7", "minion8skillUnlock", "OBJECT_finger7", new Amount(5000000), new Amount(30283), 1.76f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion9", "Demon Soul", "MINI_finger8", "minion9skillUnlock", "OBJECT_finger8", new Amount(50000000), new Amount(166557), 1.93f);
        upgrade.setXOffset(0);
        minions.add(upgrade);

        upgrade = new TimedUpgrade("minion10", "Angel Sword", "MINI_finger9", "minion10skillUnlock", "OBJECT_finger9", new Amount(500000000), new Amount(916064), 2.12f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        // The L suffix is needed from here on because 5000000000 is past the int limit of
        // 2147483647.
        upgrade = new TimedUpgrade("minion11", "Heaven's Key", "MINI_finger10", "minion11skillUnlock", "OBJECT_finger10", new Amount(5000000000L), new Amount(5038352), 2.33f);
        upgrade.setXOffset(-10);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion12", "Foot Of God", "MINI_finger11", "minion12skillUnlock", "OBJECT_finger11", new Amount(50000000000L), new Amount(27710936), 2.56f);
        upgrade.setXOffset(10);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion13", "La Lune", "MINI_finger11", "minion13skillUnlock", "OBJECT_finger12", new Amount(500000000000L), new Amount(152410148), 2.81f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion14", "White Dwarf", "MINI_finger11", "minion14skillUnlock", "OBJECT_finger13", new Amount(5000000000000L), new Amount(838255814L), 3.09f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion15", "Black Dwarf", "MINI_finger11", "minion15skillUnlock", "OBJECT_finger14", new Amount("50000000000000"), new Amount(4610406977L), 3.39f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion16", "Red Dwarf", "MINI_finger11", "minion16skillUnlock", "OBJECT_finger15",new Amount("500000000000000"), new Amount(25357238374L), 3.72f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion17", "Boo", "MINI_finger11", "minion17skillUnlock", "OBJECT_finger16",new Amount("5000000000000000"), new Amount(139464811057L), 4.09f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion18", "Missingyes", "MINI_finger11", "minion18skillUnlock", "OBJECT_finger17",new Amount("50000000000000000"), new Amount(767056460814L), 4.49f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion19", "Time Essence", "MINI_finger11", "minion19skillUnlock", "OBJECT_finger18",new Amount("500000000000000000"), new Amount(4218810534477L), 4.93f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion20", "Universe Egg", "MINI_finger11", "minion20skillUnlock", "OBJECT_finger19",new Amount("5000000000000000000"), new Amount(23203457939624L), 5.42f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        // From this entry the first value, 50000000000000000000, is past Long.MAX_VALUE (about
        // 9.22e18), so only the String constructor can express it.
        upgrade = new TimedUpgrade("minion21", "The Number", "MINI_finger11", "minion21skillUnlock", "OBJECT_finger20",new Amount("50000000000000000000"), new Amount(127619018667932L), 5.96f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion22", "Autumn Armor", "MINI_finger11", "minion22skillUnlock", "OBJECT_finger21",new Amount("500000000000000000000"), new Amount(701904602673626L), 6.55f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion23", "Autumn Guard", "MINI_finger11", "minion23skillUnlock", "OBJECT_finger22",new Amount("5000000000000000000000"), new Amount(3860475314704940L), 7.20f);
        upgrade.setXOffset(0);
        minions.add(upgrade);
        upgrade = new TimedUpgrade("minion24", "Autumn King", "MINI_finger11", "minion24skillUnlock", "OBJECT_finger23",new Amount("50000000000000000000000"), new Amount(21232614230877200L), 7.92f);
        upgrade.setXOffset(0);
        minions.add(upgrade);


        // load runs only after every entry has been created and configured.
        for (Upgrade minion : minions) {
            minion.load();
        }

    }

    // Highlights the minions tab once the first locked minion becomes affordable
    private void checkUnlock(Upgrade firstLocked) {
        Notepad notepad = SpaceMouse.istance().getNotepad();
        Notepad.Tab tab = SpaceMouse.istance().getNotepad().findTab(MinionsPage.class);
        // Nothing to signal while the player is already looking at the minions page.
        if (notepad.isCurrentPage(tab.getPage(MinionsPage.class))) {
            return;
        }
        if (!tab.tabButton.isComplete()) {
            Amount goal = GameState.current().getValue();
            // Cost is taken for the current buy-mode quantity, so the highlight means the player
            // can afford a whole purchase at that quantity.
            Amount cost = firstLocked.getNextCostFor(notepad.getBookmarkMenu().getBuyMode().quantity);
            // The check is inclusive: with a value of 50 and a cost of 50 the tab lights. Nothing
            // here ever clears the highlight.
            if (goal.compareTo(cost) >= 0) {
                tab.tabButton.setHighlighted(true);
            }
        }
    }

    public Array<Upgrade> getMinions() {
        return minions;
    }

    public Upgrade find(Upgrade upg) {
        // Identity match (true), not equals. A missing upgrade gives -1 and the first gives 0, so
        // both return null.
        int i = minions.indexOf(upg, true);
        if (i <= 0) return null;
        // Example: minion3 sits at index 2, so its predecessor minion2 at index 1 is returned.
        return minions.get(i - 1);
    }

    public <T extends Upgrade> T findByType(Class<T> tClass) {
        // Exact class comparison, so subclasses do not match. findByType(TimedUpgrade.class)
        // returns the first timed entry, minion2. The cast is unchecked, but it holds because the
        // class matched exactly.
        for (Upgrade m : minions) if (m.getClass() == tClass) return (T) m;
        return null;
    }

    public Amount getTotalIncome(boolean money) {
        Amount sum = new Amount(0);
        for (Upgrade m : minions) {
            // Only timed entries count, so the passive finger adds nothing. sum starts as a fresh
            // zero and is mutated in place, so it is never a shared constant.
            if (m instanceof TimedUpgrade) sum.addAssign(((TimedUpgrade) m).getNextCost(money));
        }
        return sum;
    }

    public void update(float delta) {

        Upgrade firstLocked = null;
        for (int i = 0; i < minions.size; i++) {
            // Only the earliest level-zero entry is kept. Later locked ones are ignored.
            if (minions.get(i).getLevel() == 0 && firstLocked == null) firstLocked = minions.get(i);
            // isBlocked is asked again for each affordable entry rather than once per pass, so a
            // state change mid-loop takes effect at once.
            if (minions.get(i).canAfford(true)) {
                if (isBlocked()) {
                    refreshMinion(minions.get(i));
                } else {
                    handleTapRandom(minions.get(i));
                }

            }
        }
        // When every entry has a level above zero, the tab check is skipped.
        if (firstLocked != null) checkUnlock(firstLocked);
    }

    public boolean handleTap(Upgrade m, float x, float y) {
        // Refreshing comes first, so even a tap rejected below still records a click.
        refreshMinion(m);

        KeyboardActor kb = SpaceMouse.getGameScreen().getKeyboard();
        if (SpaceMouse.getScreenState().isDialogOpen() || SpaceMouse.getScreenState().isTransitioning()) {
            kb.shake();
            SpaceMouse.getGameScreen().getHud().getTapFeedback().onBlockedTap();
            return false;
        }

        // During a bonus, passive taps are refused with crit and limit feedback and no purchase.
        // Timed entries still buy.
        if (SpaceMouse.getProcessorManager().isBonusActive() && m instanceof PassiveUpgrade) {
            kb.shake();
            kb.spawnCritLabel(x, y);
            SpaceMouse.getGameScreen().getHud().getTapFeedback().getLimitBadge().flash();
            SpaceMouse.getGameScreen().getHud().getTapFeedback().onBonusTap();
            return false;
        }

        Amount cost = m.getCurrentCost(true);
        // The purchase happens before any visual step, so the effects below show result.amount,
        // which may be capped.
        ProcessorManager.PurchaseResult result = SpaceMouse.getProcessorManager().buy(cost);

        // Keeps feedback inside the keyboard. Example: with an x of 100 and a width of 200, the
        // horizontal range is 120 to 280, so a tap at 50 lands at 120.
        float realx = MathUtils.clamp(x, kb.getX() + kb.getWidth() * 0.1f, kb.getX() + kb.getWidth() * 0.9f);
        float realy = MathUtils.clamp(y, kb.getY() + kb.getHeight() * 0.35f, kb.getY() + kb.getHeight() * 0.95f);
        KeyboardActor.FeedbackSize size = KeyboardActor.FeedbackSize.NORMAL;
        boolean isTimed = m instanceof TimedUpgrade;
        float d = 0;
        boolean showLabel = true;
        // Duration picks the feedback. Below 0.1 there is no label. From 0.1 up to 0.5 the
        // feedback is SMALL, above 5 it is HUGE, and otherwise it stays NORMAL. For a passive
        // entry d stays 0 but none of this runs.
        if (isTimed) {
            d = ((TimedUpgrade) m).getDuration(true);
            if (d < 0.1f) {
                showLabel = false;

            } else {
                if (d < 0.5f) {
                    size = KeyboardActor.FeedbackSize.SMALL;
                }
                if (d > 5f) {
                    size = KeyboardActor.FeedbackSize.HUGE;
                }
            }
        }

        // very short timed minions spawn no finger icon
        if (!isTimed || !(d < 0.2f)) {
            SpaceMouse.getGameScreen().getEffectsLayer().addActor(m.spawnFingerIcon(realx, realy));
        }
        if (result.capped) {
            SpaceMouse.getGameScreen().getHud().getTapFeedback().getLimitBadge().flash();
        }


        kb.showHitEffects(realx, realy, result.amount, showLabel, result.capped, size);

        SpaceMouse.getGameScreen().getHud().getTapFeedback().onTapHandled();

        // Only passive taps feed the finger record and the income tracker. Timed purchases update
        // neither here.
        if (m instanceof PassiveUpgrade) {
            Records.fingerRecord().increase(result.amount, true);
            SpaceMouse.getIncomeTracker().record(result.amount);
        }
        // Success is reported even when the purchase was capped.
        return true;
    }

    public boolean isBlocked() {
        return SpaceMouse.getScreenState().isDialogOpen() || SpaceMouse.getScreenState().isTransitioning();
    }

    public boolean handleTapRandom(Upgrade m) {
        Actor area = SpaceMouse.getGameScreen().getKeyboard();
        // These ranges sit inside handleTap's clamp bounds (10-90% width, 35-95% height), so the
        // clamp never moves a random tap.
        float randomx = MathUtils.random(0.1f, 0.9f);
        float randomy = MathUtils.random(0.4f, 0.9f);
        return handleTap(m, area.getX() + area.getWidth() * randomx, area.getY() + area.getHeight() * randomy);
    }

    public void resetMinions() {
        for (int i = 0; i < minions.size; i++) {
            minions.get(i).reset();
        }
        // The record is zeroed only after every entry has been reset.
        Records.minionRecord().setValue(Amount.ZERO, true);
    }

    public void refreshMinion(Upgrade m) {
        m.recordClick();
    }

    public void refreshAll() {
        for (Upgrade m : minions) m.recordClick();
    }

    public Array<Upgrade> getAll() {
        return minions;
    }

    public Array<Upgrade> getLevelUpgrades() {
        return minions;
    }

    public Upgrade getPrevious(Upgrade upg) {
        return find(upg);
    }

    /**
     * getUpgrade, create and find(Class) all perform the same lookup. create builds nothing and
     * returns the existing instance or null.
     */
    public <T extends Upgrade> T getUpgrade(Class<T> tClass) {
        return findByType(tClass);
    }

    public <T extends Upgrade> T create(Class<T> tClass) {
        return findByType(tClass);
    }

    public Amount getIncome(boolean money) {
        return getTotalIncome(money);
    }

    public Amount getRate(boolean money) {
        return getTotalIncome(money);
    }

    public Amount produce(boolean money) {
        return getTotalIncome(money);
    }

    /**
     * Returns the same summed Amount as getTotalIncome(true), not a number of entries.
     */
    public Amount getCount() {
        return getTotalIncome(true);
    }

    public float getEfficiency() {
        return SpaceMouse.getIncomeTracker().getTrend();
    }

    public float getSpeedMultiplier() {
        return SpaceMouse.getBoosts().getSpeedMultiplier();
    }

    /**
     * The finger sprite set follows the career path level.
     */
    public int getSelectedIndex() {
        return SpaceMouse.getPrestigePath().getPathLevel();
    }

    public boolean activate(Upgrade m) {
        return handleTapRandom(m);
    }

    /**
     * The work of one keyboard tap of Your Finger, also while a dialog is open (the debug taps).
     */
    public boolean tap(boolean random) {
        // Resolves to minion1, the only entry whose class is exactly PassiveUpgrade.
        Upgrade m = findByType(PassiveUpgrade.class);
        refreshMinion(m);
        // Skips the blocked and bonus checks of handleTap and all visual feedback, but still
        // records the result like a passive tap.
        ProcessorManager.PurchaseResult result = SpaceMouse.getProcessorManager().buy(m.getCurrentCost(true));
        Records.fingerRecord().increase(result.amount, true);
        SpaceMouse.getIncomeTracker().record(result.amount);
        return true;
    }

    public void reset() {
        // Same effect as resetMinions, including zeroing the minion record.
        resetMinions();
    }

    /**
     * After a clock change every minion restarts its wait from now.
     */
    public void onClockChanged() {
        // recordClick on every entry, the same call refreshMinion makes for one.
        refreshAll();
    }

    public <T extends Upgrade> T find(Class<T> tClass) {
        return findByType(tClass);
    }
}
