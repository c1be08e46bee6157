/*
 * Holds a distance and a duration, each as an item that pairs a display text with an integer
 * value.
 */
package com.meltelin.douhui.model;

public class DistanceModel {
    private item distance;
    private item duration;

    public item getDistance() {
        return distance;
    }

    public item getDuration() {
        return duration;
    }

    public void setDistance(item distance) {
        this.distance = distance;
    }

    public void setDuration(item duration) {
        this.duration = duration;
    }

    /**
     * This is a non-static inner class, so every item belongs to an enclosing DistanceModel and
     * needs an outer instance to be built, for example model.new item().
     */
    public class item {
        private String Text;
        private int value;

        public String getText() {
            return Text;
        }

        public int getValue() {
            return value;
        }

        public void setText(String text) {
            Text = text;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }
}
