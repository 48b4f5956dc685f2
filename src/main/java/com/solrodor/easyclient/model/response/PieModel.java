package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing pie chart slice used by the asset and gains screens: a value and its
 * colour. Built on the client, never parsed from JSON.
 */
public class PieModel {

    /**
     * Set only through the constructor and never changed, so a slice is fixed once built.
     */
    private float number;
    private int color;

    public PieModel(float number, int color) {
        this.number = number;
        this.color = color;
    }

    public float getNumber() {
        return number;
    }

    public int getColor() {
        return color;
    }
}
