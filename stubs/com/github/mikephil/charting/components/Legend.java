// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// the chart's legend; only switched on or off here, and this stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
