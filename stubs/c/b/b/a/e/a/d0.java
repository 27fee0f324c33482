// Stand-in for the ad service's entry point, with no network: a() gives the one instance and
// a(Context, String) initialises it with the app id.
package c.b.b.a.e.a;

import android.content.Context;

public class d0 {

	private static final d0 instance = new d0();
	public String appId;

	public static d0 a() {
		return instance;
	}

	public void a(Context context, String appId) {
		this.appId = appId;
	}
}
