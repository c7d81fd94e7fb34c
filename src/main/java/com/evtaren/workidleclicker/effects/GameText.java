package com.evtaren.workidleclicker.effects;

public class GameText {

    public static String whiteTagOne = "[#ffffff]\u0000[]";
    public static String whiteTagTwo = "[#ffffff]\u0001[]";
    public static String whiteTagThree = "[#ffffff]\u0002[]";
    public static String whiteTagFour = "[#ffffff]\u0003[]";
    public static String iconMarker = "\u0005";

    public static String CASH = "coins";
    public static String CURRENCY_NAME = "coins";
    public static String WORK_HOURS = "work hours";
    public static String WORK_NAME = "work hours";
    public static String FINGERS = "work hours";
    public static String currencyName = "work hours";
    public static String SKILL_BONUS = "Work hours";
    public static String clickerName = "work";
    public static String CPU_WORK = "CPU";
    public static String PROCESSORS = "CPU";
    public static String RESOURCE_NAME = "CPU";
    public static String resourceUnit = "CPU";
    public static String cpuName = "CPU";
    public static String careerName = "Career";
    public static String playerName = "Player";

}
