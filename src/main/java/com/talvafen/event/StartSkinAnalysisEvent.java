/*
 * Event carrying an image path and a list of points to start a skin analysis with.
 */
package com.talvafen.event;

import android.graphics.Point;

import java.util.ArrayList;

public class StartSkinAnalysisEvent {

    private ArrayList<Point> points;

    private String imagePath;

    /**
     * The parameter order (imagePath, points) differs from the field order, and the list is stored
     * by reference, so later changes by the sender show through.
     */
    public StartSkinAnalysisEvent(String imagePath, ArrayList<Point> points) {
        this.points = points;
        this.imagePath = imagePath;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    public String getImagePath() {
        return imagePath;
    }
}
