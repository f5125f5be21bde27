package com.video.popup;

/**
 * The path the next popup service shows; the player sets it before starting one.
 */
public class PopupState {
    public static String currentPath;
}
