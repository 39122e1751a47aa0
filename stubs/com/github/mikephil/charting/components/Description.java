// Stand-in for MPAndroidChart's Description: a text drawn in a corner of the chart; the app sets
// none, for running the app off-device.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
