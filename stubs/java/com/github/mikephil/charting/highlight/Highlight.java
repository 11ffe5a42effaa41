// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: the selection a
// marker is refreshed for; the callers only pass it on.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
