// Stand-in for MPAndroidChart's XAxis, for running the app off-device.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
