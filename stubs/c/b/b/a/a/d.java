// Stand-in for the ad request; a_2 is its builder, whose field a holds the request's extras.
package c.b.b.a.a;

import android.os.Bundle;

public class d {

	public static class a_2 {
		public final Bundle a = new Bundle();
	}
}
