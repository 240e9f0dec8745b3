package com;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Timer;

/**
 * The camera torch that blinks while a call rings; RingerTask toggles it on a timer.
 */
public class Ringer {

    public final CameraManager cameraManager;
    public boolean flashing;
    public boolean torchOn;
    public Timer timer;

    public Ringer(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Synchronized with turnOff, so the timer thread and a stop never change torchOn at the same
     * time.
     */
    public synchronized void toggle() {
        setTorch(!torchOn);
    }

    public synchronized void turnOff() {
        setTorch(false);
    }

    public final void setTorch(boolean on) {
        try {
            String[] ids = cameraManager.getCameraIdList();
            // A device with no camera has no torch; torchOn keeps its old value.
            if (ids.length == 0) return;
            // Only the first listed camera is used.
            cameraManager.setTorchMode(ids[0], on);
            // Set only after setTorchMode succeeds, so it follows the real torch.
            torchOn = on;
        } catch (CameraAccessException e) {
            // the camera is busy or gone: this blink is skipped
            e.printStackTrace();
        }
    }
}
