package com.galrito.vidplayforandroid.allvideoplayer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The three master PINs that open the lock after "Forgot password", digit by digit as the lock
 * screen collects them. They can't be chosen as a new PIN.
 */
public class DefaultPasswords {
    public ArrayList<String> firstMasterPassword() {
        return new ArrayList<>(Arrays.asList("0", "8", "5", "2"));
    }

    public ArrayList<String> secondMasterPassword() {
        return new ArrayList<>(Arrays.asList("7", "4", "1", "3"));
    }

    public ArrayList<String> thirdMasterPassword() {
        return new ArrayList<>(Arrays.asList("9", "6", "3", "0"));
    }
}
