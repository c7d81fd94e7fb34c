package com.evtaren.workidleclicker.effects;

public class GameText {

    public static String whiteTagOne = "[#ffffff]\u0000[]";
    public static String whiteTagTwo = "[#ffffff]\u0001[]";
    public static String whiteTagThree = "[#ffffff]\u0002[]";
    public static String whiteTagFour = "[#ffffff]\u0003[]";
    public static String iconMarker = "\u0005";

}
