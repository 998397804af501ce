// Stand-in for the carousel library's CenterSnapHelper (com.leochuan): after a fling or drag it
// snaps the item nearest the centre of the RecyclerView to the centre, as LinearSnapHelper does.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
