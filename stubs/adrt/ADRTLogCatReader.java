// Stand-in for the IDE's log bridge: there is no IDE here to forward the log to, so it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
	   public static void onContext (Context context, String ideName)
	   {
	   }
}
