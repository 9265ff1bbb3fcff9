/*
 * Makes sure an app component is enabled, calling setComponentEnabledSetting only when the
 * component would not already run. An explicit enabled state returns at once, and an explicit
 * disabled state goes straight to enabling. In the default state, the manifest's own enabled flag
 * decides, looked up among the package's activities, services and providers.
 */
package app.core;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
	public static void ensureComponentEnabled(PackageManager packageManager, 
			ComponentName componentName) {
		int setting = packageManager.getComponentEnabledSetting(componentName);
		switch (setting) {
		case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
			break;
		case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
			return;
		default:
			String packageName = componentName.getPackageName();
			String className = componentName.getClassName();
			try {
				// GET_DISABLED_COMPONENTS is needed so that a component disabled in the manifest
				// is still listed and can be matched.
				PackageInfo packageInfo = 
						packageManager.getPackageInfo(packageName, 
						PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_ACTIVITIES |
						PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
				search_for_info: {
					ComponentInfo[][] componentListArray = new ComponentInfo[][] { 
						packageInfo.activities, packageInfo.services, 
						packageInfo.providers };
					for (int i = 0; i < componentListArray.length; i++) {
						ComponentInfo[] componentList = componentListArray[i];
						if (componentList != null) {
							for (int j = 0, length = componentList.length; j < length; j++) {
								ComponentInfo componentInfo = componentList[j];
								if (componentInfo.name.equals(className)) {
									// ComponentInfo.isEnabled is true only when both the component
									// and its application are enabled.
									if (componentInfo.isEnabled()) {
										return;
									} else {
										// A component that is found but disabled leaves the search
										// early and falls through to enabling. A name found in no
										// list, or a package that is not found, also ends up
										// enabled.
										break search_for_info;
									}
								}
							}
						}
					}
				}
			} catch (PackageManager.NameNotFoundException nameNotFoundException) { }
		}
		// DONT_KILL_APP keeps the running process alive while the setting changes.
		packageManager.setComponentEnabledSetting(componentName, 
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 
				PackageManager.DONT_KILL_APP);
	}
}
