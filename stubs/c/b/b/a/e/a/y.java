// Stand-in for the ad request made from the builder's extras.
package c.b.b.a.e.a;

import android.os.Bundle;

public class y {

	public final Bundle extras;

	public y(Bundle extras) {
		this.extras = extras;
	}
}
