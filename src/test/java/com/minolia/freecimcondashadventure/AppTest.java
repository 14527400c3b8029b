/*
 * Robolectric tests check the app's manifest label, icon and theme, then use reflection over the
 * generated resource classes to confirm each id resolves to a matching type and entry name with
 * usable content. A final test reads ad attributes through the AdsAttrs styleable. All tests share
 * one application context.
 */
package com.minolia.freecimcondashadventure;

import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void showsTheAppWithItsNameIconAndTheme() {
		var info = context.getApplicationInfo();
		assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.style.UnityThemeSelector, info.theme);
	}

	@Test
	public void eachIdNamesAResourceThatResolves() throws Exception {
		var resources = context.getResources();
		for (var type : R.class.getClasses()) {
			// Styleable fields hold attribute arrays and indexes rather than resource ids, so the
			// lookups below would fail on them.
			if (type == R.styleable.class)
				continue;
			for (var field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
				// Entry names may contain dots where field names have underscores, so an entry
				// "A.B" must match field "A_B".
				assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
				if (type == R.string.class)
					assertFalse(context.getString(id).isEmpty());
				if (type == R.drawable.class)
					assertNotNull(context.getDrawable(id));
				// Every integer resource is expected to equal 1.
				if (type == R.integer.class)
					assertEquals(1, resources.getInteger(id));
				if (type == R.style.class) {
					var theme = resources.newTheme();
					theme.applyStyle(id, true);
					// Each style must set windowNoTitle to true; the false default makes a style
					// without it fail.
					assertTrue(theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle}).getBoolean(0, false));
				}
			}
		}
	}

	@Test
	public void readsAdAttributesThroughAdsAttrs() {
		var attributes = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adSize, "BANNER")
				.addAttribute(R.attr.adUnitId, "unit")
				.build(), R.styleable.AdsAttrs);
		assertEquals("BANNER", attributes.getString(R.styleable.AdsAttrs_adSize));
		// adSizes was not in the built attribute set, so it reads as null.
		assertNull(attributes.getString(R.styleable.AdsAttrs_adSizes));
		assertEquals("unit", attributes.getString(R.styleable.AdsAttrs_adUnitId));
	}
}
