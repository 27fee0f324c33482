// Stand-in for the ad library's logging helper: logs a message and its throwable.
package c.b.b.a.b.j;

import java.util.logging.Level;
import java.util.logging.Logger;

public class j {

	public static void a(Logger logger, String message, Throwable throwable) {
		logger.log(Level.WARNING, message, throwable);
	}
}
