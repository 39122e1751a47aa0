// Stand-in for MPAndroidChart's YAxis, for running the app off-device.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
