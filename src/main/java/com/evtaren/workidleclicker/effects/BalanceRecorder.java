/*
 * Keeps a playtest log. For each prestige count and time slot it stores the seconds since a
 * persisted start time, and for each unlock name it stores the first balance seen. Every record
 * call serialises the whole log as JSON into SaveManager's save data, and load() reads it back.
 * load() must run before any record, save or dump call, because the collections are null until
 * then.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.SaveManager;

public class BalanceRecorder {
    /**
     * The outer index is the prestige count and the inner index is the time slot; slots never set
     * hold 0.
     */
    private com.badlogic.gdx.utils.Array<com.badlogic.gdx.utils.FloatArray> balanceHistory;
    private com.badlogic.gdx.utils.ObjectMap<String, Integer> unlocks;
    /**
     * Epoch millis, restored from save data so elapsed time keeps counting across sessions.
     */
    private long startTime;

    private Json json = new Json(
            com.badlogic.gdx.utils.JsonWriter.OutputType.json);

    public String dump(){
        String str = "";
        for (int i=0;i<balanceHistory.size;i++){
            str+="Presige "+i+":\n";
            for (int j=0;j<balanceHistory.get(i).size;j++){
                // Stored seconds are divided by 60, so the report lists minutes.
                str+= j+";"+ balanceHistory.get(i).get(j)/60+"\n";
            }
            str += "\n";
        }
        str += "\n\nUnlocks:\n";
        for(com.badlogic.gdx.utils.ObjectMap.Entry<String, Integer> iterator : unlocks){
            str+=iterator.key+";"+iterator.value +"\n";
        }
        System.out.println(str);
        return str;
    }

    /**
     * For example, recordBalance(1, 3) on an empty history adds two arrays, pads array 1 with
     * zeros to size 4, then sets index 3 to the elapsed seconds.
     */
    public void recordBalance(int rebuilds, int time){
        //Grow the history until the given prestige and time slot exist
        while(balanceHistory.size - 1 < rebuilds){
            balanceHistory.add(new FloatArray());
        }
        while(balanceHistory.get(rebuilds).size - 1 < time){
            balanceHistory.get(rebuilds).add(0f);
        }
        balanceHistory.get(rebuilds).set(time,elapsedSeconds());
        save();
    }

    public void recordUnlock(String name, int balance){
        // Only the first balance per name is kept; a repeat returns without saving.
        if(unlocks.containsKey(name)) return;
        unlocks.put(name,balance);
        save();
    }
    public void save(){
        SaveManager.getInstance().getSaveData().putString("recordedBalance",json.toJson(balanceHistory,com.badlogic.gdx.utils.Array.class));
        SaveManager.getInstance().getSaveData().putString("recordedUnlocks",json.toJson(unlocks,ObjectMap.class));
        SaveManager.getInstance().getSaveData().putLong("startTime", startTime);
    }

    public float elapsedSeconds() {
        return (TimeUtils.timeSinceMillis(startTime)) / 1000f;
    }

    private void loadPreferences(){
        // With no saved value the start time becomes now, so a fresh install starts counting from
        // zero seconds.
        startTime = SaveManager.getInstance().getSaveData().getLong("startTime",TimeUtils.millis());

        // This local String shadows the Json field, which is why the serializer is reached as
        // this.json.
        String  json = SaveManager.getInstance().getSaveData().getString("recordedBalance", "");
        if (!json.isEmpty()) {
            try{
                balanceHistory = this.json.fromJson(com.badlogic.gdx.utils.Array.class, json);
            }catch (SerializationException e){
                System.out.println("Clearning balance recording");
                balanceHistory = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.utils.FloatArray>();
                SaveManager.getInstance().getSaveData().putString("recordedBalance",this.json.toJson(balanceHistory,com.badlogic.gdx.utils.Array.class));
            }

        } else {
            balanceHistory = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.utils.FloatArray>();
        }

        json = SaveManager.getInstance().getSaveData().getString("recordedUnlocks", "");
        if (!json.isEmpty()) {
            try{
                unlocks = this.json.fromJson(ObjectMap.class, json);
            }catch (SerializationException e){
                System.out.println("Clearning balance recording: " + e.getMessage());
                unlocks = new ObjectMap<String, Integer>();
                // save() also writes balanceHistory, which is already loaded by this point.
                save();
            }

        }else{
            unlocks = new ObjectMap<String, Integer>();
        }
    }

    public void load(){
        loadPreferences();
    }
}
