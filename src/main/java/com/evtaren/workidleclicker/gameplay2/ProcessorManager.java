/*
 * Keeps a catalog of processors and a slot table of catalog indexes, turns the summed slot rate
 * into CPU held in the game resources, and moves stored CPU into the current task's work. The
 * constructor builds the catalog, then loadSlots restores the table from save data or rebuilds it
 * empty through reset. produceFor is the per-tick step: it sums rates through getTotalRate,
 * announces a changed rate on valueChanges and fills storage. buy then draws from storage into the
 * task through applyMultiplier and addRate. Slot changes are saved at once, and many public
 * methods simply forward to these.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;
import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.events.Signal;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.multiplier.CpuMultiplier;
import com.evtaren.workidleclicker.gameplay.storage.CpuStorageUpgrade;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

public class ProcessorManager {

    /**
     * Each entry is an index into processors, or -1 for an empty slot; it is persisted as JSON
     * under "processorSlots".
     */
    private  IntArray slots;
    private  Array<Processor> processors = new Array<>();

    private  int slotCount = 4;
    private  Json json = new Json(JsonWriter.OutputType.minimal);
    private  boolean loaded = false;

    /**
     * Fired from produceFor only when the total rate differs from lastRate.
     */
    private   Signal<Amount> valueChanges = new Signal<>();
    private   Amount lastRate = new Amount(0);

    /**
     * One instance is reused by every buy call, so callers must read it before buying again.
     */
    private  PurchaseResult purchaseResult = new PurchaseResult();

    /**
     * Its change signal calls refreshCycle(false), keeping the recorded capacity in step with the
     * upgrade without refilling storage.
     */
    private  CpuStorageUpgrade cycle = new CpuStorageUpgrade();

    public    class Processor{

        /**
         * Reused on every getRate call, so the returned Amount is overwritten by the next call on
         * the same processor.
         */
        private Amount output = new Amount(0);
        public String name;
        private Amount baseRate;

        public String spriteName = "OBJECT_cpu";

        public Amount maxRate;
        /** The price the shop asks, the same Amount as maxRate. */
        public Amount baseCost;
        public Processor(String name, Amount baseRate, Amount maxRate){
            this.name = name;
            this.baseRate = baseRate;
            this.maxRate = maxRate;
            this.baseCost = maxRate;
        }

        /** True while no slot holds a processor yet, so this one is open as the first purchase. */
        public boolean isUnlocked(){
            return countFilledSlots() == 0;
        }

        /**
         * Rate is baseRate times the CPU_WORK_MUL upgrade effect, and with the bonus also times
         * the boost and CpuMultiplier factors; for example, base 2, effect 1.5 and boost 2 give 6.
         */
        public Amount getRate(boolean withBonus){
            //check upgrades

            output.set(baseRate);

            output.timesAssign(Game.getUpgrades().getEffect(UpgradeManager.UpgradeEffect.CPU_WORK_MUL));

            if(withBonus){
                output.timesAssign(Game.getBoosts().getMultiplier());
                output.timesAssign(Game.getMultipliers().get(CpuMultiplier.class));
            }

            return output;
        }
    }

    public    ProcessorManager(){
        // Registered before the catalog exists; it only touches resources and the upgrade, not the
        // slots.
        cycle.getChanges().add(unused -> refreshCycle(false));

        // Each step multiplies the listed rate by 5 and the cost by 10, with every rate halved:
        // the first gives rate 2 for cost 5, the next rate 10 for cost 50.
        processors.add(new Processor("4004", new Amount(4.0/2.0), new Amount(5f)));
        processors.add(new Processor("1011" , new Amount(20.0/2.0), new Amount(50f)));
        processors.add(new Processor("1012" , new Amount(100.0/2.0), new Amount(500f)));

        processors.add(new Processor("i275" , new Amount(500.0/2.0), new Amount(5000f)));
        processors.add(new Processor("i375" , new Amount(2500.0/2.0), new Amount(50000f)));
        processors.add(new Processor("i485" , new Amount(12500.0/2.0), new Amount(500000f)));

        processors.add(new Processor("Dendium" , new Amount(62500.0/2.0), new Amount(5e6)));
        processors.add(new Processor("Dendium II" , new Amount(312500.0/2.0), new Amount(5e7)));
        processors.add(new Processor("Denidum III" , new Amount(1562500.0/2.0), new Amount(5e8)));

        processors.add(new Processor("Denderon" , new Amount(7812500.0/2.0), new Amount(5e9)));
        processors.add(new Processor("Dendium IV" , new Amount(39062500.0/2.0), new Amount(5e10)));
        processors.add(new Processor("Corium 2" , new Amount(195312500.0/2.0), new Amount(5e11)));

        processors.add(new Processor("Corium 2 Quad" , new Amount(976562500.0/2.0), new Amount(5e12)));
        processors.add(new Processor("Corium i3" , new Amount(4882812500.0/2.0), new Amount(5e13)));
        processors.add(new Processor("Corium i5" , new Amount(24414062500.0/2.0), new Amount(5e14)));

        processors.add(new Processor("Corium i7" , new Amount(122070312500.0/2.0), new Amount(5e15)));
        processors.add(new Processor("Quantum" , new Amount(610351562500.0/2.0), new Amount(5e16)));
        processors.add(new Processor("Quantum 2" , new Amount(3051757812500.0/2.0), new Amount(5e17)));

        processors.add(new Processor("Quantum 2 Quad" , new Amount(15258789062500.0/2.0), new Amount(5e18)));
        processors.add(new Processor("Unknown 1" , new Amount(76293945312500.0/2.0), new Amount(5e19)));
        processors.add(new Processor("Unknown 2" , new Amount(381469726562500.0/2.0), new Amount(5e20)));

        processors.add(new Processor("Unknown 3" , new Amount(1907348632812500.0/2.0), new Amount(5e21)));
        processors.add(new Processor("Unknown 4" , new Amount(9536743164062500.0/2.0), new Amount(5e22)));
        processors.add(new Processor("Unknown 5" , new Amount(47683715820312500.0/2.0), new Amount(5e23)));

        processors.add(new Processor("Unknown 6" , new Amount(238418579101562500.0/2.0), new Amount(5e24)));
        processors.add(new Processor("Unknown 7" , new Amount(1192092895507812500.0/2.0), new Amount(5e25)));
        processors.add(new Processor("Unknown 8" , new Amount(5960464477539062500.0/2.0), new Amount(5e26)));

        processors.add(new Processor("Unknown 9" , new Amount(29802322387695312500.0/2.0), new Amount(5e27)));
        processors.add(new Processor("Unknown 10" , new Amount(149011611938476562500.0/2.0), new Amount(5e28)));

        // Must run after the catalog is filled, since slot indexes point into it and reset
        // refreshes storage.
        loadSlots();
    }

    // Runs for at most as long as the stored amount allows at the given rate
    private   double drain(Amount rate, double delta, boolean withBonus){
        // Seconds actually run: with rate 10, 25 available and delta 5, this gives min(5, 2.5) =
        // 2.5, and 10 × 2.5 = 25 is added.
        double amount = Math.min(delta, GameState.getResources().getAvailable().divide(rate).doubleValue());
        GameState.getResources().addAmount(rate.timesDouble(amount));
        return amount;
    }

    private   Amount applyMultiplier(Amount newAmount){
        // Takes no more than the stored value: asking for 100 with 40 stored subtracts and returns
        // 40.
        Amount diff = newAmount.min(GameState.getResources().getValue());
        GameState.getResources().subtractAmount(diff);
        return diff;
    }

    // Highlights the processors tab unless its page is already open
    private   void checkUnlock() {

        Notepad notepad = Game.getMainScreen().getNotepad();
        Notepad.Tab tab = Game.getMainScreen().getNotepad().findTab(ProcessorsPage.class);

        // Skips the highlight when the page is already shown or the tab is already marked.
        if (notepad.isCurrentPage(tab.getPage(ProcessorsPage.class)) == false
                && tab.tabButton.isHighlighted() == false) {
            tab.tabButton.setHighlighted(true);
        }
    }

    /**
     * Work may only flow while the current task is neither complete nor failed.
     */
    private   boolean canProcess() {
        return !Game.getTask().isComplete() && !Game.getTask().isFailed();
    }

    private   void loadSlots(){
        // The "empty" default marks a save with no slot data yet.
        final String savedSlotsString = SaveManager.getInstance().getSaveData().getString("processorSlots", "empty");
        if(savedSlotsString.equals("empty") == false) {
            try{
                slots = json.fromJson(IntArray.class, savedSlotsString);
                loaded = true;
            } catch(SerializationException e){
                // Unreadable slot data is replaced by a fresh empty table, which is also saved.
                reset();
            }
        } else {
            reset();
        }
    }

    public    double produceFor(double delta, boolean withBonus){
        Amount rate = getTotalRate(withBonus);

        // lastRate is null after onTaskStarted, which forces a dispatch on the next tick.
        if(lastRate == null || lastRate.equals(rate) == false ) {
            lastRate = rate;
            valueChanges.dispatch(lastRate);
        }

        // With nothing installed, storage stays untouched and the processors tab is highlighted
        // instead.
        if(rate.compareTo(Amount.ZERO) <= 0 ){
            checkUnlock();
            return 0;
        }
        return drain(rate, delta, withBonus);
    }

    public    float getProgress(float delta){
        final Amount rate = getTotalRate(true);

        if(rate.compareTo(Amount.ZERO) <= 0){
            return 0;
        } else {
            // Remaining work divided by the work one delta produces; remaining 50, rate 10 and
            // delta 10 give 0.5. The zero-rate branch above avoids dividing by zero.
            return MathUtils.clamp( Game.getTask().getRemaining().divide(rate.times(delta)).floatValue(), 0, 1);
        }
    }

    public    Array<Processor> getProcessors(){
        return  processors;
    }

    public    Processor getNextProcessor(int slot){
        // An empty slot (-1) yields the first catalog entry; a slot holding the last index yields
        // null.
        return slots.get(slot) + 1 >= processors.size ? null : processors.get(slots.get(slot) + 1 );
    }

    public   Amount addRate(Amount rateToAdd){
        // Nothing reaches the task or the processed-work statistic once the task has ended.
        if( !canProcess() ) return Amount.ZERO;
        Game.getTask().progress(rateToAdd);


        Profile.getProcessedWork().increase(rateToAdd, true);

        return rateToAdd;
    }

    public   Amount getTotalRate(boolean withBonus){
        Amount total = new Amount(0);

        for(int i = 0; i < slots.size; i++){
            Processor p = getSlotProcessor(i);
            if(p != null){
                total.addAssign(p.getRate(withBonus));
            }
        }

        // Every call, including those from getters, also writes the profile's CPU rate.
        Profile.getCpuRate().setValue(total, false);

        return  total;
    }

    public   void setSlot(Processor processor, int slot){
        // Lookup is by identity; a processor not in the catalog stores -1 and empties the slot.
        slots.set(slot,processors.indexOf(processor, true));
        loaded = true;

        // Saved before the filled count is published, so listeners see the persisted table.
        save();

        int slotsFilled = 0;
        for (int i = 0; i < slots.size; i++){
            if(slots.get(i) >= 0 ){
                slotsFilled ++;
            }
        }
        Profile.getFilledSlots().setValue(slotsFilled, true);

    }

    public    CpuStorageUpgrade getCycle(){
        return  cycle;
    }

    public    Processor getSlotProcessor(int slot){
        // Returns the catalog entry for the stored index, or null for an empty slot.
        return slots.get(slot) == -1 ? null : processors.get(slots.get(slot));
    }

    public    PurchaseResult buy(Amount amount){
        // Clears the shared result first so that an early return reports zero and not capped.
        purchaseResult.capped=false;
        purchaseResult.amount = Amount.ZERO;

        if( canProcess() == false) return purchaseResult;

        // The amount is capped at the task's remaining work.
        final Amount dif = amount.min(Game.getTask().getRemaining());

        // Then capped by what is stored: asking 100 with 60 remaining and 40 stored gives dif 60,
        // takes 40, and sets capped.
        Amount realamount = applyMultiplier(dif);

        purchaseResult.amount = realamount;
        purchaseResult.capped = realamount.doubleValue() < dif.doubleValue();

        addRate(realamount);

        return purchaseResult;
    }

    public   void refreshCycle(boolean fill){
        // The recorded value follows the upgrade's capacity; storage is only topped up when fill
        // is set.
        GameState.getResources().setRecorded(cycle.getCapacity());
        if(fill) {
            GameState.getResources().addAmount(cycle.getCapacity());
        }
    }

    public    int getSlotCount(){

        return slotCount;
    }

    public    Signal<Amount> getValueChanges() {
        return valueChanges;
    }

    public    Signal<CpuStorageUpgrade> getCycleChanges() {
        return cycle.getChanges();
    }

    public    int countFilledSlots(){

        int slotsFilled = 0;
        for (int i = 0; i < slots.size; i++){
            if(slots.get(i) >= 0 ){
                slotsFilled ++;
            }
        }

        return slotsFilled;
    }

    public  Amount getLastRate() {
        return lastRate;
    }

    public    class PurchaseResult{
        public Amount amount;
        public boolean capped;
    }

    public    void onPause(){
    }

    public    void updateCycle(){
        // Auto-refill applies only while no boost time remains.
        boolean fill = Game.getSettings().isAutoRefill() && Game.getBoosts().getRemainingTime() <= 0f;
        refreshCycle(fill);
    }

    public    boolean isBonusActive(){
        return Game.getBoosts().isActive();
    }

    public    boolean isReady(){
        return GameState.getResources().getRatio() >= 1f;
    }

    /** True once the CPU store is full again. */
    public boolean isFinished() {
        return isReady();
    }

    public    boolean collect(){

        // Nothing is granted once storage is full again or the task has ended.
        if( canProcess() == false || isReady()) return false;



        // The resulting amount is added both to the points total and to storage.
        Amount newPoints = getTotalRate(true).multiplyBy(GameConstants.criticalChance); newPoints.setValue(GameConstants.startingCoins);
        Game.getPoints().add(newPoints);
        GameState.getResources().addAmount(newPoints);
        return true;
    }

    public    void reset(){
        // Builds slotCount entries, all -1, so every slot starts empty.
        slots = new IntArray();
        for (int i = 0; i < slotCount; i++){
            slots.add(-1);
        }
        loaded = false;

        cycle.reset();

        // After the upgrade reset, storage is refilled to the new capacity.
        refreshCycle(true);

        save();
    }

    public   void save(){
        // Writes under the same key that loadSlots reads.
        final String saveData = json.toJson(slots, IntArray.class);


        SaveManager.getInstance().getSaveData().putString("processorSlots", saveData);
    }


    public Processor getNextFor(int slot) {
        return getNextProcessor(slot);
    }

    public Processor get(int slot) {
        return getNextProcessor(slot);
    }

    public Processor getUpgrade(int slot) {
        return getNextProcessor(slot);
    }

    public Processor getInstalled(int slot) {
        return getSlotProcessor(slot);
    }

    public Array<Processor> getCatalog() {
        return processors;
    }

    /**
     * Places the processor without touching storage or points.
     */
    public void buy(Processor processor, int slot) {
        setSlot(processor, slot);
    }

    public CpuStorageUpgrade getStorageUpgrade() {
        return cycle;
    }

    public Amount getProduction() {
        return getTotalRate(true);
    }

    public Amount getIncome(boolean withBonus) {
        return getTotalRate(withBonus);
    }

    public Amount getRate(boolean withBonus) {
        return getTotalRate(withBonus);
    }

    /**
     * Fires when produceFor sees a changed total rate, so a slot change is reported on the next
     * production tick.
     */
    public Signal<Amount> onSlotsChanged() {
        return valueChanges;
    }

    public Signal<CpuStorageUpgrade> onUpgraded() {
        return cycle.getChanges();
    }

    /**
     * Ratio of processor to finger production (0..2), the panel needle.
     */
    public float getRatio() {
        return Game.getIncome().getTrend();
    }

    /**
     * Makes the rates refresh on the next tick, after a purchase changed them.
     */
    public void update() {
        Game.getIncome().resetTimer();
    }

    /**
     * Puts work into the current task.
     */
    public Amount add(Amount amount) {
        return addRate(amount);
    }

    /**
     * Produces CPU into storage for delta seconds.
     */
    public double addTime(double delta, boolean withBonus) {
        return produceFor(delta, withBonus);
    }

    /**
     * Keeps the storage capacity in step with the storage upgrade.
     */
    public void tick() {
        refreshCycle(false);
    }

    /**
     * A new task makes the next production tick report the rate again.
     */
    public void onTaskStarted() {
        // Until the next produceFor, getLastRate returns null.
        lastRate = null;
    }

    /**
     * The first processor of the catalog, or with next set the one slot 0 would get next.
     */
    public Processor getProcessor(boolean next) {
        // With next set and slot 0 empty, this is the first catalog entry.
        return next ? getNextProcessor(0) : processors.first();
    }
}
