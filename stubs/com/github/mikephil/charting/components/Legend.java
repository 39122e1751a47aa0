// Stand-in for MPAndroidChart's Legend: the data sets' colours and labels under the chart, for
// running the app off-device.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
