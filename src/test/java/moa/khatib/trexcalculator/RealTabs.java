/*
 * Defines shadow classes with no methods of their own, each bound by @Implements to a framework
 * tab class, and one shadow that answers every sandbox-activity check with false.
 */
package moa.khatib.trexcalculator;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's stock shadows turn TabActivity and TabHost into recorders that never create a
 * tab's activity. These empty shadows take their place, so that the framework's own tab code runs.
 */
public class RealTabs {

	/**
	 * Extends ShadowViewGroup, so the view-group shadowing still applies to TabHost.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/**
	 * Extends RealActivityGroup, matching TabActivity extending ActivityGroup, so the shadow
	 * hierarchy follows the framework's.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** Without it, launching a tab's activity fails with "context is null". */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivities {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// false makes every intent count as an ordinary activity launch.
			return false;
		}
	}
}
