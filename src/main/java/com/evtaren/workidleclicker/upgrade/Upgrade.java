/*
 * Base for purchasable upgrades whose available flag, bought flag and purchase count are persisted
 * in save data under the key followed by UAvailable, UBought and UBoughtTimes. The constructor
 * reads them back with false, false and 0 as defaults, and setAvailable, buy and reset write their
 * changes at once. Subclasses supply meetsRequirement and may override refresh.
 */
package com.evtaren.workidleclicker.upgrade;

import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.multiplier.Multiplier;
import com.evtaren.workidleclicker.numbers.Amount;

public abstract class Upgrade {
    private Multiplier owner;
    private boolean keepBought = false;
    protected String key;
    protected String name;
    protected Amount icon;
    protected boolean available;
    protected boolean bought;
    private int boughtTimes;

    public Upgrade(String key, String name, Amount icon) {
        this.key = key;
        this.name = name;
        this.icon = icon;
        this.available = SaveManager.getInstance().getSaveData().getBoolean(key + "UAvailable", false);
        this.bought = SaveManager.getInstance().getSaveData().getBoolean(key + "UBought", false);
        this.boughtTimes = SaveManager.getInstance().getSaveData().getInteger(key + "UBoughtTimes", 0);
    }

    public Multiplier getOwner() {
        return owner;
    }

    public void setOwner(Multiplier owner) {
        this.owner = owner;
    }

    public void setAvailable(boolean available) {
        this.available = available;
        SaveManager.getInstance().getSaveData().putBoolean(key + "UAvailable", available);
    }

    public int getBoughtTimes() {
        return boughtTimes;
    }

    public void setKeepBought(boolean keepBought) {
        this.keepBought = keepBought;
    }

    public Amount getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public void refresh() {

    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isBought() {
        return bought;
    }

    public void reset() {
        // Availability is always cleared and saved; a bought upgrade with keepBought set returns
        // early and keeps its bought flag, and boughtTimes is not reset here.
        this.available = false;
        SaveManager.getInstance().getSaveData().putBoolean(key + "UAvailable", available);
        // upgrades marked to keep their purchase stay bought across resets
        if (isBought() && keepBought) {
            return;
        }
        this.bought = false;
        SaveManager.getInstance().getSaveData().putBoolean(key + "UBought", bought);
    }

    public void buy() {
        // Each call counts again even if the upgrade is already bought, so buying twice leaves
        // bought true and boughtTimes at 2.
        this.bought = true;
        SaveManager.getInstance().getSaveData().putBoolean(key + "UBought", bought);
        this.boughtTimes++;
        SaveManager.getInstance().getSaveData().putInteger(key + "UBoughtTimes", boughtTimes);
    }

    public abstract boolean meetsRequirement();
}
