package com;

import java.util.TimerTask;

/**
 * One blink step of the ringing flash.
 */
public class RingerTask extends TimerTask {
    public final Ringer ringer;

    public RingerTask(Ringer ringer) {
        this.ringer = ringer;
    }

    @Override
    public void run() {
        // Each run flips the torch, so two runs make one blink.
        ringer.toggle();
    }
}
