/*
 * Keeps rolling income figures. Every 0.1 seconds, tick samples processor and minion rates with
 * and without bonuses and derives a trend ratio. On each call it also sums the income and bonus
 * entries recorded within the last second. Callers add entries with record, addRateEntry or
 * addBonusEntry, then read the totals, samples and trend; produce and deposit go straight to the
 * processors.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.numbers.Amount;

public class IncomeTracker {
	/**
	 * currentRate and lowRate are processor rates without and with bonuses, and previousRate and
	 * baseRate are the minion rates; all are −1 until the first sample.
	 */
	private Amount lowRate, baseRate, currentRate, previousRate, totalRate;
	private Amount totalBonus;
	private float refreshTimer;
	/**
	 * trend is −1 until the first sample, and window is the lifetime of an entry in seconds.
	 */
	private float trend, window;
	
	private Array<Entry> entries;
	
	private Array<Entry> pendingEntries;
	
	public IncomeTracker() {
		lowRate = baseRate = currentRate = previousRate = Amount.NEG_ONE;
		totalRate = new Amount(0L);
		totalBonus = new Amount(0L);
		refreshTimer = 0f;
		trend = -1f;
		window = 1f;
		
		entries = new Array<Entry>();
		
		pendingEntries = new Array<Entry>();
	}
	
	class Entry {
		Amount amount;
		long time;
	}
	
	private void updateTrend() {
		// Ratio of boosted processor rate to boosted minion rate, so 50 against 100 gives 0.5. A
		// zero minion rate yields 2 and a zero processor rate yields 0, so no division by zero
		// happens.
		trend = baseRate.equals(Amount.ZERO) ? 2f : (lowRate.equals(Amount.ZERO) ? 0f : (lowRate.divide(baseRate).floatValue()));
	}
	
	public Amount getCurrentRate() {
		return currentRate;
	}

	public void tick(float delta) {
		refreshTimer -= delta;
		// The timer starts at 0, so the first tick with a positive delta samples at once;
		// resetTimer forces the same on the next such tick.
		if (refreshTimer < 0f) {
			refreshTimer = 0.1f;
			
			currentRate = Game.getProcessors().getRate(false);
			previousRate = Game.getMinions().getRate(false);
			lowRate = Game.getProcessors().getRate(true);
			baseRate = Game.getMinions().getRate(true);
			
			updateTrend();
		}
		//Income money entries
		for (int i=entries.size-1; i>=0; --i) {
			Entry ent = entries.get(i);
			if (Clock.elapsedSince(ent.time) >= window * 1000) {
				entries.removeIndex(i);
			}
		}
		// The same Amount object is reset and refilled, so a reference from getTotalRate changes
		// on each tick.
		totalRate.setValue(0.0);
		for (Entry ent : entries) {
			totalRate.addAssign(ent.amount);
		}
		//Bonus money entries
		for (int i=pendingEntries.size-1; i>=0; --i) {
			Entry ent = pendingEntries.get(i);
			if (Clock.elapsedSince(ent.time) >= window * 1000) {
				pendingEntries.removeIndex(i);
			}
		}
		totalBonus.setValue(0.0);
		for (Entry ent : pendingEntries) {
			totalBonus.addAssign(ent.amount);
		}
	}
	
	/**
	 * Bonus entries live in their own list and expire after the same one-second window.
	 */
	public void addBonusEntry(Amount value) {
		Entry ent = new Entry();
		ent.amount = value;
		ent.time = Clock.now();
		pendingEntries.add(ent);
	}

	public float getTrend() {
		return trend;
	}

	public void addRateEntry(Amount value) {
		Entry ent = new Entry();
		ent.amount = value;
		ent.time = Clock.now();
		entries.add(ent);
	}
	
	public Amount getTotalBonus() {
		return totalBonus;
	}

	public Amount getTotalRate() {
		return totalRate;
	}

	public void resetTimer() {
		refreshTimer = 0f;
	}

	public void record(Amount value) {
		addRateEntry(value);
	}

	/**
	 * The sampled CPU rate of the processors, with or without bonuses.
	 */
	public Amount getPerSecond(boolean withBonus) {
		return withBonus ? lowRate : currentRate;
	}

	/**
	 * The sampled work rate of the fingers, with or without bonuses.
	 */
	public Amount calculate(boolean withBonus) {
		return withBonus ? baseRate : previousRate;
	}

	/**
	 * A fresh Amount with the current processor production per second.
	 */
	public Amount produce(boolean withBonus) {
		return Game.getProcessors().getTotalRate(withBonus);
	}

	/**
	 * Puts produced work into the current task.
	 */
	public void deposit(Amount value) {
		Game.getProcessors().addRate(value);
	}
}
