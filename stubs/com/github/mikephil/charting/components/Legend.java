// Stand-in for MPAndroidChart's Legend (only the enable switch the app calls, under its obfuscated name).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    /** Turns the legend on or off (the app only turns it off; this stand-in draws no legend). */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
