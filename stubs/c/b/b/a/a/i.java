// Stand-in for the interstitial ad, with no network: a load makes it loaded at once, and
// showing it uses it up until the next load.
package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.e.a.y;

public class i {

	public final Ad a = new Ad();

	public i(Context context) {}

	public void a(String adUnitId) {
		a.adUnitId = adUnitId;
	}

	public static class Ad {
		public String adUnitId;
		public int shows;
		private boolean loaded;

		public void a(y request) {
			loaded = true;
		}

		public boolean b() {
			return loaded;
		}

		public void c() {
			loaded = false;
			shows++;
		}
	}
}
